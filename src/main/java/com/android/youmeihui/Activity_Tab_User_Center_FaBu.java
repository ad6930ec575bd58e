/*
 * Lists the user's own postings, deletes one, or opens the publish screen for one of two types.
 * date_Number routes each reply. A reply to request 1 replaces the adapter list and picks the list
 * or the no-data view. A reply to request 2 removes the deleted row once the server returns status
 * 1. onResume reloads on every return to the screen, which also performs the first load.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.Activity_UC_FangChan_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.model.Result_FangChan_Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.UtilNet;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的发布
 */
public class Activity_Tab_User_Center_FaBu extends ActivityBase implements
		View.OnClickListener {
	private LinearLayout service_nodata_layout, service_error_layout,
			service_nonetwork_layout;
	private TextView back, title, tv_fangchan, tv_zhaopin;
	private ListView list;
	private Activity_UC_FangChan_ListAdapter adapter;
	/**
	 * Must be set before getData_Detele runs. The id is sent to the server and the position is
	 * removed when the reply succeeds, so both must point to the same row.
	 */
	public int delete_position;// 删除index
	public String delete_infoid;// 删除的id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_center_fabu);
		// Message 5, posted when a delete reply cannot be read, shows the error layout; message 6
		// shows the no-network layout.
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
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		// A tap on any of the three status layouts falls through to the last branch of onClick and
		// reloads the list.
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("我的发布");
		tv_fangchan = (TextView) findViewById(R.id.tv_fangchan);
		tv_fangchan.setOnClickListener(this);
		tv_zhaopin = (TextView) findViewById(R.id.tv_zhaopin);
		tv_zhaopin.setOnClickListener(this);
		list = (ListView) findViewById(R.id.mylist);
		adapter = new Activity_UC_FangChan_ListAdapter(this);
		list.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 发布页发布成功后关闭，回到这里时重新加载
		getData();
	}

	private void getData() {
		date_Number = 1;
		// Loading hides the list and every status layout until the reply selects one of them.
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/APIinfo/myInfo",
				networkInterfaceApi.getData_User_Id(), true);
	}

	// 删除信息
	public void getData_Detele(boolean is_show) {
		date_Number = 2;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIinfo/deleteInfo",
				networkInterfaceApi.getData_Delete_myinfo(delete_infoid), is_show);
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			// The whole reply is read as a JSON array of postings, and it replaces the adapter's
			// list.
			List<Result_FangChan_Model> items = new Gson().fromJson(result,
					new TypeToken<List<Result_FangChan_Model>>() {
					}.getType());
			adapter.setList(items);
			// An empty array shows the no-data layout instead of an empty list.
			if (items.size() > 0) {
				initSuccess();
			} else {
				initNoData();
			}
			break;
		case 2:
			try {
				JSONObject jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				if (jsonObject.getString("status").equals("1")) {
					// Removal happens only on the client, using the stored position, so there is
					// no reload after a delete. When the last row goes, the no-data layout
					// replaces the list.
					adapter.getList().remove(delete_position);
					adapter.notifyDataSetChanged();
					if (adapter.getList().size() < 1) {
						initNoData();
					}
				}
			} catch (JSONException e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == tv_fangchan || v == tv_zhaopin) {
			Bundle bundle = new Bundle();
			// type is 1 when tv_fangchan was tapped and 2 for tv_zhaopin.
			bundle.putInt("type", v == tv_fangchan ? 1 : 2);
			openActivity(Activity_Tab_User_Center_FaBu_Fangchan.class, bundle);
		} else {
			// The three status layouts are the only other views with this listener, so each one
			// works as a retry.
			getData();
		}
	}

	/**
	 * Each init method other than this one leaves exactly one of the four views visible; this one
	 * hides all four.
	 */
	private void initLoading() {
		list.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initSuccess() {
		list.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() {
		list.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() {
		list.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() {
		list.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
}
