/*
 * Shows the stored profile, updates one field on the server, and clears the stored login on
 * logout. Tapping a row opens the edit screen with the row index as the request code.
 * onActivityResult builds the full value array, getData posts it, and callBackListData stores it
 * and refreshes the labels only when the server returns status 1. KEYS, ROWS and TEXTS share
 * indices, so a row, its label and its stored key line up by position.
 */
package com.android.youmeihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.util.SharedPreferencesUtils;
import com.util.UtilNet;

import org.json.JSONObject;

/**
 * 设置：个人资料，修改密码，退出登录
 */
public class Activity_Setting extends ActivityBase implements View.OnClickListener {

	// 下标 1-7 即 Activity_Setting_Change 的 num，8、9 是性别、生日（只随资料一起提交）
	private static final String[] KEYS = { "", "user_name", "user_phone", "user_qq", "user_address",
			"user_mail", "user_phone2", "user_address2", "user_sex", "user_birthday" };
	/**
	 * Index 0 of ROWS and TEXTS is a placeholder so the indices match KEYS and the request codes,
	 * which is why every loop starts at 1.
	 */
	private static final int[] ROWS = { 0, R.id.l1, R.id.l2, R.id.l3, R.id.l4, R.id.l5, R.id.l6, R.id.l7 };
	private static final int[] TEXTS = { 0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7 };

	private TextView back, title;
	private LinearLayout l_password;
	private Button b_logout;
	// 正在提交的资料，成功后才存回
	private String[] values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Message 5 is posted by callBackListData when a reply cannot be read, and it shows a
		// retry toast.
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

		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("设置");
		for (int i = 1; i < ROWS.length; i++) {
			findViewById(ROWS[i]).setOnClickListener(this);
		}
		l_password = (LinearLayout) findViewById(R.id.l_password);
		l_password.setOnClickListener(this);
		b_logout = (Button) findViewById(R.id.b_logout);
		b_logout.setOnClickListener(this);
		init_Data();
	}

	private void init_Data() {
		// Only indices 1 to 7 have labels, so sex and birthday are stored but never shown.
		for (int i = 1; i < TEXTS.length; i++) {
			((TextView) findViewById(TEXTS[i])).setText(SharedPreferencesUtils.getStringValue(KEYS[i], ""));
		}
	}

	/**
	 * 提交修改后的个人资料
	 */
	private void getData() {
		// date_Number tells callBackListData which request a reply belongs to; 1 is the profile
		// update.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/updateUser",
				networkInterfaceApi.getData_ChangeUser_Info(values[1], values[2], values[3],
						values[4], values[5], values[6], values[7], values[8], values[9]), true);
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				// Stored values are overwritten only after the server accepts them; on any other
				// status the previous profile stays as it was.
				if (jsonObject.getString("status").equals("1")) {
					for (int i = 1; i < KEYS.length; i++) {
						SharedPreferencesUtils.saveStringValue(KEYS[i], values[i]);
					}
					init_Data();
				}
			} catch (Exception e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity_Setting_Change 以 num 作结果码返回 "data"，返回键则是 RESULT_CANCELED
		if (resultCode == requestCode && data != null) {
			// The array starts from every stored value so the whole profile is sent, and then only
			// the edited index is replaced. For example, editing row 3 sends the stored values 1,
			// 2 and 4 to 9 with the new user_qq.
			values = new String[KEYS.length];
			for (int i = 1; i < KEYS.length; i++) {
				values[i] = SharedPreferencesUtils.getStringValue(KEYS[i], "");
			}
			values[requestCode] = data.getStringExtra("data");
			getData();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == l_password) {
			openActivity(Activity_Change_Password.class);
		} else if (v == b_logout) {
			// Logout blanks every profile key, the id, the password and the login flag, and also
			// turns off the in-memory auto-login switch.
			for (int i = 1; i < KEYS.length; i++) {
				SharedPreferencesUtils.saveStringValue(KEYS[i], "");
			}
			SharedPreferencesUtils.saveStringValue("user_id", "");
			SharedPreferencesUtils.saveStringValue("user_password", "");
			SharedPreferencesUtils.saveBooleanValue("youmeihui_login_user", false);
			ApplicationExtend.is_Auto_Login = false;
			showToastLong("已退出登录");
			finish();
		} else {
			for (int i = 1; i < ROWS.length; i++) {
				if (v.getId() == ROWS[i]) {
					// The row index is both the num extra and the request code. show is true only
					// for rows 2 and 6, the two phone keys.
					startActivityForResult(new Intent(this, Activity_Setting_Change.class)
							.putExtra("num", i).putExtra("show", i == 2 || i == 6), i);
				}
			}
		}
	}
}
