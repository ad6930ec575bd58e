/*
 * Shows a category menu beside a main area and swaps in the goods fragment for whichever category
 * is selected. onCreate wires the three status layouts and the menu list, then requests the
 * category list. callBackListData parses the JSON in result, fills the adapter, builds one
 * fragment per category from its goods lists, and shows the fragment at the adapter's selected
 * position. The init helpers switch between content and status layouts, and tapping any status
 * layout requests the data again.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.adapter.Proprietary_Platform_ListAdapter;
import com.android.controls.ActivityBase_FragmentActivity;
import com.android.controls.ApplicationExtend;
import com.android.fragment.Proprietary_Platform_Fragment;
import com.android.model.Result_Tab_Proprietary_Platform_Right_Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.UtilNet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_Tab_Proprietary_Platform extends ActivityBase_FragmentActivity
		implements View.OnClickListener {
	/**
	 * Indexed in step with the adapter rows and rebuilt on each successful response, so a tapped
	 * row position picks the fragment for the same category.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Tracked so the previous fragment can be hidden before another is shown; null until the first
	 * switch.
	 */
	private Fragment mCurFragment;
	private Proprietary_Platform_ListAdapter adapter;
	private ListView listview_menu;

	private LinearLayout service_nodata_layout, service_error_layout,
			service_nonetwork_layout;

	private LinearLayout search_main_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tab_proprietary_platform);
		// Message 5 shows the service error layout and 6 the no-network layout; callBackListData
		// posts 5 when parsing fails.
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
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nonetwork_layout.setOnClickListener(this);
		search_main_layout = (LinearLayout) findViewById(R.id.search_main_layout);
		listview_menu = (ListView) findViewById(R.id.listview_menu);
		adapter = new Proprietary_Platform_ListAdapter(this);
		listview_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The selection is stored in the adapter so the row is highlighted and a later
				// response reopens the same position.
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetInvalidated();
				swicthTabFragment(fragments.get(position));
			}
		});
		listview_menu.setAdapter(adapter);
		getData();
	}

	private void getData() {
		// Setting date_Number to 1 makes callBackListData take its only branch, the category
		// parse.
		date_Number = 1;
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/goodsType",
				networkInterfaceApi
						.getData_Tab_Business_Shop_Top_Recommend(ApplicationExtend.city_id),
				true);
	}

	/**
	 * Does the same as getData but is public, so other code can trigger a reload.
	 */
	public void getData_Refresh() {
		date_Number = 1;
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/goodsType",
				networkInterfaceApi
						.getData_Tab_Business_Shop_Top_Recommend(ApplicationExtend.city_id),
				true);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Fragments are hidden and shown rather than replaced, so each stays in the container with its
	 * state. It is added only on first use, and commitAllowingStateLoss lets the switch commit
	 * even after state has been saved.
	 */
	private void swicthTabFragment(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		if (mCurFragment != null) {
			ft.hide(mCurFragment);
		}
		if (!fragment.isAdded()) {
			ft.add(R.id.main_layout, fragment);
		}
		ft.show(fragment);
		mCurFragment = fragment;
		ft.commitAllowingStateLoss();
	}

	/**
	 * Hides the content and all three status layouts while the request is pending.
	 */
	private void initLoading() {
		search_main_layout.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initSuccess() {
		search_main_layout.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() {
		search_main_layout.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() {
		search_main_layout.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() {
		search_main_layout.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}

	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		switch (date_Number) {
		case 1:
			try {
				// An unparseable result, or one that parses to null, throws here or at list.size()
				// and falls to the catch below.
				List<Result_Tab_Proprietary_Platform_Right_Model> list = mGson
						.fromJson(
								result,
								new TypeToken<List<Result_Tab_Proprietary_Platform_Right_Model>>() {
								}.getType());
				adapter.setList(list);
				// For an empty list the no-data layout is shown, the loop creates no fragments,
				// and the switch below is skipped.
				if (list.size() > 0) {
					initSuccess();
				} else {
					initNoData();
				}
				fragments.clear();
				for (int i = 0; i < list.size(); i++) {
					Bundle mBundle = new Bundle();
					// Each fragment gets its category's goods under "data" and "add_goods".
					mBundle.putSerializable("data", (Serializable) list.get(i).getListgoods());
					mBundle.putSerializable("add_goods", (Serializable) list.get(i).getAdd_goods());
					Proprietary_Platform_Fragment newfragment = new Proprietary_Platform_Fragment();
					newfragment.setArguments(mBundle);
					fragments.add(newfragment);
				}
				listview_menu.setAdapter(adapter);
				if (!fragments.isEmpty()) {
					// Reuses the previous selection. For example, if row 2 was selected before a
					// refresh that returns three categories, fragment 2 is shown again.
					swicthTabFragment(fragments.get(adapter.getSelectedPosition()));
				}
				Log.i("xxx", "yyy");
			} catch (Exception ex) {
				// Any failure in parsing or building is routed through the handler to show the
				// error layout, from which a tap retries.
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;

		}

	}

	@Override
	public void onClick(View v) {
		// Any of the three status layouts acts as a retry button.
		if (v == service_error_layout || v == service_nodata_layout
				|| v == service_nonetwork_layout) {
			getData();
		}
	}
}
