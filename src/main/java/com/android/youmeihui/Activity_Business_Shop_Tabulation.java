/*
 * Shows the list of businesses for one company type in the current city. onCreate reads the type
 * id from the launching intent, builds the views and starts the first request. The reply comes
 * back through callBackListData, which parses it and shows exactly one of four areas: the list,
 * the no-data panel, the error panel or the no-network panel. Tapping any of the three status
 * panels runs the same request again.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.Activity_Business_Shop_Tabulation_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Business_Shop_Tabulation_Item_Mode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.UtilNet;

import java.util.List;

/**
 * 商家列表
 * @file Activity_Business_Shop_Tabulation.java
 *
 */
public class Activity_Business_Shop_Tabulation extends ActivityBase implements OnClickListener{
	private TextView back;
	private TextView title;
	private ListView mylist;
	private Activity_Business_Shop_Tabulation_ListAdapter adapter;
	/**
	 * Result of the last parse; it is replaced on every response, not appended to.
	 */
	private List<Result_Business_Shop_Tabulation_Item_Mode> arraylist;
	
	private LinearLayout service_nodata_layout;
	private LinearLayout service_error_layout;
	private LinearLayout service_nonetwork_layout;
	
	/**
	 * Sent with the city id as the filter for the request; it is null if the launching intent
	 * carried no "company_type_id" extra.
	 */
	private String company_type_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_business_shop_tabulation);
		
		company_type_id = getIntent().getStringExtra("company_type_id");
		
		// Handler messages with what 5 switch to the error panel and what 6 to the no-network
		// panel; these codes are the same ones handled in the other activities.
		mHandler = new Handler() {
			@Override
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
				}
				super.handleMessage(msg);
			}
		};
		
		init_view();
		getData();
	}

	private void init_view() {
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		
		back = (TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView)findViewById(R.id.title);
		title.setText("分类列表");
		
		mylist = (ListView)findViewById(R.id.mylist);
		adapter = new Activity_Business_Shop_Tabulation_ListAdapter(this);
		mylist.setAdapter(adapter);
	}
	
	/**
	 * Sets date_Number to 1 so that callBackListData parses the reply as the business list, then
	 * hides every area until the reply arrives.
	 */
	public void getData() {
		date_Number = 1;
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/API/listCompany", networkInterfaceApi.getData_Business_Shop_Tabulation(ApplicationExtend.city_id,company_type_id), true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		// date_Number records which request the current result belongs to; this screen only ever
		// sends request 1.
		switch (date_Number)
		{
		case 1:
			// Gson maps the JSON array to item models; a body that Gson reads as null gives a null
			// list.
			arraylist = mGson.fromJson(result, new TypeToken<List<Result_Business_Shop_Tabulation_Item_Mode>>(){}.getType());
			// The adapter gets the list before it is checked, so it also receives a null or empty
			// list.
			adapter.addList(arraylist);
			
			// The panel is chosen from the list: null shows the error panel, "[]" (size 0) shows
			// the no-data panel, and any other list shows the list view.
			if (arraylist == null) {
				initServiceError();
			}else {
				if (arraylist.size()<1) {
					initNoData();
				}else {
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
		if (v == back) 
		{
			finish();
		}
		else if (v == service_nodata_layout|| v == service_error_layout || v == service_nonetwork_layout) 
		{
			getData();
		}
		
	}
	
	/**
	 * Hides both the list and all status panels while a request is pending; each of the other init
	 * methods then makes exactly one of them visible.
	 */
	private void initLoading() 
	{
		mylist.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initSuccess() 
	{
		mylist.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() 
	{
		mylist.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() 
	{
		mylist.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() 
	{
		mylist.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
	
}
