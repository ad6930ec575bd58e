/*
 * Shows the user's collected goods and lets a row be cancelled. onResume calls getData each time
 * the screen comes back, so the list is refreshed after visiting a goods detail. date_Number tells
 * the two requests apart: 1 is the list fetch, parsed with Gson into the adapter, and 2 is a
 * cancel, whose JSON reply removes the row at delete_position only when status is "1". Tapping a
 * row opens Activity_Tab_User_Center_Proprietary_Platform_Detail with that row's goods_id and
 * goods_name. The error panels retry the list fetch.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.User_Center_MyCollection_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.model.Result_UC_MyCollection_Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.UtilNet;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏: the user's collected goods, reloaded on every resume (goods are collected on the goods
 * detail); a row can be cancelled, a tap opens the goods detail.
 */
public class Activity_Tab_User_Center_MyCollection extends ActivityBase implements
		View.OnClickListener {
	private TextView back, title;
	private ListView list;
	private LinearLayout service_nodata_layout, service_error_layout,
			service_nonetwork_layout;
	private User_Center_MyCollection_ListAdapter adapter;
	/**
	 * The row index saved by cancel and used when the server answers. It is only acted on when the
	 * reply's status is "1".
	 */
	private int delete_position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the order-list layout, which provides the back, title, list and three panel views
		// this screen looks up.
		setContentView(R.layout.activity_user_center_order);
		// Message 5 shows the server-error panel and 6 shows the no-network panel.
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
		title.setText("我的收藏");
		adapter = new User_Center_MyCollection_ListAdapter(this);
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle mBundle = new Bundle();
				mBundle.putString("goods_id", adapter.getList().get(position).getGoods_id());
				mBundle.putString("goods_name", adapter.getList().get(position).getGoods_name());
				openActivity(Activity_Tab_Proprietary_Platform_Detail.class, mBundle);
			}
		});
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate sends no request, so this call also does the first load. It runs again on every
		// return to the screen.
		getData(true);
	}

	/**
	 * date_Number 1 routes the reply to the list branch of callBackListData. is_show is passed to
	 * send unchanged.
	 */
	public void getData(boolean is_show) {
		date_Number = 1;
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/listcollect",
				networkInterfaceApi.getData_User_Id(), is_show);
	}

	/**
	 * Called by the row's "取消收藏"; the row is removed when the server confirms.
	 */
	public void cancel(String collect_id, int position) {
		// Saved before sending because the reply arrives later in callBackListData, which has no
		// other way to know the row.
		delete_position = position;
		// Tag 2 makes callBackListData read the reply as a status and content object instead of a
		// list.
		date_Number = 2;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/deletecollect",
				networkInterfaceApi.getData_CancelCollect(collect_id), true);
	}

	@Override
	public void callBackListData() {
		switch (date_Number) {
		case 1:
			List<Result_UC_MyCollection_Model> collections = new Gson().fromJson(result,
					new TypeToken<List<Result_UC_MyCollection_Model>>() {
					}.getType());
			adapter.setList(collections);
			// Reads the size back from the adapter, so an empty reply shows the no-data panel.
			if (adapter.getList().size() > 0) {
				initSuccess();
			} else {
				initNoData();
			}
			break;
		case 2:
			try {
				JSONObject jsonObject = new JSONObject(result);
				// The server's content message is shown whether or not the cancel succeeded.
				showToastLong(jsonObject.getString("content"));
				if (jsonObject.getString("status").equals("1")) {
					// Removes by index, so this relies on the list still being the one the
					// position came from when cancel was called.
					adapter.getList().remove(delete_position);
					adapter.notifyDataSetChanged();
					// Removing the last row switches to the no-data panel. Otherwise the list
					// stays visible.
					if (adapter.getList().size() < 1) {
						initNoData();
					}
				}
			} catch (JSONException e) {
				// A reply that isn't a JSON object with content and status is only logged, and the
				// list stays as it was.
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only back and the three panels react. Any retry runs the list fetch again.
		if (v == back) {
			finish();
		} else if (v == service_nodata_layout || v == service_error_layout
				|| v == service_nonetwork_layout) {
			getData(true);
		}
	}

	/**
	 * Each init method shows at most one of the list and the three panels and hides the rest.
	 * initLoading hides all four while a fetch runs.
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
