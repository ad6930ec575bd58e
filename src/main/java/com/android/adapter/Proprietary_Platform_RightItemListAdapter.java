/*
 * Fills a grid of goods for a mall category, each cell with picture, name and price. getView
 * inflates item_proprietary_platform_right_gridview once per new cell, keeps its three children in
 * a ViewHolder tag, and on every call sets name and price from the model at that position and
 * starts loading its picture.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Tab_Proprietary_Platform_Right_ListView_Model;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * Goods grid of a mall category: picture, name and price.
 */
public class Proprietary_Platform_RightItemListAdapter extends
		AdapterBase<Result_Tab_Proprietary_Platform_Right_ListView_Model> {

	/**
	 * Placeholder on load, empty URI and failure; memory and disc caching; RGB_565 decoding.
	 */
	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public Proprietary_Platform_RightItemListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(
					R.layout.item_proprietary_platform_right_gridview, parent, false);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Result_Tab_Proprietary_Platform_Right_ListView_Model model = getList().get(position);
		holder.tv_title.setText(model.getGoods_name());
		// Price gets a ￥ prefix; the picture path is then joined to the server image prefix.
		holder.tv_price.setText("￥" + model.getGoods_price());
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + model.getGoods_imgs(),
				holder.imageview, options);
		return convertView;
	}

	class ViewHolder {
		private ImageView imageview;
		private TextView tv_title;
		private TextView tv_price;
	}
}
