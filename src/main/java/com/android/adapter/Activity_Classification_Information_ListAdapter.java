/*
 * Turns information records into list rows: getView takes the record at a position and hands its
 * picture, title, price, address and add time to the static bind, which inflates or recycles the
 * row and fills it. bind and the static options are package-visible, so the sub-type list adapter
 * draws the same row from its own model type.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Tab_Classification_Information_Listinfo_Model;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * 分类信息首页的最新信息列表
 */
public class Activity_Classification_Information_ListAdapter extends
		AdapterBase<Result_Tab_Classification_Information_Listinfo_Model> {

	/**
	 * Static, so every row of both adapters uses it: empty_photo shows while loading, for an empty
	 * URI and on failure; pictures are cached in memory and on disc and decoded as RGB_565, two
	 * bytes per pixel without alpha.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public Activity_Classification_Information_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Result_Tab_Classification_Information_Listinfo_Model m = getItem(position);
		return bind(getContext(), convertView, parent,
				m.getInfo_imgs(), m.getInfo_title(), m.getInfo_money(),
				m.getInfo_address(), m.getInfo_addtime());
	}

	/**
	 * Row shared with Activity_Classification_Information_List_ListAdapter: first picture, title,
	 * "￥" price, place and the day of the add time.
	 */
	static View bind(Context c, View convertView, ViewGroup parent, String img,
			String title, String money, String address, String addtime) {
		// A recycled view must have been made by bind, since its tag is cast straight to this
		// ViewHolder; a new view looks up its five children once and keeps them in the tag.
		ViewHolder holder;
		if (convertView == null) {
			convertView = android.view.LayoutInflater.from(c).inflate(
					R.layout.item_classification_information_list, parent, false);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_remarks = (TextView) convertView.findViewById(R.id.tv_remarks);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The record's picture path is joined to the server image prefix before loading.
		ImageLoader.getInstance().displayImage(UtilNet.SERVER_IMAGE_URL + img,
				holder.imageview, options);
		holder.tv_title.setText(title);
		holder.tv_price.setText("￥" + money);
		// The time line below cuts the value to 10 characters only when it is longer, so null or a
		// value of 10 characters or fewer is shown unchanged.
		holder.tv_remarks.setText(address);
		// yyyy-MM-dd HH:mm:ss -> yyyy-MM-dd
		holder.tv_time.setText(addtime != null && addtime.length() > 10 ? addtime
				.substring(0, 10) : addtime);
		return convertView;
	}

	/**
	 * Static because the static bind creates it; its private fields stay reachable from the
	 * enclosing class.
	 */
	static class ViewHolder {
		private ImageView imageview;
		private TextView tv_title;
		private TextView tv_price;
		private TextView tv_remarks;
		private TextView tv_time;
	}
}
