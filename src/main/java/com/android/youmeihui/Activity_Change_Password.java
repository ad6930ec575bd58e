/*
 * Changes the signed-in user's password. onClick checks the three text fields locally and only
 * then calls getData, which posts the old and new passwords. The server's reply is handled in
 * callBackListData, which shows the server's message text. A reply that cannot be read is routed
 * through the handler as message 5 and shown as a generic failure toast.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.util.UtilNet;

import org.json.JSONObject;

/**
 * 修改密码
 *
 */
public class Activity_Change_Password extends ActivityBase implements OnClickListener{
	private TextView back;
	private TextView title;
	private TextView tv_user_phone ;//用户手机号码
	/**
	 * The confirm field is used only for the local match check; only the old and new passwords are
	 * sent.
	 */
	private EditText et_password0,et_password1,et_password2; //旧密码，新密码，确认密码
	private Button ok;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// Message 5 is posted by callBackListData when the reply cannot be parsed.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 5:
					showToastLong("获取数据失败请重试");
					break;
				}
				super.handleMessage(msg);
			}
		};
		
		ok=(Button)findViewById(R.id.ok);
		ok.setOnClickListener(this);
		et_password0=(EditText)findViewById(R.id.et_login_userpassword0);
		et_password1=(EditText)findViewById(R.id.et_login_userpassword1);
		et_password2=(EditText)findViewById(R.id.et_login_userpassword2);
		
		back = (TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView)findViewById(R.id.title);
		title.setText("修改密码");
	}
	
	/**
	 * date_Number 1 tells callBackListData that the pending result is the password-change reply.
	 */
	public void getData(){
		date_Number=1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/updatepass",networkInterfaceApi.getData_ChangePassWord_Info(et_password0.getText().toString(), et_password1.getText().toString()), true);
	}
	
	@Override
	public void callBackListData() {
		switch (date_Number)
		{
		case 1:
			// Any failure, such as a body that is not JSON or has no "content" key, goes to the
			// handler instead of the toast.
			try {
				JSONObject jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
			} catch (Exception e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v){
		if (v == ok) 
		{
			// The match check runs first. If old is "", new is "a" and confirm is "a", the fields
			// match, so the old-password prompt is shown. Two empty new fields also match and are
			// caught by the later empty checks.
			if (!et_password1.getText().toString().equals(et_password2.getText().toString())) 
			{
				showToastLong("您再次输入的密码不同");
			}else if (et_password0.getText().toString().equals("")) {
				showToastLong("请输入您的旧密码");
			}else if (et_password1.getText().toString().equals("")) {
				showToastLong("请输入您要设置的新密码");
			}else if (et_password2.getText().toString().equals("")) {
				showToastLong("请再次输入您要设置的密码");
			}else {
				getData();
			}
		}
		else if (v == back) {
			finish();
		}
	}

}
