/*
 * Shows the shops found by the shop search, one row each with icon, short name, address and hit
 * count. getView inflates item_search_shop once per new row, keeps its children in a ViewHolder
 * stored as the tag, and on every call rebinds the texts and starts the icon load, so a recycled
 * row gets the new shop's data.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Shop_Detail_Model;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * Shops found by the shop search: logo, short name, address and hits.
 */
public class Activity_Search_1_ListAdapter extends AdapterBase<Result_Shop_Detail_Model> {

	/**
	 * Placeholder on load, empty URI and failure, memory and disc caching, RGB_565 decoding.
	 */
	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public Activity_Search_1_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_search_shop, parent, false);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_hits = (TextView) convertView.findViewById(R.id.tv_hits);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Result_Shop_Detail_Model model = getList().get(position);
		holder.tv_name.setText(model.getCompany_shortname());
		holder.tv_address.setText(model.getCompany_address());
		// The hit count is followed by a viewer suffix, so 12 hits reads 12人浏览.
		holder.tv_hits.setText(model.getCompany_hits() + "人浏览");
		// The shop icon path is joined to the server image prefix.
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + model.getCompany_ico(), holder.imageview, options);
		return convertView;
	}

	class ViewHolder {
		private ImageView imageview;
		private TextView tv_name, tv_address, tv_hits;
	}

}
