/*
 * Shows the second-level types of one first-level type in a grid and, when one is tapped, hands
 * both levels back to the activity that started the host. The list and the first-level id and name
 * come only from the fragment's arguments; no request is sent, and callBackListData does nothing.
 */
package com.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.adapter.User_Center_FangChan_FaBu_RightItemListAdapter;
import com.android.controls.BaseFragment;
import com.android.model.Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model;
import com.android.youmeihui.Activity_Tab_User_Center_FaBu_Fangchan;
import com.android.youmeihui.R;
import com.util.ToastUtils;

import java.util.List;

public class Activity_Tab_User_Center_FaBu_FenLei_Fragment extends BaseFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	private User_Center_FangChan_FaBu_RightItemListAdapter adapter;
	private ScrollView basic_main_ScrollView;
	private LinearLayout service_nodata_layout;
	private LinearLayout service_error_layout;
	private LinearLayout service_nonetwork_layout;

	private GridView gridView;

	/**
	 * First-level id and name, returned unchanged as type1_id and type1_name on every selection.
	 */
	private String type_id, type_name;

	private List<Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model> mList = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.proprietary_platform_right_tab,
				container, false);

		// The arguments must carry a serializable list under "data", since its size is read below;
		// an empty list replaces the scroll view with the no-data layout.
		Bundle bundle = getArguments();
		mList = (List<Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model>) bundle
				.getSerializable("data");
		type_id = bundle.getString("type_id");
		type_name = bundle.getString("type_name");

		adapter = new User_Center_FangChan_FaBu_RightItemListAdapter(
				getActivity());

		service_nodata_layout = (LinearLayout) mView
				.findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) mView
				.findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) mView
				.findViewById(R.id.service_nonetwork_layout);
		basic_main_ScrollView = (ScrollView) mView
				.findViewById(R.id.basic_main_ScrollView);

		gridView = (GridView) mView.findViewById(R.id.top_GridView);
		adapter.setList(mList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		if (mList.size() < 1)
			initNoData();

		return mView;
	}

	private void initNoData() {
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_pic:
			ToastUtils.showToastShort("大图");
			break;
		}
	}

	@Override
	public void callBackListData() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		Bundle mBundle = new Bundle();
		mBundle.putString("type1_id", type_id);
		mBundle.putString("type1_name", type_name);
		// Item fields are read through the grid's own adapter at the clicked position; appending
		// an empty string turns each value into a String, and a null value becomes the text
		// "null".
		mBundle.putString("type2_id",
				((User_Center_FangChan_FaBu_RightItemListAdapter) parent
						.getAdapter()).getItem(position).getInfo_type_id()
						+ "");
		mBundle.putString("type2_name",
				((User_Center_FangChan_FaBu_RightItemListAdapter) parent
						.getAdapter()).getItem(position).getInfo_type_name()
						+ "");
		Intent intent = new Intent(getActivity(),
				Activity_Tab_User_Center_FaBu_Fangchan.class);
		intent.putExtras(mBundle);
		// Result code 50 with these extras goes to the activity that started the host for a
		// result, and finishing the host delivers it.
		getActivity().setResult(50, intent);
		getActivity().finish();
	}

}
