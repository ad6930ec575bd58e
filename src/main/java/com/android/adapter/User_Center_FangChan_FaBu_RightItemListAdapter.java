/*
 * Shows the small types of one category as a grid by passing each item's icon path and name to
 * Tab_Classification_Information_GridviewAdapter.bind. Its cells therefore look and load like that
 * grid's.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.model.Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model;

/**
 * 发布分类：某个大类下的小类网格
 */
public class User_Center_FangChan_FaBu_RightItemListAdapter extends
		AdapterBase<Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model> {

	public User_Center_FangChan_FaBu_RightItemListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return Tab_Classification_Information_GridviewAdapter.bind(getContext(),
				convertView, parent, getItem(position).getInfo_type_ico(),
				getItem(position).getInfo_type_name());
	}
}
