/*
 * Lists the user's orders; each row shows order number, amount, order time, order status text and
 * pay status text, with Chinese labels. The context must be an Activity_Tab_User_Center_Order,
 * because both constructors cast it. A row whose order_status is "0" shows a cancel label whose
 * tap calls the activity's deleteData(true, order_sn, position). Every other row shows its status
 * text there, with the click listener removed.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.Result_Tab_User_Center_Order_Model;
import com.android.youmeihui.Activity_Tab_User_Center_Order;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class User_Center_Order_ListAdapter extends
		AdapterBase<Result_Tab_User_Center_Order_Model> {

	private ImageLoader imageLoade = ImageLoader.getInstance();
	/**
	 * Built only by the one-argument constructor; the list constructor leaves it null.
	 */
	private DisplayImageOptions options;
	private Activity_Tab_User_Center_Order activity;

	public User_Center_Order_ListAdapter(Context pContext) {
		super(pContext);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Throws ClassCastException if the context is any other type; the list constructor
		// performs the same cast.
		activity = (Activity_Tab_User_Center_Order) pContext;
	}

	public User_Center_Order_ListAdapter(Context pContext,
			List<Result_Tab_User_Center_Order_Model> pList) {
		super(pContext, pList);
		activity = (Activity_Tab_User_Center_Order) pContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(
					R.layout.item_user_center_order, parent, false);
			holder = new ViewHolder();

			holder.tv_order_number = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			holder.tv_order_money = (TextView) convertView
					.findViewById(R.id.tv_order_money);
			holder.tv_order_time = (TextView) convertView
					.findViewById(R.id.tv_order_time);
			holder.tv_cancel = (TextView) convertView
					.findViewById(R.id.tv_cancel);
			holder.tv_ok = (TextView) convertView.findViewById(R.id.tv_ok);
			holder.tv_order_statu = (TextView) convertView
					.findViewById(R.id.tv_order_statu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Labels read "Order number:", "Order amount: ￥" and "Order time:", each followed by the
		// model value.
		holder.tv_order_number.setText("订单号："
				+ getList().get(position).getOrder_sn());

		holder.tv_order_money.setText("订单金额：￥"
				+ getList().get(position).getOrder_amount());

		holder.tv_order_time.setText("下单时间："
				+ getList().get(position).getOrder_edittime());

		holder.tv_order_statu.setText(getList().get(position)
				.getOrder_status_text());

		holder.tv_ok.setText(getList().get(position).getOrder_pay_status_text());

		// String comparison: only the status "0" turns the label into a cancel action.
		if (getList().get(position).getOrder_status().equals("0")) {
			holder.tv_cancel.setText("取消订单");
			// A new listener per bind captures this row's position, so a recycled view acts on the
			// order it now shows.
			holder.tv_cancel
					.setOnClickListener(new MyTextView_Delete_Listener(position));
		} else {
			// Clears any cancel listener left over from a recycled row that had status "0", so
			// this row's label does nothing on tap.
			holder.tv_cancel.setOnClickListener(null);
			holder.tv_cancel.setText(getList().get(position)
					.getOrder_status_text());

		}

		return convertView;
	}

	class ViewHolder {

		private TextView tv_order_number;
		private TextView tv_order_money;
		private TextView tv_order_time;
		private TextView tv_cancel;
		private TextView tv_ok;
		private TextView tv_order_statu;

	}

	private class MyTextView_Delete_Listener implements View.OnClickListener {
		int mPosition;

		public MyTextView_Delete_Listener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {

			// Passes the order number and row position to the activity, which carries out the
			// cancel request.
			activity.deleteData(true, getList().get(mPosition).getOrder_sn(),
					mPosition);

		};

	}
}
