/*
 * Fills one row per ordered goods line with picture, name, price and quantity. getView inflates
 * item_confirm_order once per new row, keeps its four children in a ViewHolder tag, and on every
 * call rebinds the texts from the model at that position and starts loading the picture into the
 * row.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Confirm_Order_Model;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * Goods lines of an order (confirm screen and order detail): picture, name, price and quantity.
 */
public class Activity_Confirm_Order_ListAdapter extends AdapterBase<Result_Confirm_Order_Model> {

	/**
	 * The loader is the library's shared singleton; the options show empty_photo while loading,
	 * for an empty URI and on failure, cache in memory and on disc, and decode as RGB_565.
	 */
	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public Activity_Confirm_Order_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_confirm_order, parent, false);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Result_Confirm_Order_Model model = getList().get(position);
		holder.tv_title.setText(model.getGoods_name());
		// Price gets a ￥ prefix and quantity an x prefix, so a quantity of 3 reads x3.
		holder.tv_price.setText("￥" + model.getGoods_price());
		holder.tv_number.setText("x" + model.getGoods_number());
		// The goods picture path is joined to the server image prefix.
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + model.getGoods_imgs(),
				holder.imageview, options);
		return convertView;
	}

	class ViewHolder {
		private ImageView imageview;
		private TextView tv_title;
		private TextView tv_price;
		private TextView tv_number;
	}
}
