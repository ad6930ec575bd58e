/*
 * Grid adapter for company VIP grade content; each cell shows eight text fields, name1 to name8,
 * taken from one model item. It is built on AdapterBaseGrdiView and recycles cells through a
 * ViewHolder caching all eight TextViews. findViewById therefore runs only when a cell is first
 * inflated, and each later bind only sets text.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.Result_Manage_Shop_Company_Vip_Content_Model;
import com.android.youmeihui.R;

import java.util.List;

public class Tab_Shop_Grade_GridviewAdapter extends
		AdapterBaseGrdiView<Result_Manage_Shop_Company_Vip_Content_Model> {

	public Tab_Shop_Grade_GridviewAdapter(Context pContext,
			List<Result_Manage_Shop_Company_Vip_Content_Model> pList) {
		super(pContext, pList);

	}

	public Tab_Shop_Grade_GridviewAdapter(Context pContext) {
		super(pContext);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with false gives the cell its layout params without attaching it; the
			// grid attaches it.
			convertView = getLayoutInflater().inflate(
					R.layout.item_shop_grade_gridview, parent, false);
			holder = new ViewHolder();
			holder.name1 = (TextView) convertView.findViewById(R.id.name1);
			holder.name2 = (TextView) convertView.findViewById(R.id.name2);
			holder.name3 = (TextView) convertView.findViewById(R.id.name3);
			holder.name4 = (TextView) convertView.findViewById(R.id.name4);
			holder.name5 = (TextView) convertView.findViewById(R.id.name5);
			holder.name6 = (TextView) convertView.findViewById(R.id.name6);
			holder.name7 = (TextView) convertView.findViewById(R.id.name7);
			holder.name8 = (TextView) convertView.findViewById(R.id.name8);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All eight fields are rebound on every call, so a recycled cell never shows text left
		// over from another item.
		holder.name1.setText(getList().get(position).getName1());
		holder.name2.setText(getList().get(position).getName2());
		holder.name3.setText(getList().get(position).getName3());
		holder.name4.setText(getList().get(position).getName4());
		holder.name5.setText(getList().get(position).getName5());
		holder.name6.setText(getList().get(position).getName6());
		holder.name7.setText(getList().get(position).getName7());
		holder.name8.setText(getList().get(position).getName8());

		return convertView;
	}

	/**
	 * One TextView per name field of the model, stored in the cell's tag.
	 */
	class ViewHolder {
		private TextView name1;
		private TextView name2;
		private TextView name3;
		private TextView name4;
		private TextView name5;
		private TextView name6;
		private TextView name7;
		private TextView name8;

	}
}
