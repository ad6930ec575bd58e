/*
 * Menu list of goods types in which the single row at selectedPosition is highlighted: white
 * background, selected text color and a visible icon. Every other row gets the default background,
 * black text and a hidden icon. selectedPosition starts at 0, so the first row is highlighted
 * until the caller changes it. setSelectedPosition only stores the value; the caller must refresh
 * the list, for example with notifyDataSetChanged, to redraw.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.model.Result_Tab_Proprietary_Platform_Right_Model;
import com.android.youmeihui.R;

import java.util.List;

public class Proprietary_Platform_ListAdapter extends
		AdapterBase<Result_Tab_Proprietary_Platform_Right_Model> {
	/**
	 * No bounds check; a value outside 0..count-1 leaves no row highlighted.
	 */
	private int selectedPosition = 0;

	public Proprietary_Platform_ListAdapter(Context pContext) {
		super(pContext);
	}

	public Proprietary_Platform_ListAdapter(Context pContext,
			List<Result_Tab_Proprietary_Platform_Right_Model> pList) {
		super(pContext, pList);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder _Holder;
		if (convertView == null) {
			_Holder = new ViewHolder();
			convertView = getLayoutInflater().inflate(
					R.layout.proprietary_platform_menu_item, parent, false);
			_Holder.mian_item_layout = (LinearLayout) convertView
					.findViewById(R.id.mian_item_layout);
			_Holder.name = (TextView) convertView.findViewById(R.id.name);
			_Holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(_Holder);
		} else {
			_Holder = (ViewHolder) convertView.getTag();
		}

		Result_Tab_Proprietary_Platform_Right_Model model = getItem(position);

		_Holder.name.setText(model.getGoods_type_name());

		// Both branches set all three properties, so a recycled view that was highlighted is fully
		// reset.
		if (selectedPosition == position) {
			_Holder.mian_item_layout.setBackgroundColor(getContext()
					.getResources().getColor(R.color.white));

			_Holder.name.setTextColor(getContext().getResources().getColor(
					R.color.btn_selected_color));
			_Holder.icon.setVisibility(View.VISIBLE);
		} else {
			_Holder.mian_item_layout.setBackgroundColor(getContext()
					.getResources()
					.getColor(R.color.search_item_default_color));
			_Holder.name.setTextColor(getContext().getResources().getColor(
					R.color.black));
			// INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift when
			// the selection moves.
			_Holder.icon.setVisibility(View.INVISIBLE);

		}

		return convertView;
	}

	/**
	 * Holds the row's views in its tag so findViewById runs only when a row is first inflated.
	 */
	private static class ViewHolder {
		private LinearLayout mian_item_layout;
		private TextView name;

		private ImageView icon;

	}
}
