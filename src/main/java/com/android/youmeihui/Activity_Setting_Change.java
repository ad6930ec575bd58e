/*
 * Edits one text value and returns it to the calling screen, with the field chosen by the num
 * extra. onCreate reads the show, num and text extras: show switches the field to phone input, and
 * num picks the hint and, for codes 12 to 19, fills in the current text and sometimes enlarges the
 * field. The ok button checks the text against num and then hands it back with num as the result
 * code. For code 19, a second button plays the entered address as a video.
 */
package com.android.youmeihui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;

public class Activity_Setting_Change extends ActivityBase implements
		OnClickListener {

	private Button ok;
	private Button look;
	private EditText et1;
	private TextView back;
	private TextView title;
	private boolean is_show_phone = false;
	/**
	 * Field code from the caller; it selects the hint, the check made on ok and the result code.
	 * When the extra is absent it is 0, which matches no case.
	 */
	private int num = 0;
	private String str_show = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_change);

		is_show_phone = getIntent().getBooleanExtra("show", false);
		num = getIntent().getIntExtra("num", 0);
		str_show = getIntent().getStringExtra("text");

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
		look = (Button) findViewById(R.id.look);
		look.setOnClickListener(this);
		et1 = (EditText) findViewById(R.id.et1);
		if (is_show_phone) {
			et1.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("修改信息");
		// Codes 1 to 7 start empty with only a hint, while 12 to 19 are prefilled with str_show;
		// unlisted codes leave the field with no hint.
		switch (num) {
		case 1:
			et1.setHint("请输入修改的姓名");
			break;
		case 2:
			et1.setHint("请输入修改的手机号");
			break;
		case 3:
			et1.setHint("请输入修改的QQ");
			break;
		case 4:
			et1.setHint("请输入修改的地址");
			break;
		case 5:
			et1.setHint("请输入修改的邮箱");
			break;
		case 6:
			et1.setHint("请输入修改的备用号码");
			break;
		case 7:
			et1.setHint("请输入修改的备用地址");
			// Fixed height in pixels for the longer text entries.
			et1.setHeight(300);
			break;
		case 12:
			et1.setHint("请输入店铺简称");
			et1.setText(str_show);
			break;
		case 13:
			et1.setHint("请输入店铺名称");
			et1.setText(str_show);
			break;
		case 14:
			et1.setHint("请输入联系人");
			et1.setText(str_show);
			break;
		case 15:
			et1.setHint("请输入联系电话");
			et1.setText(str_show);
			break;
		case 16:
			et1.setHint("请输入店铺介绍");
			et1.setHeight(300);
			et1.setText(str_show);
			break;
		case 17:
			et1.setHint("请输入店铺地址");
			et1.setHeight(300);
			et1.setText(str_show);
			break;
		case 19:
			et1.setHint("请输入店铺视频地址");
			et1.setHeight(300);
			et1.setText(str_show);
			look.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 请求网络结果回调处理方法
	 */
	public void callBackListData() {
		// Every branch is empty, so a reply reaching this method changes nothing.
		switch (date_Number) {
		case 0:
			break;
		case -1:
			break;
		default:
			break;
		}
	}

	private void back() {
		Bundle mBundle = new Bundle();
		mBundle.putString("data", et1.getText().toString());
		// The Intent only carries the data extra back; setResult hands it to the activity that
		// started this one, with num as the result code.
		Intent intent = new Intent(this, Activity_Setting.class);
		intent.putExtras(mBundle);
		setResult(num, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == ok) {
			if (et1.getText().toString().equals("")) {
				showToastLong("请输入您要需改的内容");
			} else if (num == 2 || num == 15 || num == 6) {
				// Codes 2, 6 and 15 must pass the mobile number check and code 5 the email check
				// below; all other codes return any non-empty text.
				if (!ApplicationExtend.isMobileNum(et1.getText().toString())) {
					showToastLong("请输入正确的手机号");
				} else {
					back();
				}
			} else if (num == 5) {
				if (!ApplicationExtend.isEmail(et1.getText().toString())) {
					showToastLong("请输入正确的邮箱");
				} else {
					back();
				}
			} else {
				back();
			}
		} else if (v == back) {
			// Finishing without setResult returns RESULT_CANCELED, so the caller receives no data.
			finish();
		} else if (v == look) {
			if (!et1.getText().toString().equals("")) {
				Intent it = new Intent("com.cooliris.media.MovieView");
				// This replaces the action given to the constructor, so the intent becomes a plain
				// view request for the typed address as video/mp4.
				it.setAction(android.content.Intent.ACTION_VIEW);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Uri data = Uri.parse(et1.getText().toString() + "");
				it.setDataAndType(data, "video/mp4");
				startActivity(it);
			} else {
				showToastLong("暂无视频");
			}
		}
	}
}
