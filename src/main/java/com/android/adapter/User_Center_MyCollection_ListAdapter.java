/*
 * Lists the user's collected goods, each with its image, name, price and the day it was collected,
 * plus a cancel control. A cancel click passes the row's collect id and position to the hosting
 * activity's cancel method. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_UC_MyCollection_Model;
import com.android.youmeihui.Activity_Tab_User_Center_MyCollection;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * The user's collected goods; a row's cancel is delegated to the hosting activity.
 */
public class User_Center_MyCollection_ListAdapter extends
		AdapterBase<Result_UC_MyCollection_Model> {

	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	private Activity_Tab_User_Center_MyCollection activity;

	public User_Center_MyCollection_ListAdapter(Context pContext) {
		super(pContext);
		// Building the adapter with any other Context makes this cast throw ClassCastException.
		activity = (Activity_Tab_User_Center_MyCollection) pContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(
					R.layout.item_user_center_mycollection, parent, false);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Result_UC_MyCollection_Model model = getList().get(position);
		holder.tv_title.setText(model.getGoods_name());
		holder.tv_price.setText("￥" + model.getGoods_price());
		// Only the day of collect_addtime ("yyyy-MM-dd HH:mm:ss").
		String time = model.getCollect_addtime();
		// A value longer than 10 characters keeps only its first 10, the yyyy-MM-dd part of a
		// 19-character timestamp. A value of 10 characters or fewer is shown whole.
		holder.tv_time.setText("收藏于" + (time.length() > 10 ? time.substring(0, 10) : time));
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + model.getGoods_imgs(),
				holder.imageview, options);
		// A new listener is set on every bind, so the cancel control of a recycled row refers to
		// the position it now shows, not the one it was inflated for.
		holder.tv_cancel.setOnClickListener(new MyTextView_Cancel_Listener(position));
		return convertView;
	}

	class ViewHolder {
		private ImageView imageview;
		private TextView tv_title;
		private TextView tv_price;
		private TextView tv_time;
		private TextView tv_cancel;
	}

	private class MyTextView_Cancel_Listener implements View.OnClickListener {
		int mPosition;

		public MyTextView_Cancel_Listener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			activity.cancel(getList().get(mPosition).getCollect_id(), mPosition);
		}
	}
}
