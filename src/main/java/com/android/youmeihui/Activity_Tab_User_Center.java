/*
 * Shows the user centre: cached profile values, login state, and entry points to orders, cart,
 * favourites, publishing, shop management and an update check. onResume redraws the profile from
 * SharedPreferences and, when logged in, asks for the shop status. Each request stores a code in
 * date_Number so callBackListData knows which reply it is handling. The status reply is kept in
 * model, and to_manage_shop uses its status to pick a screen. The version reply can open
 * Exit_Dialog, which starts UpdateService with the download link.
 */
package com.android.youmeihui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Stores_Status_Mode;
import com.google.gson.Gson;
import com.util.SharedPreferencesUtils;
import com.util.UtilNet;
import com.youmeihui.service.UpdateService;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Tab_User_Center extends ActivityBase implements
		View.OnClickListener {
	private LinearLayout l1, l11, l2, l3, l4, l5, l6, kefu;
	private RelativeLayout r_login;
	private Button b_setting,b_login,b_kefu;
	
	private TextView tv_name,tv_jifen,tv_jibie,tv_next_jifen,tv4;
	private LinearLayout l_login;
	private ImageView user_center_notice;
	
	/**
	 * Last shop-status reply; it stays null until a status request succeeds, and l3 clicks read
	 * it.
	 */
	private Result_Stores_Status_Mode model;
	
	private Button look_class_description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_center);

		// The switch has no cases, so every message goes straight to the default handling.
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {

				}
				super.handleMessage(msg);
			}

		};
		
		b_setting = (Button) findViewById(R.id.b_setting);
		b_setting.setOnClickListener(this);
		
		l1 = (LinearLayout) findViewById(R.id.l1);
		l1.setOnClickListener(this);
		
		l11 = (LinearLayout) findViewById(R.id.l11);
		l11.setOnClickListener(this);
		
		l2 = (LinearLayout) findViewById(R.id.l2);
		l2.setOnClickListener(this);
		
		l3 = (LinearLayout) findViewById(R.id.l3);
		l3.setOnClickListener(this);
		
		l4 = (LinearLayout) findViewById(R.id.l4);
		l4.setOnClickListener(this);
		
		tv4 = (TextView)findViewById(R.id.tv4);
		
		l5 = (LinearLayout) findViewById(R.id.l5);
		l5.setOnClickListener(this);
		
		l6 = (LinearLayout) findViewById(R.id.l6);
		l6.setOnClickListener(this);
		
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_jifen = (TextView)findViewById(R.id.tv_jifen);
		tv_jibie = (TextView)findViewById(R.id.tv_jibie);
		tv_next_jifen = (TextView)findViewById(R.id.tv_next_jifen);
		
		l_login = (LinearLayout)findViewById(R.id.l_login);
		r_login = (RelativeLayout) findViewById(R.id.r_login);
		b_login = (Button)findViewById(R.id.b_login);
		b_login.setOnClickListener(this);
		
		user_center_notice = (ImageView)findViewById(R.id.user_center_notice);
		user_center_notice.setOnClickListener(this);
		
		kefu = (LinearLayout) findViewById(R.id.kefu);
		kefu.setOnClickListener(this);
		
		b_kefu = (Button) findViewById(R.id.b_kefu);
		b_kefu.setOnClickListener(this);
		
		look_class_description = (Button)findViewById(R.id.look_class_description);
		look_class_description.setOnClickListener(this);
	}

	private void init_Data() {
		// Each value is read from preferences, and an empty value shows a placeholder; for
		// example, an empty "vip" shows "V0".
		tv_name.setText(SharedPreferencesUtils.getStringValue("user_name", "").equals("") ? "请填写姓名" : SharedPreferencesUtils.getStringValue("user_name", ""));
		tv_jifen.setText(SharedPreferencesUtils.getStringValue("user_integral", "").equals("") ? "暂无积分信息" : SharedPreferencesUtils.getStringValue("user_integral", ""));
		tv_jibie.setText(SharedPreferencesUtils.getStringValue("vip", "").equals("") ? "V0" : SharedPreferencesUtils.getStringValue("vip", ""));
		tv_next_jifen.setText(SharedPreferencesUtils.getStringValue("next_integral", "").equals("") ? "暂无数据" : SharedPreferencesUtils.getStringValue("next_integral", ""));
		// The login prompt shows if the name or id is missing or auto-login is off. INVISIBLE
		// keeps the space of the profile block, unlike GONE in the other branch.
		if (SharedPreferencesUtils.getStringValue("user_name", "").equals("") || SharedPreferencesUtils.getStringValue("user_id", "").equals("") || !ApplicationExtend.is_Auto_Login) {
			l_login.setVisibility(View.VISIBLE);
			r_login.setVisibility(View.INVISIBLE);
		}else {
			l_login.setVisibility(View.GONE);
			r_login.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		init_Data();
		// Status is fetched again on every resume, so tv4 and model follow changes made on the
		// screens this one opens.
		if (ApplicationExtend.is_Auto_Login) {
			get_Stores_Status(1, false);
		}
	}
	
	/**
	 * 获取店铺状态
	 */
	private void get_Stores_Status(int num, boolean isshow) {
		// num becomes the callBackListData branch: 1 only updates tv4, 2 also opens the matching
		// shop screen.
		date_Number = num;
		send(UtilNet.SERVER_URL+"/index.php/Home/APIuser/statuscompany", networkInterfaceApi.getData_User_Id(), false);
	}
	
	/**
	 * 获取版本信息
	 */
	private void get_Version() {
		date_Number = 4;
		// Sends the version string from resources; code 4 routes the reply to the version branch.
		send(UtilNet.SERVER_URL+"/index.php/Home/API/version", networkInterfaceApi.getData_Version(getString(R.string.version)), true);
	}

	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		// The branch follows whichever request last set date_Number: 1 from onResume, 2 from an l3
		// click, 4 from l6.
		switch (date_Number) {
			case 1:
				model = mGson.fromJson(result, Result_Stores_Status_Mode.class);
				if (model != null) {
					tv4.setText(model.getContent());
				}
				break;
			case 2:
				model = mGson.fromJson(result, Result_Stores_Status_Mode.class);
				if (model != null) {
					tv4.setText(model.getContent());
					to_manage_shop();
				}
				
				break;
			case 4:
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A status of "0" opens the update dialog with content, link and text. Any
					// other status counts as up to date. A malformed reply is only printed.
					if (jsonObject.getString("status").equals("0")) {
						flog_exit(jsonObject.getString("content"), jsonObject.getString("link_android"), jsonObject.getString("text"));
					}else {
						Toast.makeText(this, "已经是最新版本", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Calling support and the version check work without login; every other view needs
		// is_Auto_Login.
		if (v == kefu || v== b_kefu) {
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:000-0000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			if (v == l6) {
				get_Version();
			}else {
				if (ApplicationExtend.is_Auto_Login) {
					if (v == b_setting) {
						openActivity(Activity_Setting.class);
					}else if(v == l1){
						openActivity(Activity_Tab_User_Center_Order.class);
					}else if (v == l2) {
						//购物车
						openActivity(Activity_Tab_User_Center_ShopTrolley.class);
					}else if (v == l3) {
						//店铺管理
						if (model == null) {
							showToastLong("正在获取店铺状态");
							get_Stores_Status(2, true);
						}else {
							to_manage_shop();
						}
					}else if (v == l4) {
						//我的收藏
						openActivity(Activity_Tab_User_Center_MyCollection.class);
					}else if (v == l5) {
						openActivity(Activity_Tab_User_Center_FaBu.class);
					}else if (v == b_login) {
						// When logged out, the outer else also opens the login screen, so b_login
						// opens it in both states.
						openActivity(Activity_Login.class);
					}else if (v == user_center_notice) {
						openActivity(Activity_Tab_User_Center_Notice.class);
					}else if(v == look_class_description){
						Bundle bundle = new Bundle();
						bundle.putInt("title", 2);
						openActivity(WebActivity.class, bundle);
						
					}else if (v == l11) {
						Bundle bundle = new Bundle();
						bundle.putInt("title", 3);
						bundle.putString("url", SharedPreferencesUtils.getStringValue("mybill", ""));
						openActivity(WebActivity.class, bundle);
					}
				}else {
					showToastLong("请先登录");
					openActivity(Activity_Login.class);
				}
			}
		}
	}

	private void to_manage_shop() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", model);
		// Status 0 opens the application form, 1 store management, 2 the agreement with flag 0, 3
		// payment; any other value opens nothing.
		switch (model.getStatus()) {
		case 0:
			openActivity(Activity_Tab_User_Center_Appley_Shop.class,bundle);
			break;
		case 1:
			openActivity(Activity_User_Center_Manage_Stores.class,bundle);
			break;
		case 2:
			bundle.putInt("flag", 0);
			openActivity(Activity_Tab_User_Center_Appley_Shop_XieYI.class,bundle);
			break;
		case 3:
			openActivity(Activity_Tab_User_Center_Appley_Shop_Pay.class,bundle);
			break;
		}
	}

	/** 升级提示框 */
	private void flog_exit(String message, String str_url, String text) {
		Exit_Dialog dlg = new Exit_Dialog(Activity_Tab_User_Center.this,
				R.style.dlg_priority, message, str_url, text);
		dlg.show();
		// The width is changed after show, and is set to ApplicationExtend.width minus 100.
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		lp.width = ApplicationExtend.width - 100;
		dlg.getWindow().setAttributes(lp);
	}

	/**
	 * 升级提示框
	 */
	public class Exit_Dialog extends Dialog implements android.view.View.OnClickListener {

		private Button b_back, b_ok;
		private TextView title_text, dlg_priority_titlebar_title;
		/**
		 * The message, download link and extra text come from the version reply, through
		 * flog_exit.
		 */
		private String str_message = "", str_url = "", str_text;

		public Exit_Dialog(Context context) {
			super(context);
		}

		public Exit_Dialog(Context context, int theme, String str_message, String str_url, String str_text) {
			super(context, theme);
			this.str_message = str_message;
			this.str_url = str_url;
			this.str_text = str_text;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.exit);
			// Only the two buttons close the dialog; a tap outside it does not.
			setCanceledOnTouchOutside(false);

			b_ok = (Button) findViewById(R.id.ok);
			b_ok.setOnClickListener(this);
			b_ok.setText("升级");
			title_text = (TextView) findViewById(R.id.title_text);
			title_text.setText(str_message);

			dlg_priority_titlebar_title = (TextView)findViewById(R.id.dlg_priority_titlebar_title);
			dlg_priority_titlebar_title.setText("升级提示");

			b_back = (Button) findViewById(R.id.back);
			b_back.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == b_back) {
				dismiss();
				
			}else if (v == b_ok) {
				// 版本更新
				dismiss();
				
				Intent serviceLauncher = new Intent(
						getApplicationContext(), UpdateService.class);
				serviceLauncher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				serviceLauncher.putExtra("url", str_url);
				serviceLauncher.putExtra("text", str_text);
				startService(serviceLauncher);
				
			}
		}
	}
}
