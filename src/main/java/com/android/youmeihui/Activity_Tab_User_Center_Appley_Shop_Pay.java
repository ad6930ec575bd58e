/*
 * Runs a two-step request chain tracked in date_Number. Step 1 returns order_sn, and that number
 * goes with the fee to PayService. Only a true result from PayService sends step 2, and a
 * successful step 2 closes the screen. A reply whose status is not 1 stops the chain after its
 * toast.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.model.Result_Stores_Status_Mode;
import com.pay.PayService;
import com.util.UtilNet;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 店铺开通: the opening fee of the store status "model". The order comes from opencompany, the
 * payment service pays it, and only a paid order is confirmed with opencompanysuccess.
 */
public class Activity_Tab_User_Center_Appley_Shop_Pay extends ActivityBase
		implements View.OnClickListener {
	private TextView back, title, tv_text, tv_pay_text, tv_money, tv_result;
	private Button pay;
	/**
	 * The store status comes from the model extra and is read without a null check, so the extra
	 * must be present before this screen starts.
	 */
	private Result_Stores_Status_Mode model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_appley_shop_pay);
		model = (Result_Stores_Status_Mode) getIntent().getSerializableExtra("model");
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 5:
					showToastLong("获取数据失败请重试");
					break;
				}
				super.handleMessage(msg);
			}
		};
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("店铺开通");
		tv_text = (TextView) findViewById(R.id.tv_text);
		tv_text.setText(model.getText());
		tv_pay_text = (TextView) findViewById(R.id.tv_pay_text);
		tv_pay_text.setText(model.getPay_text());
		tv_money = (TextView) findViewById(R.id.tv_money);
		// The same pay_vip1_money value is shown, sent to opencompany and handed to PayService, so
		// all three amounts agree.
		tv_money.setText("￥" + model.getPay_vip1_money());
		tv_result = (TextView) findViewById(R.id.tv_result);
		pay = (Button) findViewById(R.id.pay);
		pay.setText(model.getPay_button());
		pay.setOnClickListener(this);
	}

	@Override
	public void callBackListData() {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The server's content message is shown for every reply, before the status is checked.
			showToastLong(jsonObject.getString("content"));
			if (!jsonObject.getString("status").equals("1")) {
				return;
			}
			if (date_Number == 1) {
				String order_sn = jsonObject.getString("order_sn");
				// On a false result the order stays unconfirmed, and the failure is only reported
				// on screen.
				if (PayService.pay(order_sn, model.getPay_vip1_money())) {
					date_Number = 2;
					send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/opencompanysuccess",
							networkInterfaceApi.getData_Opencompanysuccess(order_sn), true);
				} else {
					tv_result.setText("支付未完成，店铺未开通");
					showToastLong("支付未完成");
				}
			} else {
				finish();
			}
		} catch (JSONException e) {
			// Unreadable replies, including a step 1 reply without order_sn, end here and show the
			// retry toast through message 5.
			mHandler.obtainMessage(5).sendToTarget();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == pay) {
			date_Number = 1;
			send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/opencompany",
					networkInterfaceApi.getData_Opencompany(model.getCompany_id(),
							model.getPay_vip1_money(), model.getPay_text()), true);
		}
	}
}
