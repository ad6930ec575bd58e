/*
 * Lets the user pick from option rows fetched from addInfoconfig for the pid and id pair passed in
 * the intent, then returns the picked rows to the caller. onCreate reads the extras, wires the
 * views and calls getData. getData hides everything and sends the request, and callBackListData
 * parses the reply into Result_Text_Model items, gives them to the adapter and shows either the
 * list or the no-data panel. Messages 5 and 6 on mHandler switch to the error or no-network panel.
 * Tapping 确定 keeps only the rows whose select flag is set and finishes with RESULT_OK.
 */
package com.android.youmeihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.UC_FangChan_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.model.Result_Text_Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.UtilNet;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择房屋配置 / 选择福利待遇（发布页 request 51，确定时以 "data" 返回勾选的项）
 */
public class Activity_Tab_User_Center_FangChan_Type extends ActivityBase
		implements View.OnClickListener {
	/**
	 * These three panels are also retry buttons, because onClick sends every view other than back
	 * and right to getData.
	 */
	private LinearLayout service_nodata_layout, service_error_layout,
			service_nonetwork_layout;
	private TextView back, title, right;
	private ListView list;
	private UC_FangChan_ListAdapter adapter;
	/**
	 * Both are sent to addInfoconfig unchanged, and each is null if the caller left that extra
	 * out.
	 */
	private String info_type_pid, info_type_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_center_fangchan_type);
		info_type_pid = getIntent().getStringExtra("info_type_pid");
		info_type_id = getIntent().getStringExtra("info_type_id");
		// Message 5 shows the server-error panel and 6 shows the no-network panel, and any other
		// code changes nothing.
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
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText(getIntent().getStringExtra("str_title"));
		right = (TextView) findViewById(R.id.right);
		right.setText("确定");
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		list = (ListView) findViewById(R.id.list);
		adapter = new UC_FangChan_ListAdapter(this);
		list.setAdapter(adapter);
		getData();
	}

	private void getData() {
		// Tags the request for the base class. This screen has only one request, so
		// callBackListData never checks the tag.
		date_Number = 1;
		// Hides the list and every panel while the request is in flight, so a retry doesn't leave
		// the old panel showing.
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/APIinfo/addInfoconfig",
				networkInterfaceApi.getData_AddInfoconfig(info_type_pid,
						info_type_id), true);
	}

	@Override
	public void callBackListData() {
		// An empty JSON array gives a list of size 0, which leads to the no-data panel rather than
		// an empty list.
		List<Result_Text_Model> items = new Gson().fromJson(result,
				new TypeToken<List<Result_Text_Model>>() {
				}.getType());
		adapter.setList(items);
		if (items.size() > 0) {
			initSuccess();
		} else {
			initNoData();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == right) {
			ArrayList<Result_Text_Model> selected = new ArrayList<Result_Text_Model>();
			// Keeps rows in adapter order. If nothing is ticked, an empty list is still returned
			// as a successful result.
			for (Result_Text_Model m : adapter.getList()) {
				if (m.isIs_select()) {
					selected.add(m);
				}
			}
			// The caller reads the selection from the extra "data".
			setResult(RESULT_OK, new Intent().putExtra("data", selected));
			finish();
		} else {
			// Reached only from the nodata, error and no-network panels, since back and right are
			// handled above.
			getData();
		}
	}

	/**
	 * Each init method shows at most one of the list and the three panels and hides the rest, so
	 * calling any of them fully replaces the previous state. initLoading hides all four.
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
