/*
 * Sends a report against one shop. The user picks a reason from a radio group, and each change of
 * selection copies that button's text into str_Report_Content. Tapping the submit button posts the
 * stored user_id, the shop id from the intent and that reason to the add_report endpoint.
 * callBackListData shows the server's message and closes the screen when the status is "1".
 * Messages 5 and 6 on the handler show failure and no-network toasts, and the screen stays open
 * for another try.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.google.gson.Gson;
import com.util.SharedPreferencesUtils;
import com.util.UtilNet;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Shop_Detail_Report extends ActivityBase implements View.OnClickListener {
	
	/**
	 * The reason sent when the user submits without changing the radio selection.
	 */
	private String str_Report_Content="卖假货";
	private TextView back,title;
	private RadioGroup group;
	private Button tijiao;
	private String company_id;
	private RadioButton rb1,rb2,rb3,rb4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shop_detail_report);
		company_id = getIntent().getStringExtra("company_id");//获取店铺id
		Log.i("MSG", company_id);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 5:
					showToastLong("举报失败请重试");
					break;
				case 6:
					showToastLong("请检测您的网络是否开启");
					break;
				}
				super.handleMessage(msg);
			}
		};
		init_view();
	}
	
	//初始化view
	private void init_view(){
		back=(TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		title=(TextView)findViewById(R.id.title);
		title.setText("举报");
		
		group=(RadioGroup)findViewById(R.id.radioGroup);
		tijiao=(Button)findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkId) {
				// The reason is read from the text of the checked button, so changing a button's
				// label in the layout changes what the server receives.
				int radioButtonId = arg0.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) Activity_Shop_Detail_Report.this
						.findViewById(radioButtonId);
				str_Report_Content=rb.getText().toString();
			}
		});
		
		rb1=(RadioButton)findViewById(R.id.radio1);
		rb2=(RadioButton)findViewById(R.id.radio2);
		rb3=(RadioButton)findViewById(R.id.radio3);
		rb4=(RadioButton)findViewById(R.id.radio4);
		rb1.setButtonDrawable(R.drawable.radio);
		// The left padding is the radio drawable's width plus 10, e.g. a 40-pixel drawable gives
		// 50, so the text starts clear of the drawable; all four buttons get it, though only rb1
		// gets the custom drawable.
		int rb_paddingLeft=getResources().getDrawable(R.drawable.radio).getIntrinsicWidth()+10;
		rb1.setPadding(rb_paddingLeft, 0, 0, 0);
		rb2.setPadding(rb_paddingLeft, 0, 0, 0);
		rb3.setPadding(rb_paddingLeft, 0, 0, 0);
		rb4.setPadding(rb_paddingLeft, 0, 0, 0);
	}

	public void getData() {
		// date_Number 1 selects the case in callBackListData that reads the report reply.
		date_Number=1;
		// Each tap of the submit button sends a new request with the reason selected at that
		// moment.
		send(UtilNet.SERVER_URL + "/index.php/Home/API/add_report",networkInterfaceApi.getData_Shop_Detail_Report(SharedPreferencesUtils.getStringValue("user_id"), company_id, str_Report_Content),true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		switch (date_Number) {
		case 1:
			try {
				// The reply's "content" text is shown whatever the status; only status "1" closes
				// the screen.
				JSONObject jsonObject=new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				if(jsonObject.getString("status").equals("1")){
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}else if(v==tijiao){
			getData();
		}
	}
}
