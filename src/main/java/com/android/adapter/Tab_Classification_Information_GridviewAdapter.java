/*
 * Fills a grid of small category types with each type's icon and name. getView only passes the
 * item's icon path and name to the static bind, which inflates the cell when needed, starts the
 * icon load and sets the name, so callers outside this adapter can build the same cell.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Tab_Classification_Information_Small_Infp_Type_Model;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * 分类信息首页的小类网格：图标和名称
 */
public class Tab_Classification_Information_GridviewAdapter extends
		AdapterBase<Result_Tab_Classification_Information_Small_Infp_Type_Model> {

	public Tab_Classification_Information_GridviewAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(getContext(), convertView, parent, getItem(position)
				.getInfo_type_ico(), getItem(position).getInfo_type_name());
	}

	/**
	 * Cell shared with User_Center_FangChan_FaBu_RightItemListAdapter.
	 */
	static View bind(Context c, View convertView, ViewGroup parent, String ico,
			String name) {
		// Unlike the holder-based adapters, bind looks up both views on every call and sets no
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(c).inflate(
					R.layout.item_classification_gridview, parent, false);
		}
		// The image options are those of Activity_Classification_Information_ListAdapter, so
		// changing them there changes how these icons load too.
		ImageLoader.getInstance().displayImage(UtilNet.SERVER_IMAGE_URL + ico,
				(ImageView) convertView.findViewById(R.id.iv_ico),
				Activity_Classification_Information_ListAdapter.options);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
		return convertView;
	}
}
