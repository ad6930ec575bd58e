/*
 * Sets a new password for the number and SMS code passed in by Activity_Find_PassWord under the
 * intent extras "userphone" and "validcode". onClick checks the two password fields, then getData
 * sends the number, new password and code with date_Number set to 1. callBackListData shows the
 * server's content text, and the screen stays open whatever the status.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.util.UtilNet;

import org.json.JSONObject;

public class Activity_Reset_Password extends ActivityBase implements
		View.OnClickListener {

	private EditText et_password1, et_password2;
	private Button ok;
	private TextView back, title, tv_user_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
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

		et_password1 = (EditText) findViewById(R.id.et_login_userpassword1);
		et_password2 = (EditText) findViewById(R.id.et_login_userpassword2);
		
		tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
		// The number is shown only after passing through ApplicationExtend.change_Phone_To_Xing;
		// getData re-reads the raw extra.
		tv_user_phone.setText("账户名："+ApplicationExtend.change_Phone_To_Xing(getIntent().getStringExtra("userphone")));
		
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("重置密码");
	}

	/**
	 * 重置密码
	 */
	public void getData() {
		date_Number = 1;
		// Only et_password1 is sent; onClick has already ensured it matches et_password2.
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/resetpass",
				networkInterfaceApi.getData_Resetpass(
						getIntent().getStringExtra("userphone"),et_password1.getText().toString(),
						getIntent().getStringExtra("validcode")), true);
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			try {
					JSONObject jsonObject = new JSONObject(result);
					showToastLong(jsonObject.getString("content"));
			} catch (Exception e) {
				mHandler.obtainMessage(5)
						.sendToTarget();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ok) {
			// Mismatch is tested first, so two empty fields pass it and reach the empty check. ""
			// and "" shows "请输入您要设置的密码", while "abc" and "abd" shows the mismatch toast.
			if (!et_password1.getText().toString()
					.equals(et_password2.getText().toString())) {
				showToastLong("您再次输入的密码不同");
			} else if(et_password1.getText().toString().equals("")){
				showToastLong("请输入您要设置的密码");
			} else if(et_password2.getText().toString().equals("")){
				showToastLong("请再次输入您要设置的密码");	
			}else{
				getData();
			}
		} else if (v == back) {
			finish();
		}
	}

}
