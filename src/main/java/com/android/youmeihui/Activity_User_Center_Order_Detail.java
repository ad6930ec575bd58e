/*
 * Loads one order from contentorder, using the order_sn from the extra "id", and fills the header
 * text views and the goods list. getData hides everything and sends the request. callBackListData
 * parses the reply with Gson, shows the no-data panel when order_sn is missing, and otherwise
 * fills each field and shows the scroll view. Messages 5 and 6 on mHandler show the error and
 * no-network panels. Tapping any panel fetches the order again.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.adapter.Activity_Confirm_Order_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.model.Result_Tab_User_Center_Order_Model;
import com.google.gson.Gson;
import com.util.UtilNet;
import com.view.MyListView;

/**
 * 订单详情: one order, by the order_sn in the extra "id".
 */
public class Activity_User_Center_Order_Detail extends ActivityBase implements
		View.OnClickListener {
	private TextView back, title;
	private ScrollView basic_main_ScrollView;
	private LinearLayout service_nodata_layout, service_error_layout,
			service_nonetwork_layout;
	private TextView tv_order_number, tv_order_statu, tv_order_money, tv_order_time,
			tv_shouhuoren, tv_phone, tv_address, tv_delivery, tv_pay, tv_remarks;
	private MyListView list;
	private Activity_Confirm_Order_ListAdapter adapter;
	/**
	 * Set once in onCreate and sent on every retry. It is null if the caller left out the "id"
	 * extra.
	 */
	private String order_sn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_center_order_detail);
		order_sn = getIntent().getStringExtra("id");
		// Message 5 shows the server-error panel and 6 shows the no-network panel.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 5:
					initServiceError();
					break;
				case 6:
					initNoNetWork();
					break;
				}
				super.handleMessage(msg);
			}
		};
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("订单详情");
		basic_main_ScrollView = (ScrollView) findViewById(R.id.basic_main_ScrollView);
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		tv_order_statu = (TextView) findViewById(R.id.tv_order_statu);
		tv_order_money = (TextView) findViewById(R.id.tv_order_money);
		tv_order_time = (TextView) findViewById(R.id.tv_order_time);
		tv_shouhuoren = (TextView) findViewById(R.id.tv_shouhuoren);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_delivery = (TextView) findViewById(R.id.tv_delivery);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_remarks = (TextView) findViewById(R.id.tv_remarks);
		list = (MyListView) findViewById(R.id.list);
		adapter = new Activity_Confirm_Order_ListAdapter(this);
		list.setAdapter(adapter);
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		getData();
	}

	public void getData() {
		// Tag 1 is the only case callBackListData handles here.
		date_Number = 1;
		// Hides the scroll view and the panels, so a retry doesn't show the old content while
		// loading.
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/contentorder",
				networkInterfaceApi.getData_Order_Detail(order_sn), true);
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			// An unknown order answers a refusal without order_sn.
			Result_Tab_User_Center_Order_Model model = new Gson().fromJson(result,
					Result_Tab_User_Center_Order_Model.class);
			// Gson leaves a field null when its key is missing from the JSON, and that null is
			// what sends this reply to the no-data panel.
			if (model.getOrder_sn() == null) {
				initNoData();
				break;
			}
			tv_order_number.setText("订单号：" + model.getOrder_sn());
			// Order status and pay status share one line, separated by two spaces.
			tv_order_statu.setText(model.getOrder_status_text() + "  "
					+ model.getOrder_pay_status_text());
			// The amount is shown exactly as the server sent it, with no formatting or rounding.
			tv_order_money.setText("订单金额：￥" + model.getOrder_amount());
			tv_order_time.setText("下单时间：" + model.getOrder_edittime());
			tv_shouhuoren.setText("收货人：" + model.getOrder_consignee());
			tv_phone.setText("电话：" + model.getOrder_tel());
			tv_address.setText("收货地址：" + model.getOrder_address());
			tv_delivery.setText("配送方式：" + model.getOrder_delivery_text());
			tv_pay.setText("支付方式：" + model.getOrder_pay_text());
			tv_remarks.setText("备注：" + model.getOrder_remarks());
			// The goods rows come from the same model, so they load in the same step as the header
			// fields.
			adapter.setList(model.getGoods());
			// The scroll view becomes visible only after every field and the goods list are
			// filled.
			initSuccess();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only back and the three panels react, and a panel tap refetches the same order_sn.
		if (v == back) {
			finish();
		} else if (v == service_nodata_layout || v == service_error_layout
				|| v == service_nonetwork_layout) {
			getData();
		}
	}

	/**
	 * The scroll view holds all the content. Each init method shows at most one of it and the
	 * three panels, and initLoading hides all four.
	 */
	private void initLoading() {
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initSuccess() {
		basic_main_ScrollView.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() {
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() {
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() {
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
}
