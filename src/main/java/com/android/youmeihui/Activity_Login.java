/*
 * Signs a user in with a phone number and password, then caches the returned profile in
 * SharedPreferences. onClick checks that both fields are non-empty and calls getData, which sets
 * date_Number to 1 and sends the credentials; callBackListData then reads the shared result
 * string. On status "1" it stores the phone, sets ApplicationExtend.is_Auto_Login, copies each
 * field of the Gson-parsed Result_UserInfo_Model into preferences, saves the remember choice and
 * closes. The remember toggle is only persisted on a successful login.
 */
package com.android.youmeihui;

import android.os.Bundle;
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

public class Activity_Login extends ActivityBase implements View.OnClickListener {

	private EditText et_user, et_password;
	private Button login;
	private TextView back, title,tv_forget_the_password,tv_registered;
	private LinearLayout remember;

	/**
	 * Seeded from the "youmeihui_login_user" preference in onCreate; later reads use
	 * remember.isSelected() instead.
	 */
	private boolean is_remember = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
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
		
		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(this);

		et_user = (EditText) findViewById(R.id.et_login_username);
		et_password = (EditText) findViewById(R.id.et_login_userpassword);

		// Defaults to true when nothing has been saved yet, so the toggle starts selected on first
		// use.
		is_remember = SharedPreferencesUtils.getBooleanValue_T_F("youmeihui_login_user", true);
		remember.setSelected(is_remember);
		
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("登录");

		tv_forget_the_password = (TextView) findViewById(R.id.tv_forget_the_password);
		tv_forget_the_password.setOnClickListener(this);
		tv_registered = (TextView) findViewById(R.id.tv_registered);
		tv_registered.setOnClickListener(this);
		
		// Prefills the last number that logged in or registered successfully, or an empty string
		// if there is none.
		et_user.setText(SharedPreferencesUtils.getStringValue("login_phone", ""));
	}

	/**
	 * 获取登录信息
	 */
	public void getData() {
		// Tags the reply for callBackListData, which only handles case 1.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/loginUser",
				networkInterfaceApi.getData_Login_Info(
						et_user.getText().toString(),
						et_password.getText().toString()), true);
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			try {
				// A literal "false" or an empty reply is treated as failure before JSON parsing,
				// so it shows the failure toast instead of taking the parse-error path.
				if (result.equals("false") || result.equals("")) {
					showToastLong("登录失败请重试");
				} else {
					JSONObject jsonObject = new JSONObject(result);
					// Any status other than "1" keeps the screen open with a failure toast.
					if (jsonObject.getString("status").equals("1")) {
						
						SharedPreferencesUtils.saveStringValue("login_phone",  et_user.getText().toString());
						ApplicationExtend.is_Auto_Login = true;
						Gson mGson = new Gson();
						// userinfo is a JSON string inside the reply. A missing key or bad JSON
						// throws and ends in message 5, after login_phone and is_Auto_Login have
						// already been set.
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
						
						// The selection state at the moment of success decides the stored flag,
						// which is what onCreate reads next time.
						if (remember.isSelected()) {
							// 记住
							SharedPreferencesUtils.saveBooleanValue("youmeihui_login_user", true);
						} else {
							SharedPreferencesUtils.saveBooleanValue("youmeihui_login_user", false);
						}
						showToastLong("登录成功");
						finish();
					} else {
						showToastLong("登录失败请重试");
					}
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
		if (v == login) {
			if (et_user.getText().toString().equals("")) {
				showToastLong("请输入您的登录账号");
			} else if (et_password.getText().toString().equals("")) {
				showToastLong("请输入您的登录密码");
			} else {
				getData();
			}
		} else if (v == remember) {
			// Flips the selection; nothing is saved until a login succeeds.
			if (remember.isSelected()) {
				remember.setSelected(false);
			} else {
				remember.setSelected(true);
			}
		}else if (v == back) {
			finish();
		}else if (v == tv_registered) {
			// Opening registration or recovery finishes this screen, so it is not kept underneath
			// the new one.
			openActivity(Activity_Registered.class);
			finish();
		}else if (v == tv_forget_the_password) {
			openActivity(Activity_Find_PassWord.class);
			finish();
		}
	}

}
