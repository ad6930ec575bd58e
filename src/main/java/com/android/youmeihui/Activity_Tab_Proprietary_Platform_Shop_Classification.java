/*
 * Shows one goods category as a paged, sortable list. onCreate reads the category ids from the
 * intent, wires the views and makes the first request. Each request goes through getData, which
 * sets date_Number to 1 so callBackListData parses the reply in its case 1. The fields page,
 * list_order and goods_type_id are shared state that the sort tabs, the category menu and pull-up
 * all change before calling getData. The init* methods switch between the list and the three
 * status views.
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

import com.android.adapter.Activity_Proprietary_Platform_Shop_Classification_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model;
import com.android.model.Result_Tab_Proprietary_Platform_Shop_Classification_ListType_Model;
import com.android.model.Result_Tab_Proprietary_Platform_Shop_Classification_Model;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.util.UtilNet;
import com.view.PopMenu;

import java.util.ArrayList;
import java.util.List;

public class Activity_Tab_Proprietary_Platform_Shop_Classification extends ActivityBase implements View.OnClickListener{
	private TextView back, title, tv_jiage, tv_xiaoliang, tv_time, tv_feilei;
	private PullToRefreshListView list;
	private Result_Tab_Proprietary_Platform_Shop_Classification_Model model;
	private Activity_Proprietary_Platform_Shop_Classification_ListAdapter adapter;
	private LinearLayout l_feilei, service_nodata_layout, service_error_layout, service_nonetwork_layout;
	
	private PopMenu popMenu;
	/**
	 * Both ids come from the intent; only goods_type_id changes later, through the category menu.
	 */
	private String goods_type_pid = "", goods_type_id = "";
	/**
	 * Rows asked for per request; page is the next page to fetch and only moves forward on a
	 * non-empty reply.
	 */
	private int page_size = 10;
	private int page = 1;
	private String list_order = "1";
	private int mode_PullDown = -1;// 顶部或低部状态 0为顶部,1为低部
	
	private List<Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model> listGoods = new ArrayList<Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model>();
	/**
	 * Parallel arrays filled from the same reply, so index i of str_name is the label for the id
	 * at str_type[i].
	 */
	private String[] str_name = null, str_type = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_proprietary_platform_shop_classification);
		
		goods_type_pid = getIntent().getStringExtra("goods_type_pid");
		goods_type_id = getIntent().getStringExtra("goods_type_id");
		
		// Messages with what 5 show the server-error view and 6 the no-network view; other codes
		// are passed on unchanged.
		mHandler = new Handler() {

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
		
		back = (TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView)findViewById(R.id.title);
		title.setText("商品分类");
		
		popMenu = new PopMenu(this);
		popMenu.setOnItemClickListener(popmenuItemClickListener);
		
		tv_jiage = (TextView)findViewById(R.id.tv_jiage);
		tv_jiage.setOnClickListener(this);
		
		tv_xiaoliang = (TextView)findViewById(R.id.tv_xiaoliang);
		tv_xiaoliang.setOnClickListener(this);
		
		tv_time = (TextView)findViewById(R.id.tv_time);
		tv_time.setOnClickListener(this);
		
		tv_feilei = (TextView)findViewById(R.id.tv_feilei);
		
		l_feilei = (LinearLayout)findViewById(R.id.l_feilei);
		l_feilei.setOnClickListener(this);
		
		adapter = new Activity_Proprietary_Platform_Shop_Classification_ListAdapter(this, listGoods);
		list = (PullToRefreshListView)findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle pBundle = new Bundle();
				// Row positions are one ahead of listGoods, so position 1 opens listGoods.get(0).
				pBundle.putString("goods_id", listGoods.get(position - 1).getGoods_id());
				pBundle.putSerializable("goods_name", listGoods.get(position - 1).getGoods_name());
				openActivity(Activity_Tab_Proprietary_Platform_Detail.class, pBundle);
			}
		});
		// Only pull-up loads more; pull-down just records the direction and sends no request.
		list.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		list.setAdapter(adapter);
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mode_PullDown = 0;
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mode_PullDown = 1;
				// false passes is_show to send, so a pull-up request differs from the tab, menu
				// and retry requests, which pass true.
				getData(false);
			}
		});
		
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		
		initLoading();
		getData(true);
	}
	
	/**
	 * 发送网络请求,获取数据
	 */
	public void getData(boolean is_show) {
		// date_Number selects the branch callBackListData takes when the reply arrives.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/listGoods", networkInterfaceApi.getData_Proprietary_Platform_Shop_Classification(goods_type_pid, goods_type_id, ApplicationExtend.city_id, list_order, page, page_size), is_show);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		// Only case 1 exists here, so a reply arriving with any other date_Number is ignored.
		switch (date_Number) {
		case 1:
			// Ends the pull-up spinner before parsing, so it stops even when the reply cannot be
			// parsed.
			list.onRefreshComplete();
			try {
				model = mGson.fromJson(result, Result_Tab_Proprietary_Platform_Shop_Classification_Model.class);
			} catch (JsonSyntaxException e) {
				model = null;
			}
			// A reply that is no goods object, or the literal null, shows the error view as a failed
			// request does; page stays, so a retry asks for the same page.
			if (model == null) {
				initServiceError();
				break;
			}
			if (model.getListGoods().size() > 0) {
				// Page 1 replaces the rows and rebuilds the category menu. Later pages append rows
				// without touching the menu.
				if (page == 1) {
					listGoods.clear();
					listGoods.addAll(model.getListGoods());
					adapter.setList(model.getListGoods());
					
					initSuccess();
					
					popMenu.deleteItems();
					// The arrays are rebuilt at the size of listType, so a shorter list drops
					// stale entries from the menu.
					str_name = new String[model.getListType().size()];
					str_type = new String[model.getListType().size()];
					for (int i = 0; i < model.getListType().size(); i++) {
						str_type[i] = model.getListType().get(i).getGoods_type_id();
						str_name[i] = model.getListType().get(i).getGoods_type_name();
					}
					popMenu.addItems(str_name);
				}else {
					listGoods.addAll(model.getListGoods());
					adapter.addList(model.getListGoods());
					
					// A later page shows the list again after a retry from a status view hid it.
					initSuccess();
				}
				// Example: a first reply of 10 rows moves page to 2, and the next pull-up asks for
				// page 2.
				page++;
			}else {
				// An empty page 1 means the category has no goods; an empty later page only means
				// the end, and page keeps its value, so another pull-up asks for the same page
				// again.
				if (page == 1) {
					initNoData();
					
				}else {
					showToastLong("数据加载完毕");
					initSuccess();
				}
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}else if (v == tv_jiage) {
			// Each sort tab sets its order code, marks only itself as selected and restarts at
			// page 1, so the page-1 branch replaces the rows rather than appending to them.
			list_order = "1";
			page = 1;
			
			tv_jiage.setSelected(true);
			tv_xiaoliang.setSelected(false);
			tv_time.setSelected(false);
			tv_feilei.setSelected(false);
			l_feilei.setSelected(false);
			initLoading();
			getData(true);
			
		}else if (v == tv_xiaoliang) {
			list_order = "2";
			page = 1;
			
			tv_jiage.setSelected(false);
			tv_xiaoliang.setSelected(true);
			tv_time.setSelected(false);
			tv_feilei.setSelected(false);
			l_feilei.setSelected(false);
			initLoading();
			getData(true);
		}else if (v == tv_time) {
			list_order = "3";
			page = 1;
			
			tv_jiage.setSelected(false);
			tv_xiaoliang.setSelected(false);
			tv_time.setSelected(true);
			tv_feilei.setSelected(false);
			l_feilei.setSelected(false);
			initLoading();
			getData(true);
			
		}else if (v == l_feilei) {
			popMenu.showAsDropDown(v);
			
		}else if (v == service_nodata_layout || v == service_error_layout || v == service_nonetwork_layout) {
			// A retry keeps the current page and order, so it repeats the request that failed.
			initLoading();
			getData(true);
			
		}
	}
	
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes str_type, which was built in the same order as the labels in the
			// menu.
			goods_type_id = str_type[position];
			// Only the subcategory changes; the sort order stays as it was.
			page = 1;
			initLoading();
			getData(true);
			popMenu.dismiss();
		}
	};
	
	/**
	 * Hides every view while a request runs. The list comes back only through initSuccess, which
	 * runs on a non-empty page-1 reply and on any later page.
	 */
	private void initLoading() {
		list.setVisibility(View.GONE);

		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * 成功
	 */
	private void initSuccess() {
		list.setVisibility(View.VISIBLE);

		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * 无数据
	 */
	private void initNoData() {
		list.setVisibility(View.GONE);

		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * 服务器加载异常
	 */
	private void initServiceError() {
		list.setVisibility(View.GONE);

		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * 无网络
	 */
	private void initNoNetWork() {
		list.setVisibility(View.GONE);

		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}

}
