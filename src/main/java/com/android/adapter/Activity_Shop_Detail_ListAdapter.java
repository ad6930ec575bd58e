/*
 * Shows the products of the shop detail screen, each row with picture, title, content and remark
 * text. getView inflates item_shop_detail_product once per new row, keeps the four children in a
 * ViewHolder tag, and on every call rebinds the three texts from the product at that position and
 * starts loading its picture.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Shop_Detail_Company_Pro_Model;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * Products of the shop detail screen: picture, title, content and the remark (price) text.
 */
public class Activity_Shop_Detail_ListAdapter extends AdapterBase<Result_Shop_Detail_Company_Pro_Model> {

	/**
	 * Placeholder on load, empty URI and failure; memory and disc caching; RGB_565 decoding.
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

	public Activity_Shop_Detail_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_shop_detail_product, parent, false);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_remarks = (TextView) convertView.findViewById(R.id.tv_remarks);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Result_Shop_Detail_Company_Pro_Model model = getList().get(position);
		holder.tv_title.setText(model.getCompany_pro_title());
		holder.tv_content.setText(model.getCompany_pro_content());
		// The remark is shown as the model gives it, with no prefix or suffix added.
		holder.tv_remarks.setText(model.getCompany_pro_remarks());
		// The product picture path is joined to the server image prefix.
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + model.getCompany_pro_imgsrc(), holder.imageview, options);
		return convertView;
	}

	class ViewHolder {
		private ImageView imageview;
		private TextView tv_title, tv_content, tv_remarks;
	}

}
