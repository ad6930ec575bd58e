/*
 * Registers a new account by phone number, SMS code and password, and on success signs the user in
 * by caching the returned profile. Two requests share the result field and are told apart by
 * date_Number: 1 for the SMS code and 2 for registration, and callBackListData branches on it. A
 * successful code reply starts the 60-second TimeCount that locks the code link. A successful
 * registration stores the same preference keys as Activity_Login, marks auto-login and remember,
 * and closes the screen.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_UserInfo_Model;
import com.google.gson.Gson;
import com.util.SharedPreferencesUtils;
import com.util.UtilNet;

import org.json.JSONObject;

public class Activity_Registered extends ActivityBase implements View.OnClickListener {

	private EditText et_user, et_verification_code, et_password;
	private Button registered;
	private TextView back, title, tv_get_data_verification_code, tv_xieyi;
	private LinearLayout remember;

	/**
	 * Content text of the last code reply; it is cleared before each code request.
	 */
	private String str_validcode_content = "";

	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered);
		// callBackListData posts message 5 when either reply can't be parsed.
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

		remember = (LinearLayout) findViewById(R.id.remember);
		remember.setOnClickListener(this);

		tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
		tv_xieyi.setOnClickListener(this);

		registered = (Button) findViewById(R.id.registered);
		registered.setOnClickListener(this);

		et_user = (EditText) findViewById(R.id.et_login_username);
		et_verification_code = (EditText) findViewById(R.id.et_verification_code);
		et_password = (EditText) findViewById(R.id.et_login_userpassword);

		tv_get_data_verification_code = (TextView) findViewById(R.id.tv_get_data_verification_code);
		tv_get_data_verification_code.setOnClickListener(this);

		// The agreement toggle starts selected; onClick blocks registration while it is
		// deselected.
		remember.setSelected(true);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("注册");

		// Runs for 60 seconds with one tick per second; it is started only after a code reply with
		// status "1".
		time = new TimeCount(60 * 1000, 1000);
	}

	/**
	 * 获取注册信息
	 */
	private void getData() {
		// Tag 2 routes the reply to the registration branch; the number, password and code are
		// read from the fields at send time.
		date_Number = 2;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/registerUser",
				networkInterfaceApi.getData_Refistered_Info(
						et_user.getText().toString(),
						et_password.getText().toString(),
						et_verification_code.getText().toString()), true);
	}

	/**
	 * 获取注册短信验证码信息
	 */
	private void get_Data_Verification_Code() {
		// Tag 1 routes the reply to the code branch of callBackListData.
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
				// Other statuses still show the server text but leave the link usable for another
				// try.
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
				// The content text is shown for every parsed reply, success or not; only status
				// "1" goes on to store the profile.
				showToastLong(jsonObject.getString("content"));
				if (jsonObject.getString("status").equals("1")) {
					SharedPreferencesUtils.saveStringValue("login_phone",  et_user.getText().toString());
					ApplicationExtend.is_Auto_Login = true;
					Gson mGson = new Gson();
					// Same copy as in Activity_Login: each model field goes to a preference key of
					// the same name, so screens reading those keys see the new account.
					Result_UserInfo_Model user = mGson.fromJson(jsonObject.getString("userinfo"), Result_UserInfo_Model.class);
					SharedPreferencesUtils.saveStringValue("user_id", user.getUser_id());
					SharedPreferencesUtils.saveStringValue("user_num", user.getUser_num());
					SharedPreferencesUtils.saveStringValue("user_name", user.getUser_name());
					SharedPreferencesUtils.saveStringValue("user_password", user.getUser_password());
					SharedPreferencesUtils.saveStringValue("user_status", user.getUser_status());
					SharedPreferencesUtils.saveStringValue("user_integral", user.getUser_integral());
					SharedPreferencesUtils.saveStringValue("user_qq", user.getUser_qq());
					SharedPreferencesUtils.saveStringValue("user_mail", user.getUser_mail());
					SharedPreferencesUtils.saveStringValue("user_phone", user.getUser_phone());
					SharedPreferencesUtils.saveStringValue("user_address", user.getUser_address());
					SharedPreferencesUtils.saveStringValue("user_phone2", user.getUser_phone2());
					SharedPreferencesUtils.saveStringValue("user_address2", user.getUser_address2());
					SharedPreferencesUtils.saveStringValue("user_addtime", user.getUser_addtime());
					SharedPreferencesUtils.saveStringValue("vip", user.getVip());
					SharedPreferencesUtils.saveStringValue("next_integral", user.getNext_integral());
					SharedPreferencesUtils.saveStringValue("vip_content", user.getVip_content());
					SharedPreferencesUtils.saveStringValue("userinfo", user.getUserinfo());
					SharedPreferencesUtils.saveStringValue("user_sex", user.getUser_sex());
					SharedPreferencesUtils.saveStringValue("user_birthday", user.getUser_birthday());
					SharedPreferencesUtils.saveStringValue("mybill", user.getMybill());
					// finish() only schedules the close, so the remember flag below is still
					// saved. It is always true here, unlike Activity_Login, which uses the toggle.
					finish();
					SharedPreferencesUtils.saveBooleanValue("youmeihui_login_user", true);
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
		// Checks run in order: number present, number valid, code present, password present,
		// agreement selected. The first failure shows its toast and stops; for example, an empty
		// code with a valid number shows "请输入验证码" even if the password is also empty.
		if (v == registered) {
			if (et_user.getText().toString().equals("")) {
				showToastLong("请输入您的手机号");
			} else if (!ApplicationExtend.isMobileNum(et_user.getText()
					.toString())) {
				showToastLong("请输入正确的手机号");
			} else if (et_verification_code.getText().toString().equals("")) {
				showToastLong("请输入验证码");
			} else if (et_password.getText().toString().equals("")) {
				showToastLong("请输入您要设置的密码");
			} else if (!remember.isSelected()) {
				showToastLong("请选择阅读协议");
			} else {
				getData();
			}
		} else if (v == remember) {
			if (remember.isSelected()) {
				remember.setSelected(false);
			} else {
				remember.setSelected(true);
			}
		} else if (v == back) {
			finish();
		} else if (v == tv_get_data_verification_code) {
			// Same number checks as registration, without the code, password or agreement checks.
			if (et_user.getText().toString().equals("")) {
				showToastLong("请输入您的手机号");
			} else if (!ApplicationExtend.isMobileNum(et_user.getText()
					.toString())) {
				showToastLong("请输入正确的手机号");
			} else {
				str_validcode_content = "";
				get_Data_Verification_Code();
			}
		} else if (v == tv_xieyi) {
			// WebActivity receives the int extra "title" set to 1.
			Bundle mBundle = new Bundle();
			mBundle.putInt("title", 1);
			openActivity(WebActivity.class, mBundle);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so no tick updates the link after the activity is destroyed.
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
			// Remaining seconds are floored, so 30500 ms shows "30秒". The link stays unclickable
			// until onFinish restores its label.
			tv_get_data_verification_code.setClickable(false);
			tv_get_data_verification_code.setText(millisUntilFinished / 1000
					+ "秒");
		}
	}

}
