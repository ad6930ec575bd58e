/*
 * Renders a list of shop categories, each row holding a category name and a nested MyGridView of
 * that category's companies. Each nested grid gets a fresh
 * Tab_Business_Shop_Small_GridviewAdapter, and this outer adapter registers itself as the click
 * listener of every nested grid, so one onItemClick serves all rows. A tap reads company_id and
 * company_name from the tapped grid's own adapter and starts Activity_Shop_Detail with them as
 * extras.
 */
package com.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.model.Result_Business_Shop_Tabulation_Item_Mode;
import com.android.youmeihui.Activity_Shop_Detail;
import com.android.youmeihui.R;
import com.view.MyGridView;

import java.util.List;

public class Activity_Business_Shop_Tabulation_ListAdapter extends
		AdapterBase<Result_Business_Shop_Tabulation_Item_Mode> implements
		AdapterView.OnItemClickListener {
	/**
	 * Context handed to each nested grid adapter created in getView.
	 */
	private Context pContext;

	public Activity_Business_Shop_Tabulation_ListAdapter(Context pContext,
			List<Result_Business_Shop_Tabulation_Item_Mode> pList) {
		super(pContext, pList);
		this.pContext = pContext;
	}

	public Activity_Business_Shop_Tabulation_ListAdapter(Context pContext) {
		super(pContext);
		this.pContext = pContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(
					R.layout.item_business_shop_list, parent, false);
			holder = new ViewHolder();
			holder.small_title = (TextView) convertView
					.findViewById(R.id.small_title);
			holder.mg = (MyGridView) convertView.findViewById(R.id.my_GridView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A new grid adapter on every bind, so a recycled row never keeps the companies of the
		// category it showed before.
		Tab_Business_Shop_Small_GridviewAdapter small_adapter = new Tab_Business_Shop_Small_GridviewAdapter(
				pContext);
		small_adapter.setList(getList().get(position).getList_company());
		// The same outer adapter listens on every row's grid, so onItemClick has to tell the grids
		// apart through the parent it receives.
		holder.mg.setOnItemClickListener(this);
		holder.mg.setAdapter(small_adapter);

		holder.small_title.setText(getList().get(position)
				.getCompany_type_name());

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent _Intent;

		// Acts only when the clicked view has the id my_GridView; a click from any other
		// AdapterView falls through the switch and does nothing.
		switch (parent.getId()) {
		case R.id.my_GridView:
			Bundle mBundle = new Bundle();

			// The position is relative to the nested grid, not to this list, so the company is
			// looked up in the tapped grid's adapter. The cast relies on getView having installed
			// a Tab_Business_Shop_Small_GridviewAdapter there.
			mBundle.putString("company_id",
					((Tab_Business_Shop_Small_GridviewAdapter) parent
							.getAdapter()).getItem(position).getCompany_id());
			mBundle.putString("company_name",
					((Tab_Business_Shop_Small_GridviewAdapter) parent
							.getAdapter()).getItem(position).getCompany_name());
			_Intent = new Intent(getContext(), Activity_Shop_Detail.class);

			if (mBundle != null) {
				_Intent.putExtras(mBundle);
			}
			getContext().startActivity(_Intent);

			break;

		}

	}

	/**
	 * Caches the grid and title views in the row's tag, so findViewById runs only when a row is
	 * first inflated.
	 */
	class ViewHolder {
		private MyGridView mg;
		private TextView small_title;

	}

}
