/*
 * Lists every comment on a shop from a List<Result_Shop_Detail_Company_Comment_Model> that the
 * shop detail page passes under the "data" extra, with no network request of its own. The list
 * goes straight into the adapter in init_view. A missing or empty list switches to the no-data
 * layout instead. The only interaction is the back button.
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

import com.android.adapter.Activity_Shop_Detail_Comment_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.model.Result_Shop_Detail_Company_Comment_Model;
import com.android.model.Result_Shop_Detail_Model;
import com.google.gson.Gson;

import java.util.List;

public class Activity_Shop_Detail_Comment extends ActivityBase implements View.OnClickListener {
	
	private TextView back,title;
	private LinearLayout service_nodata_layout,service_error_layout,service_nonetwork_layout;
	private ListView mylist;
	private Activity_Shop_Detail_Comment_ListAdapter adapter;
	private List<Result_Shop_Detail_Company_Comment_Model> data;
	private Result_Shop_Detail_Model detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shop_detail_comment);
		// The list arrives ready-made from Activity_Shop_Detail, so this screen never calls send
		// and callBackListData handles no case.
		data=(List<Result_Shop_Detail_Company_Comment_Model>) getIntent().getSerializableExtra("data");//获取数据
		// The handler adds nothing to the default handling, because this screen makes no request
		// that could report an error.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};
		init_view();
	}
	
	//初始化view
	private void init_view(){
		service_nodata_layout=(LinearLayout)findViewById(R.id.service_nodata_layout);
		service_error_layout=(LinearLayout)findViewById(R.id.service_error_layout);
		service_nonetwork_layout=(LinearLayout)findViewById(R.id.service_nonetwork_layout);
		back=(TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		title=(TextView)findViewById(R.id.title);
		title.setText("所有评论");
		
		mylist = (ListView) findViewById(R.id.mylist);
		adapter = new Activity_Shop_Detail_Comment_ListAdapter(this);
		mylist.setAdapter(adapter);
		// A null extra and an empty list both show the no-data layout; the error and no-network
		// layouts stay hidden and have no click listeners here.
		if(data!=null){
			if(data.size()<1){
				initNoData();
			}else{
				adapter.setList(data);
			}
		}else{
			initNoData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		switch (date_Number) {
		
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
	}
	
	/**
	 * The list is hidden rather than left empty, so only the no-data layout is visible.
	 */
	private void initNoData(){
		mylist.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}
}
