/*
 * Draws each record of one sub-type by passing its fields to
 * Activity_Classification_Information_ListAdapter.bind, so rows of both lists share one layout and
 * recycled views fit either list.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.model.Result_Tab_Classification_Information_List_listInfo;

/**
 * 分类信息列表（某个小类的信息，分页）
 */
public class Activity_Classification_Information_List_ListAdapter extends
		AdapterBase<Result_Tab_Classification_Information_List_listInfo> {

	public Activity_Classification_Information_List_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Result_Tab_Classification_Information_List_listInfo m = getItem(position);
		return Activity_Classification_Information_ListAdapter.bind(getContext(),
				convertView, parent, m.getInfo_imgs(), m.getInfo_title(),
				m.getInfo_money(), m.getInfo_address(), m.getInfo_addtime());
	}
}
