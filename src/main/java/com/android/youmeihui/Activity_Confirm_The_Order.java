/*
 * Confirms an order for goods passed in through the intent and submits it. onCreate reads the
 * goods list and jump_number, fills the goods list and subtotal in init_view, then getData fetches
 * the consignee, payment options and delivery options (request 1). The user can change the address
 * through another activity, whose result arrives in onActivityResult, and can pick payment or
 * delivery in CustomDialog. Each choice is stored as a 1-based option id. Submitting runs setOrder
 * (request 2), and a reply with status "1" opens the new order's detail screen.
 */
package com.android.youmeihui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.adapter.Activity_Confirm_Order_Distribution_ListAdapter;
import com.android.adapter.Activity_Confirm_Order_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Confirm_Order_Configure_Model;
import com.android.model.Result_Confirm_Order_Model;
import com.google.gson.Gson;
import com.util.SharedPreferencesUtils;
import com.util.StringUtils;
import com.util.UtilNet;
import com.view.MyListView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 * @file Activity_Confirm_The_Order.java
 *
 */
public class Activity_Confirm_The_Order extends ActivityBase implements OnClickListener{
	private TextView back;
	private TextView title;
	
	private RelativeLayout r1,r2,r3;
	private TextView tv2,tv3;
	private Activity_Confirm_Order_ListAdapter adapter;
	private CustomDialog dialog;
	private TextView tv_shouhuoren,tv_phone,tv_address;
	private Button tijiao;
	/**
	 * Set only by a successful request-1 reply; the address screen, CustomDialog and the
	 * delivery-fee label all read it, so it must be loaded before r1, r2 or r3 is tapped.
	 */
	private Result_Confirm_Order_Configure_Model model;
	
	private LinearLayout service_nodata_layout;
	private LinearLayout service_error_layout;
	private LinearLayout service_nonetwork_layout;
	private MyListView mylist;
	
	private LinearLayout linear_below;
	private ScrollView basic_main_ScrollView;
	private TextView tv_jine,tv_heji;
	
	/**
	 * Consignee values sent with the order; they are filled from the server reply and may be
	 * replaced by the address screen.
	 */
	private String str_name,str_phone,str_address;
	
	/**
	 * Goods to order, passed in as the "data" extra; init_view and setOrder both assume it is not
	 * null.
	 */
	private List<Result_Confirm_Order_Model> data;
	/**
	 * Chooses the submit form: 1 orders only the first goods item through buyorder, and 2 orders
	 * every item through addorder.
	 */
	private int jump_number=1;
	/**
	 * Goods subtotal, added up once in init_view; retries of getData do not add to it again.
	 */
	private double jie=0.00;
	private String str_Remarks="";
	/**
	 * 1-based ids of the chosen delivery and payment options. "1" matches the first option, which
	 * callBackListData shows as the default delivery.
	 */
	private String order_delivery = "1";
	private String str_order_pay_id = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_confirm_the_order);
		
		data = (List<Result_Confirm_Order_Model>) getIntent().getSerializableExtra("data");
		jump_number = getIntent().getIntExtra("jump_number", 1);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg)
			{
				// Message 3 refreshes the consignee labels after onActivityResult has stored new
				// values.
				switch (msg.what)
				{
				case 3:
					tv_shouhuoren.setText("收货人"+str_name);
					tv_phone.setText(str_phone);
					tv_address.setText("收货地址："+str_address);
					break;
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
		
		init_view();
		getData();
	}

	private void init_view() {
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		
		basic_main_ScrollView = (ScrollView) findViewById(R.id.basic_main_ScrollView);
		linear_below = (LinearLayout) findViewById(R.id.linear_below);
		
		back = (TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView)findViewById(R.id.title);
		title.setText("确认订单");
		
		tv_jine = (TextView) findViewById(R.id.tv_jine);
		tv_heji = (TextView) findViewById(R.id.tv_heji);
		
		tv_shouhuoren = (TextView)findViewById(R.id.tv_shouhuoren);
		tv_phone = (TextView)findViewById(R.id.tv_phone);
		tv_address = (TextView)findViewById(R.id.tv_address);
		
		mylist = (MyListView)findViewById(R.id.list);
		adapter = new Activity_Confirm_Order_ListAdapter(this);
		mylist.setAdapter(adapter);
		adapter.addList(data);
		tijiao = (Button) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);
		
		// Adds price × quantity for each line. For example, 10.0×2 and 5.5×1 give 25.5, shown as
		// "￥25.5". An empty list shows the no-data text instead.
		if (data.size()>0) {
			for (int i = 0; i < data.size(); i++) {
				jie += data.get(i).getGoods_price()*data.get(i).getGoods_number();
			}
			
			tv_jine.setText("￥"+jie);
		}else {
			tv_jine.setText("暂无数据");
		}
		
		r1 = (RelativeLayout) findViewById(R.id.r1);
		r1.setOnClickListener(this);
		r2 = (RelativeLayout) findViewById(R.id.r2);
		r2.setOnClickListener(this);
		r3 = (RelativeLayout) findViewById(R.id.r3);
		r3.setOnClickListener(this);
		
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv_shouhuoren = (TextView)findViewById(R.id.tv_shouhuoren);		//收货人
		tv_phone = (TextView)findViewById(R.id.tv_phone);				//收货人电话
		tv_address = (TextView)findViewById(R.id.tv_address);			//收货地址
	}
	
	/**
	 * Fetches the order settings. date_Number 1 routes the reply to the parsing branch in
	 * callBackListData.
	 */
	public void getData() {
		date_Number = 1;
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/confOrder", networkInterfaceApi.getData_User_Id(), true);
	}
	
	private void setOrder() {
		// date_Number 2 marks the pending reply as the order submission.
		date_Number = 2;
		switch (jump_number) {
		case 1:
			// Sends only the first goods line with its quantity, so this form needs data to hold
			// at least one item.
			send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/buyorder", networkInterfaceApi.getData_ShopDetail_Order(data.get(0).getGoods_id(), str_name, str_phone, data.get(0).getGoods_number()+"", str_address, str_order_pay_id, str_Remarks,order_delivery), true);
			break;
		case 2:
			String ids = "";
			// Joins the goods ids with commas and no trailing comma; ids 3, 7 and 9 give "3,7,9".
			for (int i = 0; i < data.size(); i++) {
				if (i<(data.size()-1)) {
					ids +=data.get(i).getGoods_id()+",";
				}else {
					ids +=data.get(i).getGoods_id();
				}
			}
			ids = ids +"";
			
			// The cart-style order is sent as a JSON string built from this map, with the user id
			// read from shared preferences.
			HashMap<String, String> map = new HashMap<String, String>(); 
			map.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
			map.put("goods_id", ids);
			map.put("order_consignee", str_name);
			map.put("order_tel", str_phone);
			map.put("order_address", str_address);
			map.put("order_pay_id", str_order_pay_id);
			map.put("order_remarks", str_Remarks);
			map.put("order_delivery", order_delivery);
			
			send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/addorder", networkInterfaceApi.getData_ShopTrolley_Order(StringUtils.hashMapToJson(map)), true);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		switch (date_Number)
		{
		case 1:
			model = mGson.fromJson(result, Result_Confirm_Order_Configure_Model.class);
			
			// A reply without a consignee shows the no-data panel, and the early return skips
			// every field below.
			if (model.getConsignee() == null) {
				initNoData();
				return;
			}
			initSuccess();
			str_name = model.getConsignee().getUser_name();
			
			// The total starts from the first delivery option, which matches the default
			// order_delivery of "1".
			tv_heji.setText(jie+model.getOrder_delivery().get(0).getMoney()+"");		//初始化
			tv3.setText(model.getOrder_delivery().get(0).getContent());					//配送方式
			
			tv_shouhuoren.setText("收货人："+model.getConsignee().getUser_name());
			// An empty primary phone falls back to the second phone. A null primary phone leaves
			// str_phone unchanged, and the address below follows the same rule.
			if (model.getConsignee().getUser_phone() != null) {
				if (model.getConsignee().getUser_phone().equals("")) {
					str_phone = model.getConsignee().getUser_phone2();
					tv_phone.setText(""+model.getConsignee().getUser_phone2());
				} else {
					str_phone = model.getConsignee().getUser_phone();
					tv_phone.setText(""+model.getConsignee().getUser_phone());
				}
			}
			
			
			if (model.getConsignee().getUser_address() != null) {
				if (model.getConsignee().getUser_address().equals("")) {
					tv_address.setText("收货地址："+model.getConsignee().getUser_address2());
					str_address = model.getConsignee().getUser_address2();
				} else {
					str_address = model.getConsignee().getUser_address();
					tv_address.setText("收货地址："+model.getConsignee().getUser_address());
				}
			}
			
			break;
		case 2:
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(result);
				// The server's message is always shown, but only status "1" opens the order detail
				// screen, with order_sn passed as "id". A parse failure is only logged.
				showToastLong(jsonObject.getString("content"));
				if (jsonObject.getString("status").equals("1")) {
					Bundle mBundle = new Bundle();
					mBundle.putString("id", jsonObject.getString("order_sn"));
					openActivity(Activity_User_Center_Order_Detail.class, mBundle);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == back) 
		{
			finish();
		}
		else if (v == service_nodata_layout|| v == service_error_layout || v == service_nonetwork_layout) {
			getData();
		}
		else if (v == tijiao) {
			setOrder();
		}
		else if (v == r1) {
			// The current consignee and remarks go to the address screen; its answer comes back
			// through onActivityResult.
			Intent mIntent=new Intent(this,Activity_Tab_User_Center_Order_Address.class);
			mIntent.putExtra("data", model.getConsignee());
			mIntent.putExtra("str_Remarks", str_Remarks);
			this.startActivityForResult(mIntent, 10);
		}
		else if (v == r2){
			// Mode 1 lists payment options and mode 2 lists delivery options; the dialog width is
			// the screen width minus 20dp.
			dialog = new CustomDialog(this,1);
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = ApplicationExtend.width - ApplicationExtend.dip2px(20); // 设置宽度
			dialog.getWindow().setAttributes(lp);
			dialog.show();
		}
		else if (v == r3){
			dialog = new CustomDialog(this,2);
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = ApplicationExtend.width - ApplicationExtend.dip2px(20); // 设置宽度
			dialog.getWindow().setAttributes(lp);
			dialog.show();
		}
	}
	
	private void initLoading() 
	{
		basic_main_ScrollView.setVisibility(View.GONE);
		linear_below.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initSuccess() 
	{
		basic_main_ScrollView.setVisibility(View.VISIBLE);
		linear_below.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() 
	{
		basic_main_ScrollView.setVisibility(View.GONE);
		linear_below.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() 
	{
		basic_main_ScrollView.setVisibility(View.GONE);
		linear_below.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() 
	{
		basic_main_ScrollView.setVisibility(View.GONE);
		linear_below.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 is accepted; extras data1 to data4 become the name, phone, address
		// and remarks, and the labels are refreshed through handler message 3.
		if (resultCode == 10)
		{
			str_name = data.getStringExtra("data1");
			str_phone = data.getStringExtra("data2");
			str_address = data.getStringExtra("data3");
			str_Remarks = data.getStringExtra("data4");
			mHandler.obtainMessage(3).sendToTarget();
		}
	}
	
	
	/**
	 * An inner class, so it reads and writes the activity's model, option ids and labels directly;
	 * mynum fixes which option list it shows.
	 */
	public class CustomDialog extends Dialog {

		private ListView list;
		private Activity_Confirm_Order_Distribution_ListAdapter adapter;
		private final int mynum;

		public CustomDialog(Context context,int num) {
			super(context, R.style.transparent_dialog);
			setContentView(R.layout.dialog_upload_avatar);

			mynum = num;
			list = (ListView) findViewById(R.id.list);
			adapter = new Activity_Confirm_Order_Distribution_ListAdapter(getContext());
			// Any num other than 1 or 2 leaves the adapter without a list.
			switch (mynum) {
			case 1:
				adapter.setList(model.getOrder_pay_id());
				break;
			case 2:
				adapter.setList(model.getOrder_delivery());
				break;
			}
			
			list.setAdapter(adapter);
			list.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					dismiss();
					// The tapped row becomes the option id by position + 1, so row 0 is "1".
					// Picking a delivery option also recomputes the total from that option's
					// money.
					switch (mynum) {
					case 1:
						str_order_pay_id = (position+1)+"";
						tv2.setText(model.getOrder_pay_id().get(position).getContent());
						break;
					case 2:
						order_delivery = (position+1)+"";
						tv3.setText(model.getOrder_delivery().get(position).getContent());
						tv_heji.setText(jie+model.getOrder_delivery().get(position).getMoney()+"");
						break;
					}
				}
			});
		}
	}

}
