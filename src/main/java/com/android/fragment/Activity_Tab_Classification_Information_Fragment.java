/*
 * Loads one information category as a paged list inside a pager fragment and opens an item's
 * detail screen on tap. Becoming visible reads the category ids from the arguments and starts the
 * first request through getData, and each pull-up at the list's end asks for the next page. The
 * reply is parsed in callBackListData, which reads the inherited result and date_Number fields,
 * fills or extends the adapter and advances page. The init methods choose which of the list and
 * the three state layouts is visible: none while loading, otherwise one.
 */
package com.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.adapter.Activity_Classification_Information_List_ListAdapter;
import com.android.controls.ApplicationExtend;
import com.android.controls.BaseFragment;
import com.android.httpservice.InterfaceAPI;
import com.android.model.Result_Tab_Classification_Information_List;
import com.android.youmeihui.Activity_Tab_Classification_Information_Detail;
import com.android.youmeihui.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.util.UtilNet;

@SuppressLint("NewApi")
public class Activity_Tab_Classification_Information_Fragment extends
		BaseFragment implements View.OnClickListener {

	private PullToRefreshListView list;
	private Activity_Classification_Information_List_ListAdapter adapter;

	private String info_type_pid = "";
	private String info_type_id = "";
	private int page_size = 10;
	/**
	 * Next page to request, starting at 1; it advances only after a non-empty reply, so a page
	 * that returned nothing is asked for again on the next pull.
	 */
	private int page = 1;
	private int mode_PullDown = -1;

	private LinearLayout service_nodata_layout;
	private LinearLayout service_error_layout;
	private LinearLayout service_nonetwork_layout;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Loads only when nothing is shown yet: a null adapter means no view was built, and page 1
	 * with an empty list means no first page arrived, so returning to a tab that has data sends no
	 * request.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			Bundle bundle = getArguments();
			info_type_pid = bundle.getString("info_type_pid", "");
			info_type_id = bundle.getString("info_type_id", "");
			if (adapter != null) {
				if (page == 1 && adapter.getList().size() < 1)
					getData();
			} else
				getData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.classification_information_list,
				container, false);
		list = (PullToRefreshListView) mView.findViewById(R.id.list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle mBundle = new Bundle();
				// The clicked position is treated as one past the adapter index, so position 1
				// opens the adapter's first item.
				mBundle.putString("info_id",
						adapter.getList().get(position - 1).getInfo_id());
				mBundle.putString("info_type",
						adapter.getList().get(position - 1).getInfo_type());
				openActivity(Activity_Tab_Classification_Information_Detail.class,
						mBundle);
			}
		});
		// A view the pager rebuilds keeps the adapter, and so the pages already loaded.
		if (adapter == null)
			adapter = new Activity_Classification_Information_List_ListAdapter(
					getActivity());
		list.setAdapter(adapter);

		// Only pulling up at the end of the list triggers a load; onPullDownToRefresh records the
		// mode but sends nothing.
		list.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mode_PullDown = 0;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mode_PullDown = 1;
				getData();
			}
		});

		// Messages whose what is 5 or 6 switch the screen to the server error or no network
		// layout; any other code changes nothing.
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

		service_nodata_layout = (LinearLayout) mView
				.findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) mView
				.findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) mView
				.findViewById(R.id.service_nonetwork_layout);

		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);

		// Everything stays hidden until the first non-empty page calls initSuccess; a rebuilt view
		// shows the pages already loaded.
		initLoading();
		if (page > 1)
			initSuccess();

		return mView;
	}

	/**
	 * Sets date_Number to 1 so callBackListData parses the reply as a category list, then sends
	 * both category ids, the application's city_id and the paging values.
	 */
	public void getData() {
		// 分类列表信息
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIinfo/typelistInfo",
				new InterfaceAPI().getData_Classification_ListData(
						info_type_pid, info_type_id,
						ApplicationExtend.city_id, page, page_size), true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_nodata_layout:
			break;
		case R.id.service_error_layout:
			break;
		case R.id.service_nonetwork_layout:
			break;
		}
	}

	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		// The refresh indicator is ended first, whatever the reply holds, so a pull-up never stays
		// spinning.
		list.onRefreshComplete();
		switch (date_Number) {
		case 1:
			Result_Tab_Classification_Information_List model = mGson.fromJson(
					result, Result_Tab_Classification_Information_List.class);
			// An empty list on page 1 means the category has no entries and shows the no-data
			// layout; on a later page it means the end was reached, so only a toast is shown and
			// page stays unchanged.
			if (model.getListInfo().size() < 1) {
				if (page == 1)
					initNoData();
				else
					showToastLong("数据加载完毕");
			} else {
				// Example: the first non-empty reply replaces the adapter's items, makes the list
				// visible and sets page to 2; the next pull-up asks for page 2, its items are
				// appended and page becomes 3.
				if (page == 1) {
					page++;
					adapter.setList(model.getListInfo());
					initSuccess();
				} else {
					page++;
					adapter.addList(model.getListInfo());
				}
			}
			break;

		default:
			break;
		}
	}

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
