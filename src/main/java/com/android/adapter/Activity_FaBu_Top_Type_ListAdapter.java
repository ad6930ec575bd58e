/*
 * Lists sub-type names for the publish screen's type chooser, one name per row.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model;
import com.android.youmeihui.R;

/**
 * 发布页的分类选择对话框：小类名称
 */
public class Activity_FaBu_Top_Type_ListAdapter extends
		AdapterBase<Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model> {

	public Activity_FaBu_Top_Type_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of item_info_text is cast straight to a TextView, so that layout must have a
		// TextView at its root; a recycled row only gets new text.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_info_text,
					parent, false);
		}
		((TextView) convertView).setText(getItem(position).getInfo_type_name());
		return convertView;
	}
}
