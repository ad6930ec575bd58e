/*
 * Shows the shop's current level and its services, and offers each higher level as a radio button.
 * Upgrading takes two requests tagged by date_Number. Tag 1 is upcompany, whose reply gives an
 * order_sn that PayService.pay is called with. Tag 2, opencompanysuccess, is sent only when pay
 * returns true, and a successful reply to it closes the screen. A reply whose status isn't "1"
 * stops the flow after its content is shown as a toast.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.adapter.Tab_Shop_Grade_GridviewAdapter;
import com.android.controls.ActivityBase;
import com.android.model.Result_Addlevel_Model;
import com.android.model.Result_Manage_Shop_Model;
import com.android.model.Result_Stores_Status_Mode;
import com.pay.PayService;
import com.util.UtilNet;
import com.view.MyGridView;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 店铺等级: the current level, the levels' services, and an upgrade to a chosen level through
 * upcompany and the payment service; only a paid order is confirmed with opencompanysuccess.
 */
public class Activity_User_Center_Shop_Grade extends ActivityBase implements
		View.OnClickListener {
	private TextView back, title, tv_level, tv_result;
	private MyGridView gv;
	private RadioGroup rg_level;
	private Button upgrade;
	/**
	 * Both models come from the intent as Serializable extras. model supplies the service grid and
	 * company_id, and status_model supplies the level and the upgrade choices.
	 */
	private Result_Manage_Shop_Model model;
	private Result_Stores_Status_Mode status_model;
	/**
	 * The level picked at the last upgrade tap. It is kept because the upcompany reply needs its
	 * pay_money for the payment.
	 */
	private Result_Addlevel_Model level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_shop_grade);
		model = (Result_Manage_Shop_Model) getIntent().getSerializableExtra("model");
		status_model = (Result_Stores_Status_Mode) getIntent().getSerializableExtra("status_model");
		// Only message 5 is handled, as a retry toast. This file posts it itself when a reply
		// can't be parsed.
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
		title.setText("店铺等级");
		tv_level = (TextView) findViewById(R.id.tv_level);
		tv_level.setText("当前等级：" + status_model.getCompany_level());
		tv_result = (TextView) findViewById(R.id.tv_result);
		gv = (MyGridView) findViewById(R.id.gridview);
		gv.setAdapter(new Tab_Shop_Grade_GridviewAdapter(this, model.getCompany_vip_content()));
		rg_level = (RadioGroup) findViewById(R.id.rg_level);
		upgrade = (Button) findViewById(R.id.upgrade);
		upgrade.setOnClickListener(this);
		// addlevel_status "1": higher levels can be bought
		if ("1".equals(status_model.getAddlevel_status())) {
			for (Result_Addlevel_Model m : status_model.getAddlevel()) {
				// Each button holds its level as a tag, and gets a generated id so the group can
				// check it and report the checked id later.
				RadioButton rb = new RadioButton(this);
				rb.setId(View.generateViewId());
				rb.setTag(m);
				rb.setText(m.getName() + "  ￥" + m.getPay_money());
				rg_level.addView(rb);
			}
			// Checks the first level at once, so an upgrade tap always finds a checked button.
			rg_level.check(rg_level.getChildAt(0).getId());
		} else {
			// With no higher level on offer, the button is disabled and no request can be sent.
			upgrade.setEnabled(false);
			tv_result.setText("已是最高等级");
		}
	}

	@Override
	public void callBackListData() {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The server's message is shown for both requests, whether they succeed or fail.
			showToastLong(jsonObject.getString("content"));
			if (!jsonObject.getString("status").equals("1")) {
				return;
			}
			// Tag 1 means this is the upcompany reply, which carries the order_sn needed for
			// payment and confirmation.
			if (date_Number == 1) {
				String order_sn = jsonObject.getString("order_sn");
				// The confirmation request is sent only when pay returns true. Otherwise the
				// result line explains that the shop wasn't upgraded.
				if (PayService.pay(order_sn, level.getPay_money())) {
					date_Number = 2;
					send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/opencompanysuccess",
							networkInterfaceApi.getData_Opencompanysuccess(order_sn), true);
				} else {
					tv_result.setText("支付未完成，店铺未升级");
					showToastLong("支付未完成");
				}
			} else {
				// Tag 2 succeeded, so the upgrade is confirmed and the screen closes.
				finish();
			}
		} catch (JSONException e) {
			// A reply missing content, status or order_sn, or one that isn't JSON, ends in the
			// retry toast.
			mHandler.obtainMessage(5).sendToTarget();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == upgrade) {
			// Reads the chosen level from the checked button's tag, and saves it in level for the
			// reply handler.
			level = (Result_Addlevel_Model) findViewById(rg_level.getCheckedRadioButtonId()).getTag();
			date_Number = 1;
			send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/upcompany",
					networkInterfaceApi.getData_Upcompany(level.getPayid(), model.getCompany_id(),
							level.getPay_money(), level.getPay_text()), true);
		}
	}
}
