package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.Result_MainActivity_City_Item_Model;
import com.android.youmeihui.R;

/**
 * Cells of the city chooser, one name each. Type 1 (the located city) is drawn in the main colour,
 * type 2 (the open cities) in black.
 */
public class MainActivity_City_GridviewAdapter extends
		AdapterBase<Result_MainActivity_City_Item_Model> {

	private int type;

	public MainActivity_City_GridviewAdapter(Context pContext, int type) {
		super(pContext);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is a single TextView.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_city_grid,
					parent, false);
			((TextView) convertView).setTextColor(getContext().getResources()
					.getColor(type == 1 ? R.color.main_color : R.color.black));
		}
		((TextView) convertView).setText(getItem(position).getCity_name());
		return convertView;
	}
}
