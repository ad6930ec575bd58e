/*
 * Shows classified listings for two categories, housing (top_num 0, type index 0) and recruitment
 * (top_num 1, type index 1), fetched in one request for the current city. onCreate wires the
 * status layouts and a Handler, getData starts the request, and init builds the grid and list
 * adapters. callBackListData parses the response with Gson into the model field, which onClick
 * reuses to switch category without a new request. The init* helpers decide which of the scroll
 * view and the three status layouts is visible.
 */
package com.android.youmeihui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.adapter.Activity_Classification_Information_ListAdapter;
import com.android.adapter.Tab_Classification_Information_GridviewAdapter;
import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Tab_Classification_Information_Listinfo_Model;
import com.android.model.Result_Tab_Classification_Information_Model;
import com.android.model.Result_Tab_Classification_Information_Type_Model;
import com.google.gson.Gson;
import com.util.UtilNet;
import com.view.MyGridView;
import com.view.MyListView;

import java.io.Serializable;

public class Activity_Tab_Classification_Information extends ActivityBase
		implements View.OnClickListener
{
	private LinearLayout service_nodata_layout, service_error_layout,
			service_nonetwork_layout;
	private ScrollView basic_main_ScrollView;
	private LinearLayout fabu;
	private TextView tv_fabu;
	private TextView tv_fangchan, tv_zhaopin;
	private ImageView iv_fangchan, iv_zhaopin;
	private MyGridView gridview;
	private Tab_Classification_Information_GridviewAdapter adapter;
	private MyListView mylist;
	private Activity_Classification_Information_ListAdapter listadapter;
	private Result_Tab_Classification_Information_Model model;
	private Drawable drawable_left1, drawable_left2, drawable_right1,
			drawable_right2;
	/**
	 * Read by onClick before it is updated, to tell a repeat tap on the active tab from a switch.
	 * It also picks the publish type: 0 sends type 1 and 1 sends type 2.
	 */
	private int top_num = 0;// 0房产1招聘

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tab_classification_information);

		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		// Tapping any of the three status layouts retries by calling getData again (see onClick).
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);

		basic_main_ScrollView = (ScrollView) findViewById(R.id.basic_main_ScrollView);
		fabu = (LinearLayout) findViewById(R.id.fabu);
		fabu.setOnClickListener(this);
		// Built with no Looper argument, so it binds to the thread running onCreate, the UI
		// thread. what 5 shows the server error layout, 6 shows the no-network layout, and other
		// codes are ignored.
		mHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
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

		// getData only touches views looked up above. callBackListData writes to the adapters that
		// init creates, so they must exist before a response is handled.
		getData();
		init();
	}

	private void init()
	{
		tv_fabu = (TextView) findViewById(R.id.tv_fabu);
		gridview = (MyGridView) findViewById(R.id.top_GridView);
		adapter = new Tab_Classification_Information_GridviewAdapter(
				Activity_Tab_Classification_Information.this);
		gridview.setAdapter(adapter);
		// The sub-type grid starts hidden and is opened only by tapping the already active tab
		// again in onClick.
		gridview.setVisibility(View.GONE);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				// Passes the tapped position and the whole sub-type list of the current tab. The
				// list is cast to Serializable so it can go into the Bundle, which works only if
				// the adapter's list class implements it.
				Bundle mBundle = new Bundle();
				mBundle.putInt("item", arg2);
				mBundle.putSerializable("list", (Serializable) adapter.getList());
				openActivity(Activity_Tab_Classification_Information_List.class,
						mBundle);
			}
		});

		tv_fangchan = (TextView) findViewById(R.id.tv_fangchan);
		tv_fangchan.setOnClickListener(this);
		tv_zhaopin = (TextView) findViewById(R.id.tv_zhaopin);
		tv_zhaopin.setOnClickListener(this);
		iv_fangchan = (ImageView) findViewById(R.id.iv_fangchan);
		iv_zhaopin = (ImageView) findViewById(R.id.iv_zhaopin);

		mylist = (MyListView) findViewById(R.id.mylist);
		listadapter = new Activity_Classification_Information_ListAdapter(
				Activity_Tab_Classification_Information.this);
		mylist.setAdapter(listadapter);

		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
					long arg3)
			{
				// The row position indexes the list adapter's data directly to get the id and type
				// for the detail screen.
				Bundle mBundle = new Bundle();
				mBundle.putString("info_id",
						listadapter.getList().get(arg2).getInfo_id());
				mBundle.putString("info_type",
						listadapter.getList().get(arg2).getInfo_type());
				openActivity(Activity_Tab_Classification_Information_Detail.class,
						mBundle);
			}
		});

		// Icons ending in 1 mark the tab whose grid is open; those ending in 2 are the normal look
		// used otherwise.
		drawable_left1 = getResources().getDrawable(R.drawable.flxx_fangchan);
		drawable_left1.setBounds(0, 0, drawable_left1.getMinimumWidth(),
				drawable_left1.getMinimumHeight());// 必须设置图片大小！否则不显示
		drawable_left2 = getResources().getDrawable(
				R.drawable.flxx_fangchan_normal);
		drawable_left2.setBounds(0, 0, drawable_left2.getMinimumWidth(),
				drawable_left2.getMinimumHeight());// 必须设置图片大小！否则不显示
		drawable_right1 = getResources().getDrawable(R.drawable.flxx_zhaopin);
		drawable_right1.setBounds(0, 0, drawable_right1.getMinimumWidth(),
				drawable_right1.getMinimumHeight());// 必须设置图片大小！否则不显示
		drawable_right2 = getResources().getDrawable(
				R.drawable.flxx_zhaopin_normal);
		drawable_right2.setBounds(0, 0, drawable_right2.getMinimumWidth(),
				drawable_right2.getMinimumHeight());// 必须设置图片大小！否则不显示
		// Both tabs start in the normal look even though top_num is 0, because the grid is closed.
		iv_zhaopin.setVisibility(View.INVISIBLE);
		iv_fangchan.setVisibility(View.INVISIBLE);
		tv_zhaopin.setCompoundDrawables(drawable_right2, null, null, null);
		tv_fangchan.setCompoundDrawables(drawable_left2, null, null, null);
	}

	public void getData()
	{
		// date_Number tags the request so that callBackListData handles the reply in its case 1.
		date_Number = 1;
		initLoading();
		// The request carries the city id from ApplicationExtend; one reply holds both categories.
		send(UtilNet.SERVER_URL + "/index.php/Home/APIinfo/typeInfo",
				networkInterfaceApi
						.getData_Tab_Business_Shop_Top_Recommend(ApplicationExtend.city_id),
				true);
	}

	/**
	 * Does the same as getData: same tag, same URL and same city id.
	 */
	public void getData_Refresh()
	{
		date_Number = 1;
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/APIinfo/typeInfo",
				networkInterfaceApi
						.getData_Tab_Business_Shop_Top_Recommend(ApplicationExtend.city_id),
				true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void callBackListData()
	{
		Gson mGson = new Gson();
		switch (date_Number)
		{
		case 1:
			// The parsed model is kept in a field so onClick can switch between type 0 and type 1
			// locally.
			model = mGson.fromJson(result,
					Result_Tab_Classification_Information_Model.class);

			// Only the first type (housing) is shown at first. An empty type list shows the
			// no-data layout instead.
			if (model.getType().size() > 0)
			{
				adapter.setList(model.getType().get(0).getSmall_infp_type());
				listadapter.setList(model.getType().get(0).getListinfo());
				initSuccess();
			}
			else
			{
				initNoData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		// Worked example: from housing (top_num 0), the first tap here goes to the else branch,
		// collapses the grid and loads recruitment data. A second tap finds top_num 1 and a GONE
		// grid, so it opens the grid; a third tap closes it.
		if (v == tv_zhaopin)
		{
			tv_fabu.setText("发布招聘信息");
			iv_zhaopin.setVisibility(View.VISIBLE);
			iv_fangchan.setVisibility(View.INVISIBLE);
			tv_zhaopin.setCompoundDrawables(drawable_right1, null, null, null);
			tv_fangchan.setCompoundDrawables(drawable_left2, null, null, null);

			if (top_num == 1)
			{
				if (gridview.getVisibility() == View.GONE)
				{
					gridview.setVisibility(View.VISIBLE);
					iv_zhaopin.setVisibility(View.VISIBLE);
					tv_zhaopin.setCompoundDrawables(drawable_right1, null, null,
							null);
				}
				else
				{
					gridview.setVisibility(View.GONE);
					iv_zhaopin.setVisibility(View.INVISIBLE);
					tv_zhaopin.setCompoundDrawables(drawable_right2, null,
							null, null);
				}
			}
			else
			{
				gridview.setVisibility(View.GONE);
				iv_zhaopin.setVisibility(View.INVISIBLE);
				tv_zhaopin.setCompoundDrawables(drawable_right2, null, null,
						null);
			}

			top_num = 1;

			// Recruitment is index 1, so at least two types are needed. Otherwise both adapters
			// are emptied in place and notified, and a toast says there is no recruitment info.
			if (model.getType().size() > 1)
			{

				adapter.setList(model.getType().get(1).getSmall_infp_type());
				listadapter.setList(model.getType().get(1).getListinfo());
			}
			else
			{
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				listadapter.getList().clear();
				listadapter.notifyDataSetChanged();
				showToastLong("暂无招聘信息");
			}

		}
		else if (v == tv_fangchan)
		{
			tv_fabu.setText("发布房产信息");
			iv_zhaopin.setVisibility(View.INVISIBLE);
			iv_fangchan.setVisibility(View.VISIBLE);
			tv_zhaopin.setCompoundDrawables(drawable_right2, null, null, null);
			tv_fangchan.setCompoundDrawables(drawable_left1, null, null, null);

			// Same toggle as the recruitment branch: a repeat tap opens or closes the grid, and a
			// switch from recruitment only collapses it.
			if (top_num == 0)
			{
				if (gridview.getVisibility() == View.GONE)
				{
					gridview.setVisibility(View.VISIBLE);
					iv_fangchan.setVisibility(View.VISIBLE);
					tv_fangchan.setCompoundDrawables(drawable_left1, null,
							null, null);
				}
				else
				{
					gridview.setVisibility(View.GONE);
					iv_fangchan.setVisibility(View.INVISIBLE);
					tv_fangchan.setCompoundDrawables(drawable_left2, null,
							null, null);
				}
			}
			else
			{
				gridview.setVisibility(View.GONE);
				iv_fangchan.setVisibility(View.INVISIBLE);
				tv_fangchan.setCompoundDrawables(drawable_left2, null, null,
						null);
			}
			top_num = 0;
			// Housing reads index 0. When the type list is empty, both adapters are cleared and a
			// toast says there is no housing info.
			if (model.getType().size() > 0)
			{

				adapter.setList(model.getType().get(0).getSmall_infp_type());
				listadapter.setList(model.getType().get(0).getListinfo());

			}
			else
			{
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				listadapter.getList().clear();
				listadapter.notifyDataSetChanged();
				showToastLong("暂无房产信息");
			}
		}
		else if (v == fabu)
		{
			Bundle bundle = new Bundle();
			// Both categories open the same publish screen and differ only in the type extra. Any
			// top_num other than 0 or 1 sends no type.
			switch (top_num)
			{
			case 0:
				bundle.putInt("type", 1);
				break;
			case 1:
				bundle.putInt("type", 2);
				break;
			}
			openActivity(Activity_Tab_User_Center_FaBu_Fangchan.class, bundle);
		}
		else if (v == service_nodata_layout || v == service_error_layout
				|| v == service_nonetwork_layout)
		{
			getData();
		}
	}

	/**
	 * Loading hides the content and all three status layouts, so this class shows nothing until a
	 * result or error arrives.
	 */
	private void initLoading()
	{
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * Each of these four helpers makes exactly one of the scroll view and the three status layouts
	 * visible and hides the rest.
	 */
	private void initSuccess()
	{
		basic_main_ScrollView.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData()
	{
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * Reached through Handler message 5. Tapping the error layout it shows calls getData again.
	 */
	private void initServiceError()
	{
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * Reached through Handler message 6. Tapping the no-network layout it shows calls getData
	 * again.
	 */
	private void initNoNetWork()
	{
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
}
