/*
 * Lets the user edit an order's consignee name, phone, address and remarks, prefilled from the
 * "data" and "str_Remarks" extras, and hands the edited values back to the caller. onCreate fills
 * the four fields, and onClick checks that the first three are non-empty, in order. When they are,
 * it returns them under data1 to data4 with result code 10 and closes.
 */
package com.android.youmeihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.model.Result_Confirm_Order_Consignee_Model;

/**
 * 更改订单地址信息
 * 
 */
public class Activity_Tab_User_Center_Order_Address extends ActivityBase
		implements View.OnClickListener {
	private TextView back;
	private EditText et_1, et_2, et_3, et_4;
	private Button ok;
	private Result_Confirm_Order_Consignee_Model model;
	private String str_Remarks;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_order_address);
		model = (Result_Confirm_Order_Consignee_Model) getIntent()
				.getSerializableExtra("data");
		str_Remarks = getIntent().getStringExtra("str_Remarks");
		// Message 5 is the only one handled, and it reports a failed load with a toast.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 5:
					showToastLong("获取数据失败请重试");
					break;
				}
				super.handleMessage(msg);
			}
		};
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		et_1 = (EditText) findViewById(R.id.et_1);
		et_2 = (EditText) findViewById(R.id.et_2);
		et_3 = (EditText) findViewById(R.id.et_3);
		et_4 = (EditText) findViewById(R.id.et_4);
		et_1.setText(model.getUser_name());
		// An empty primary phone falls back to the second phone; a non-empty primary phone is used
		// as is.
		et_2.setText(model.getUser_phone().equals("") ? model.getUser_phone2()
				: model.getUser_phone());
		// The address prefers the first address, then the second, and becomes empty when both are
		// null.
		if (model.getUser_address() == null) {
			if (model.getUser_address2() == null) {
				et_3.setText("");
			} else {
				et_3.setText(model.getUser_address2());
			}
		} else {
			et_3.setText(model.getUser_address());
		}
		et_4.setText(str_Remarks);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView)findViewById(R.id.title);
		title.setText("更改收货方式");
		
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ok) {
			// Checks stop at the first empty field, so only one toast appears per tap; the remarks
			// field may stay empty.
			if (et_1.getText().toString().equals("")) {
				showToastLong("请输入收货联系人");
			} else if (et_2.getText().toString().equals("")) {
				showToastLong("请输入联系人电话");
			} else if (et_3.getText().toString().equals("")) {
				showToastLong("请输入联系人地址");
			} else {
				Bundle mBundle = new Bundle();
				mBundle.putString("data1", et_1.getText().toString());
				mBundle.putString("data2", et_2.getText().toString());
				mBundle.putString("data3", et_3.getText().toString());
				mBundle.putString("data4", et_4.getText().toString());
				Intent intent = new Intent();
				intent.setClass(this, Activity_Confirm_The_Order.class);
				intent.putExtras(mBundle);
				// Result code 10 with the keys data1 to data4 is how the new values reach the
				// caller.
				setResult(10, intent);
				finish();
			}
		} else if (v == back) {
			finish();
		}
	}

}
