package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.util.UtilNet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知：服务器给当前用户的通知列表
 */
public class Activity_Tab_User_Center_Notice extends ActivityBase implements View.OnClickListener {

	private static final String[] FROM = { "notice_title", "notice_addtime", "notice_content" };

	private TextView back, title;
	private ListView mylist;
	private LinearLayout service_nodata_layout, service_error_layout, service_nonetwork_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_notice);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 5:
					show(service_error_layout);
					break;
				case 6:
					show(service_nonetwork_layout);
					break;
				}
				super.handleMessage(msg);
			}
		};

		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("通知");
		mylist = (ListView) findViewById(R.id.mylist);
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nonetwork_layout.setOnClickListener(this);
		getData();
	}

	/**
	 * 获取通知列表
	 */
	private void getData() {
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/listNotice",
				networkInterfaceApi.getData_User_Id(), true);
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			try {
				JSONArray array = new JSONArray(result);
				List<Map<String, String>> data = new ArrayList<Map<String, String>>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					for (String key : FROM) {
						map.put(key, item.optString(key));
					}
					data.add(map);
				}
				if (data.size() < 1) {
					show(service_nodata_layout);
				} else {
					mylist.setAdapter(new SimpleAdapter(this, data, R.layout.item_user_center_notice, FROM,
							new int[] { R.id.tv_title, R.id.tv_time, R.id.tv_content }));
					show(mylist);
				}
			} catch (Exception e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else {
			getData();
		}
	}

	// 列表与三个状态面板中只显示一个
	private void show(View shown) {
		for (View view : new View[] { mylist, service_nodata_layout, service_error_layout, service_nonetwork_layout }) {
			view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
		}
	}
}
