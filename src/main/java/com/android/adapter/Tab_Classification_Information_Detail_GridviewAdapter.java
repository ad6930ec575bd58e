/*
 * Shows each text label of the list in a grid cell. The root of the inflated item_info_text layout
 * is cast straight to a TextView, so that root must be one.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.Result_Text_Model;
import com.android.youmeihui.R;

/**
 * 房屋配置 / 福利待遇 标签
 */
public class Tab_Classification_Information_Detail_GridviewAdapter extends
		AdapterBase<Result_Text_Model> {

	public Tab_Classification_Information_Detail_GridviewAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is and only its text is replaced.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_info_text,
					parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}
