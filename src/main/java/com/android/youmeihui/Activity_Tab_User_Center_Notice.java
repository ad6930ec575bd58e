/*
 * Fetches the current user's notices from listNotice and shows them as a SimpleAdapter list.
 * callBackListData copies the three FROM keys from each JSON object into a map, then shows the
 * list, or the no-data panel if the array is empty. A parse failure posts message 5, which shows
 * the error panel through mHandler, just as message 6 shows the no-network panel. Tapping any
 * panel fetches again.
 */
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

	/**
	 * These keys do two jobs: they are read from each JSON object and used as SimpleAdapter's
	 * from-keys. They pair by position with tv_title, tv_time and tv_content.
	 */
	private static final String[] FROM = { "notice_title", "notice_addtime", "notice_content" };

	private TextView back, title;
	private ListView mylist;
	private LinearLayout service_nodata_layout, service_error_layout, service_nonetwork_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_notice);
		// Messages 5 and 6 switch to the error and no-network panels. This file also posts message
		// 5 itself when parsing fails.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 5:
					initServiceError();
					break;
				case 6:
					initNoNetWork();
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
		// Unlike a loading state, nothing is hidden here, so on a retry the panel that was tapped
		// stays visible until the reply is handled.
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
						// optString returns "" for a missing key, so every row map has all three
						// keys and the adapter never sees a gap.
						map.put(key, item.optString(key));
					}
					data.add(map);
				}
				// An empty array shows the no-data panel, and the list adapter is left as it was.
				if (data.size() < 1) {
					initNoData();
				} else {
					// A new adapter is built on each successful load, which replaces the old rows
					// entirely.
					mylist.setAdapter(new SimpleAdapter(this, data, R.layout.item_user_center_notice, FROM,
							new int[] { R.id.tv_title, R.id.tv_time, R.id.tv_content }));
					initSuccess();
				}
			} catch (Exception e) {
				// Any failure, such as a reply that isn't a JSON array, is shown as a server error
				// instead of crashing the callback.
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Any view other than back is one of the three panels, so the click acts as a retry.
		if (v == back) {
			finish();
		} else {
			getData();
		}
	}

	/**
	 * Only four states exist here because there is no separate loading view. Each method makes
	 * exactly one of the list and the three panels visible.
	 */
	private void initSuccess() {
		mylist.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() {
		mylist.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() {
		mylist.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() {
		mylist.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
}
