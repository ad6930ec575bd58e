/*
 * Shows the listings the user has published; each row has a picture, title, price with a yuan
 * sign, address and the add date cut down to yyyy-MM-dd. Pictures load through Universal Image
 * Loader from UtilNet.SERVER_IMAGE_URL joined with the item's image path. The context must be an
 * Activity_Tab_User_Center_FaBu, because the constructor casts it. A row's cancel label writes
 * that row's position and info id into the activity's delete_position and delete_infoid fields and
 * then calls its getData_Detele(true), so the activity carries out the deletion.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_FangChan_Model;
import com.android.youmeihui.Activity_Tab_User_Center_FaBu;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Activity_UC_FangChan_ListAdapter extends
		AdapterBase<Result_FangChan_Model> {

	/**
	 * Process-wide loader instance shared with other adapters.
	 */
	private ImageLoader imageLoade = ImageLoader.getInstance();
	/**
	 * Shows empty_photo while loading, for an empty URI and on failure. Caches in memory and on
	 * disc, and decodes as RGB_565 at 2 bytes per pixel instead of 4.
	 */
	private DisplayImageOptions options;
	private Activity_Tab_User_Center_FaBu activity;
	/**
	 * Used both to parse and to re-format in getStr_NowTime_Day, so input and output share the one
	 * pattern.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	public Activity_UC_FangChan_ListAdapter(Context pContext) {
		super(pContext);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Throws ClassCastException if the adapter is built from any other kind of context.
		activity = (Activity_Tab_User_Center_FaBu) pContext;
	}

	public Activity_UC_FangChan_ListAdapter(Context pContext,
			List<Result_FangChan_Model> pList) {
		// Chains to the one-argument constructor so options and activity are set before the list
		// arrives.
		this(pContext);
		setList(pList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(
					R.layout.item_uc_fangchan_listview, parent, false);
			holder = new ViewHolder();

			holder.imageview = (ImageView) convertView
					.findViewById(R.id.imageview);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_remarks = (TextView) convertView
					.findViewById(R.id.tv_remarks);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_cancel = (TextView) convertView
					.findViewById(R.id.tv_cancel);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL
				+ getList().get(position).getInfo_imgs_one(),
				holder.imageview, options);
		// A new listener on each bind captures the row's current position, so a recycled view acts
		// on the item it now shows.
		holder.tv_cancel.setOnClickListener(new MyTextView_Cancel_Listener(
				position));
		holder.tv_title.setText(getList().get(position).getInfo_title());
		holder.tv_price.setText("￥"
				+ getList().get(position).getInfo_money());
		holder.tv_remarks.setText(getList().get(position).getInfo_address());
		holder.tv_time.setText(getStr_NowTime_Day(getList().get(position)
				.getInfo_addtime()));
		return convertView;
	}

	/**
	 * parse reads only the leading yyyy-MM-dd part and ignores any trailing text, so a timestamp
	 * that also holds a time comes back as just its date. A null, empty or unparsable input yields
	 * an empty string.
	 */
	public String getStr_NowTime_Day(String result) {
		String s = "";
		if (result == null || result.equals(""))
			return s;
		Date dt_now;
		try {
			dt_now = df.parse(result);
		} catch (ParseException e) {
			return s;
		}
		s = df.format(dt_now);
		return s;
	}

	class ViewHolder {

		private ImageView imageview;
		private TextView tv_title;
		private TextView tv_price;
		private TextView tv_remarks;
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

			// Both fields are set before the call, so they already hold this row's position and id
			// when getData_Detele runs.
			activity.delete_position = mPosition;
			activity.delete_infoid = getList().get(mPosition).getInfo_id();
			activity.getData_Detele(true);

		};

	}
}
