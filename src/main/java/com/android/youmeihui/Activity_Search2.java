/*
 * Runs a keyword search for goods and shows the matches as a paged list, reusing the same screen
 * layout as the shop search but posting to the goods search endpoint. The search control resets
 * page to 1 and calls getData with the field's text, page and page_size. callBackListData parses
 * result into goods models, replaces or extends the adapter rows and advances page. The list and
 * three status layouts (no data, server error, no network) are shown one at a time, and tapping a
 * status layout repeats the request. A tapped row opens the platform goods detail screen with the
 * goods id and name.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.Activity_Search_2_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.model.Result_Tab_Proprietary_Platform_Detail_Model;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.util.UtilNet;

import java.util.List;

public class Activity_Search2 extends ActivityBase implements OnClickListener {

	private TextView back;
	private LinearLayout l_right;
	private ImageView iv_search;
	private EditText et_search;
	private PullToRefreshListView list;
	private Activity_Search_2_ListAdapter adapter;
	private LinearLayout service_nodata_layout;
	private LinearLayout service_error_layout;
	private LinearLayout service_nonetwork_layout;
	/**
	 * Rows requested per call; sent together with page on every request.
	 */
	private int page_size = 10;
	/**
	 * One-based page to request next. It returns to 1 on a new search and grows only after a reply
	 * with rows, so a retry after an empty or failed reply asks for the same page.
	 */
	private int page = 1;
	private int mode_PullDown = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);

		// Code 5 switches to the server error layout and code 6 to the no-network layout; other
		// codes leave the views as they are.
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
		l_right = (LinearLayout) findViewById(R.id.l_right);
		l_right.setOnClickListener(this);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		adapter = new Activity_Search_2_ListAdapter(this);

		list = (PullToRefreshListView) findViewById(R.id.list);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle mBundle = new Bundle();
				// The first goods row arrives as position 1, so position - 1 is its index in the
				// adapter; id and name come from that one model.
				mBundle.putString(
						"goods_id",
						adapter.getList().get(position - 1).getGoods_id());
				mBundle.putSerializable(
						"goods_name",
						adapter.getList().get(position - 1).getGoods_name());
				openActivity(Activity_Tab_Proprietary_Platform_Detail.class,
						mBundle);
			}

		});
		// With only pull-up enabled, reaching the end of the list and pulling is the sole way to
		// load further pages.
		list.setMode(Mode.PULL_UP_TO_REFRESH);
		list.setAdapter(adapter);
		list.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mode_PullDown = 0;
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Requests the next page without the progress dialog; page was already advanced by
				// the last reply that carried rows.
				mode_PullDown = 1;
				getData(false);
			}
		});

		// These layouts double as retry buttons; onClick handles a tap on any of them the same
		// way.
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
	}

	/**
	 * 发送搜索请求
	 * 
	 * @param is_show
	 *            控制是否显示转圈圈的progressdialog
	 */
	public void getData(boolean is_show) {
		// Marks the pending request so that callBackListData handles its reply in the date_Number
		// 1 branch.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/search",
				networkInterfaceApi.getData_Search(et_search.getText()
						.toString(), page, page_size), is_show);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 请求网络结果回调处理方法
	 */
	public void callBackListData() {
		Gson mGson = new Gson();
		List<Result_Tab_Proprietary_Platform_Detail_Model> goods;
		switch (date_Number) {
		case 0:
			break;
		case 1:
			// Stops the pull-up indicator first, so it ends even when parsing fails or the reply
			// is empty.
			list.onRefreshComplete();
			try {
				goods = mGson
						.fromJson(
								result,
								new TypeToken<List<Result_Tab_Proprietary_Platform_Detail_Model>>() {
								}.getType());
			} catch (JsonSyntaxException e) {
				goods = null;
			}
			// A reply that is no list, or the literal null, shows the error layout as a failed
			// request does; page stays, so a retry asks for the same page.
			if (goods == null) {
				initServiceError();
				break;
			}
			// A first page replaces the adapter contents; later pages append. Either reveals the
			// list, which a retry from a status layout has hidden. For example, after three
			// non-empty replies page is 4.
			if (goods.size() > 0) {
				if (page == 1) {
					adapter.setList(goods);
					initSuccess();
				} else {
					adapter.addList(goods);
					initSuccess();
				}
				page++;
			} else {
				if (page == 1) {
					initNoData();
				} else {
					// An empty page after the first means the end of the results: a toast says so,
					// page is not advanced, and the rows already loaded stay on screen.
					showToastLong("数据加载完毕");
					initSuccess();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == service_nodata_layout || v == service_error_layout
				|| v == service_nonetwork_layout) {
			// A retry leaves page as it is and so asks again for the page that last failed or was
			// empty; all views stay hidden until the reply is handled.
			initLoading();
			getData(true);
		} else if (v == iv_search) {
			// Clears the search text only; no request is sent.
			et_search.setText("");
		} else if (v == l_right) {
			// Only a completely empty field is rejected; whitespace passes and is sent to the
			// server.
			if (et_search.getText().toString().equals("")) {
				showToastLong("请输入你要搜索的内容");
			} else {
				// Resetting page makes the first reply of the new search replace the previous rows
				// rather than add to them.
				page = 1;
				initLoading();
				getData(true);
			}
		}
	}

	/**
	 * Hides all views while a request is pending; the list reappears only via initSuccess on a
	 * non-empty first page or any later page.
	 */
	private void initLoading() {
		list.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * The four view-state methods each make one of the list and the three status layouts visible
	 * and hide the other three.
	 */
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
