/*
 * Collects a phone number and an SMS code for password recovery, then hands both to
 * Activity_Reset_Password without checking the code itself. Tapping the code link validates the
 * number and sends a request with date_Number set to 1, and callBackListData parses the shared
 * result string by that number. A status of "1" starts the 60-second TimeCount that locks the
 * link. JSON failures post message 5 to mHandler, which shows a retry toast, and the timer is
 * cancelled in onDestroy.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.CountDownTimer;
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

public class Activity_Find_PassWord extends ActivityBase implements View.OnClickListener {

	private EditText et_user;
	private EditText et_verification_code;
	private Button next;
	private TextView back, title, tv_get_data_verification_code;

	/**
	 * Holds the server's content text from the last code request; it is cleared before each new
	 * request and shown as a toast once the reply is parsed.
	 */
	private String str_validcode_content = "";

	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// Only message 5 is handled; callBackListData posts it when a reply can't be parsed or
		// lacks a key.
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

		next = (Button) findViewById(R.id.next);
		next.setOnClickListener(this);

		et_user = (EditText) findViewById(R.id.et_login_username);
		et_verification_code = (EditText) findViewById(R.id.et_verification_code);
		tv_get_data_verification_code = (TextView) findViewById(R.id.tv_get_data_verification_code);
		tv_get_data_verification_code.setOnClickListener(this);

		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("找回密码");

		// Runs for 60 seconds with one tick per second; it is only started by a successful code
		// reply, not here.
		time = new TimeCount(60 * 1000, 1000);
	}

	/**
	 * 获取短信验证码信息
	 */
	private void get_Data_Verification_Code() {
		// Set before send so callBackListData knows this reply belongs to the code request.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/smscodeUser",
				networkInterfaceApi.get_Data_Verification_Code(et_user
						.getText().toString()), true);
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(result);
				str_validcode_content = jsonObject.getString("content");
				// Any status other than "1" still shows the content toast but leaves the link
				// clickable so the user can retry.
				if (jsonObject.getString("status").equals("1"))
					time.start();// 按钮不可点击，开始倒计时

				showToastLong(str_validcode_content);
			} catch (Exception e) {
				mHandler.obtainMessage(5)
						.sendToTarget();
			}
			break;
		case 2:
			try {
				JSONObject jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				 if (jsonObject.getString("status").endsWith("3")){
					 finish();
				 }
			} catch (Exception e) {
				mHandler.obtainMessage(5)
						.sendToTarget();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == next) {
			// Only emptiness is checked here. The number and code go to the server later, from
			// Activity_Reset_Password, which reads them under the keys "userphone" and
			// "validcode".
			if (et_user.getText().toString().equals("")) {
				showToastLong("请输入您的手机号");
			} else if (et_verification_code.getText().toString().equals("")) {
				showToastLong("请输入验证码");
			} else {
				Bundle mBundle = new Bundle();
				mBundle.putString("userphone", et_user.getText().toString());
				mBundle.putString("validcode", et_verification_code.getText().toString());
				openActivity(Activity_Reset_Password.class, mBundle);
			}
		} else if (v == back) {
			finish();
		} else if (v == tv_get_data_verification_code) {
			// The number must be non-empty and pass ApplicationExtend.isMobileNum before any
			// request is sent.
			if (et_user.getText().toString().equals("")) {
				showToastLong("请输入您的手机号");
			} else if (!ApplicationExtend.isMobileNum(et_user.getText()
					.toString())) {
				showToastLong("请输入正确的手机号");
			} else {
				str_validcode_content = "";
				get_Data_Verification_Code();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops pending ticks so they don't update tv_get_data_verification_code after the screen
		// is gone.
		time.cancel();
		super.onDestroy();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tv_get_data_verification_code.setText("获取验证码");
			tv_get_data_verification_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division floors the remaining time, so 59999 ms left shows "59秒".
			// Clickability is reset on each tick, which keeps the link locked for the whole count.
			tv_get_data_verification_code.setClickable(false);
			tv_get_data_verification_code.setText(millisUntilFinished / 1000
					+ "秒");
		}
	}

}
