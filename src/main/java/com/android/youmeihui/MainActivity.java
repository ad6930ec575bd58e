/*
 * Hosts a four-tab main screen and manages which county the app serves. On start it reconciles the
 * county saved in SharedPreferences with the one in ApplicationExtend or found by Baidu location.
 * When needed it resolves a county to a server city id through the nameCity API and saves the
 * pair. The shared date_Number field, set just before each send call, tells callBackListData
 * whether the response in result is the open-city list (1) or a city-id lookup (2). A city panel
 * with two grids lets the user pick a county, after which the tab activities may be told to
 * reload. A separate version request may start UpdateService or offer an upgrade dialog.
 */
package com.android.youmeihui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.adapter.MainActivity_City_GridviewAdapter;
import com.android.controls.ApplicationExtend;
import com.android.controls.TabActivityBase;
import com.android.httpservice.HttpUtil;
import com.android.model.Result_MainActivity_City_Item_Model;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.util.SharedPreferencesUtils;
import com.util.UtilNet;
import com.view.MyGridView;
import com.youmeihui.service.UpdateService;
import com.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends TabActivityBase implements View.OnClickListener ,AdapterView.OnItemClickListener{

	private MyGridView location_city;// 定位城市
	public static TabHost mTabHost;

	private RelativeLayout search_relative;// 顶部搜索背景

	private LocationClient mLocationClient = null;
	/**
	 * 50000 * 60 gives 3,000,000, which is passed to setScanSpan as the interval between repeated
	 * location fixes.
	 */
	private int refreshTime = 50000 * 60;// 定位间隔

	/**
	 * Static bar views for the four tabs. onClick keeps exactly one of them selected, and the
	 * search bar reads which one is selected to pick a search screen.
	 */
	private static RelativeLayout r1, r2, r3, r4;

	private TextView title, switch_City_Info;

	public static final String Activity_Tab_Business_Shop = "Activity_Tab_Business_Shop";
	public static final String Activity_Tab_Proprietary_Platform = "Activity_Tab_Proprietary_Platform";
	public static final String Activity_Tab_Classification_Of_Information = "Activity_Tab_Classification_Of_Information";
	public static final String Activity_Tab_UserCenter = "Activity_Tab_UserCenter";// 个人中心
	/**
	 * Static reference to the latest created instance, assigned in onCreate.
	 */
	public static MainActivity main;

	/**
	 * Time of the last back press that showed the exit toast. A second press within 2000 ms
	 * finishes the activity.
	 */
	private long mExitTime;

	private ImageView iv_user;

	private MainActivity_City_GridviewAdapter top_adapter,below_adapter;
	private MyGridView open_city;
	/**
	 * Cached open-city list from the openCity API. It is null until the first fetch, and later
	 * taps on the city label reuse it when it is non-empty.
	 */
	private List<Result_MainActivity_City_Item_Model> open_city_list;
	
	private LinearLayout top_Header_Top;
	
	private LinearLayout city_linear;
	
	private TextView tv_location,tv_open;
	
	/**
	 * Source for the top grid. Every add is preceded by clear, so it holds at most one entry, the
	 * located county, whose id stays empty until nameCity resolves it.
	 */
	private List<Result_MainActivity_City_Item_Model> location_city_list=new ArrayList<Result_MainActivity_City_Item_Model>();
	
	/**
	 * county is a snapshot of ApplicationExtend.county, taken in initView before location can
	 * change it. company_id comes from the launching intent.
	 */
	private String county="",company_id="";
	
	 public Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		company_id=getIntent().getStringExtra("company_id");
		main = this;
		initView();
		// 传入商家id时直接打开商家详情
		if(!company_id.equals("")){
			// A non-empty company_id opens the shop detail screen on top of the tabs right after
			// they are built.
			Bundle mBundle = new Bundle();
    		mBundle.putString("company_id", company_id);
			openActivity(Activity_Shop_Detail.class,mBundle);
		}
	}

	private void initView() {
		// Each tag also serves as its indicator. The same constants are later passed to
		// setCurrentTabByTag and getLocalActivityManager().getActivity, so renaming a tag must be
		// done in all three places.
		mTabHost = getTabHost();

		Intent i_home = new Intent(this, Activity_Tab_Business_Shop.class);
		Intent i_search = new Intent(this,
				Activity_Tab_Proprietary_Platform.class);
		Intent i_auction = new Intent(this,
				Activity_Tab_Classification_Information.class);
		Intent i_user_center = new Intent(this,Activity_Tab_User_Center.class);

		mTabHost.addTab(mTabHost.newTabSpec(Activity_Tab_Business_Shop)
				.setIndicator(Activity_Tab_Business_Shop).setContent(i_home));
		mTabHost.addTab(mTabHost
				.newTabSpec(Activity_Tab_Proprietary_Platform)
				.setIndicator(Activity_Tab_Proprietary_Platform)
				.setContent(i_search));
		mTabHost.addTab(mTabHost
				.newTabSpec(Activity_Tab_Classification_Of_Information)
				.setIndicator(Activity_Tab_Classification_Of_Information)
				.setContent(i_auction));
		mTabHost.addTab(mTabHost.newTabSpec(Activity_Tab_UserCenter)
				.setIndicator(Activity_Tab_UserCenter).setContent(i_user_center));

		mTabHost.setCurrentTabByTag(Activity_Tab_Business_Shop);

		r1 = (RelativeLayout) findViewById(R.id.bar1);
		r2 = (RelativeLayout) findViewById(R.id.bar2);
		r3 = (RelativeLayout) findViewById(R.id.bar3);
		r4 = (RelativeLayout) findViewById(R.id.bar4);

		r1.setOnClickListener(this);
		r2.setOnClickListener(this);
		r3.setOnClickListener(this);
		r4.setOnClickListener(this);

		// Matches the initial tab chosen by setCurrentTabByTag above.
		r1.setSelected(true);

		top_Header_Top=(LinearLayout)findViewById(R.id.top);
		title = (TextView) findViewById(R.id.title);
		title.setText("乐购568");
		title.setVisibility(View.GONE);

		switch_City_Info=(TextView)findViewById(R.id.switch_city_info);
		switch_City_Info.setOnClickListener(this);
		
		iv_user=(ImageView)findViewById(R.id.home_user_btn);
		iv_user.setOnClickListener(this);
		
		location_city=(MyGridView)findViewById(R.id.Location_City_GridView);
		open_city=(MyGridView)findViewById(R.id.Open_City_GridView);
		
		// Both grids share one adapter class, built with 1 for the located-city grid and 2 for the
		// open-city grid. Both report clicks to onItemClick, which tells them apart by view id.
		top_adapter = new MainActivity_City_GridviewAdapter(this,1);
		location_city.setAdapter(top_adapter);
		location_city.setOnItemClickListener(this);
		
		below_adapter = new MainActivity_City_GridviewAdapter(this,2);
		open_city.setAdapter(below_adapter);
		open_city.setOnItemClickListener(this);
		
		city_linear=(LinearLayout)findViewById(R.id.city);
		city_linear.setOnClickListener(this);
		
		search_relative=(RelativeLayout)findViewById(R.id.search_relative);
		search_relative.setOnClickListener(this);
		
		tv_location=(TextView)findViewById(R.id.tv_location);
		tv_location.setOnClickListener(this);
		tv_open=(TextView)findViewById(R.id.tv_open);
		tv_open.setOnClickListener(this);
		
		// Three cases follow. With no saved county or id, a county already known in
		// ApplicationExtend is resolved to an id now; otherwise location starts, with a loading
		// dialog only when no cached home data exists. With a saved pair but no known county, the
		// saved pair is restored and location starts to check for a change. With both, a differing
		// county is resolved anew, and a matching one reuses the saved id and reloads the shop
		// tab.
		county=ApplicationExtend.county;
		if(SharedPreferencesUtils.getStringValue("youmeihui_county", "").equals("")||
				SharedPreferencesUtils.getStringValue("youmeihui_county_id", "").equals("")){
			if(!ApplicationExtend.county.equals("")){
				get_CityId(true);
			}else{
				if(SharedPreferencesUtils.getStringValue("youmeihui_home_top", "").equals("")&&
						SharedPreferencesUtils.getStringValue("youmeihui_home_middle", "").equals("")){
					showDialog("数据加载中");
				}
				locationView();
			}
		}else{
			if(ApplicationExtend.county.equals("")){
				ApplicationExtend.county=SharedPreferencesUtils.getStringValue("youmeihui_county", "");
				ApplicationExtend.city_id=SharedPreferencesUtils.getStringValue("youmeihui_county_id", "");
				switch_City_Info.setText(ApplicationExtend.county);
				if(SharedPreferencesUtils.getStringValue("youmeihui_home_top", "").equals("")&&
						SharedPreferencesUtils.getStringValue("youmeihui_home_middle", "").equals("")){
					showDialog("数据加载中");
				}
				locationView();
			}else{
				// Example: saved county A, current county B. The located entry is rebuilt with an
				// empty id, and get_CityId(true) fetches B's id, which callBackListData then saves
				// over A.
				if(!county.equals(SharedPreferencesUtils.getStringValue("youmeihui_county", ""))){
					location_city_list.clear();
					Result_MainActivity_City_Item_Model city=new Result_MainActivity_City_Item_Model();
					city.setCity_id("");
					city.setCity_name(ApplicationExtend.location_county);
					location_city_list.add(city);
					get_CityId(true);
				}else{
					ApplicationExtend.county=SharedPreferencesUtils.getStringValue("youmeihui_county", "");
					ApplicationExtend.city_id=SharedPreferencesUtils.getStringValue("youmeihui_county_id", "");
					location_city_list.clear();
					Result_MainActivity_City_Item_Model city=new Result_MainActivity_City_Item_Model();
					city.setCity_id("");
					city.setCity_name(ApplicationExtend.location_county);
					location_city_list.add(city);
					switch_City_Info.setText(ApplicationExtend.county);
					get_Business_Shop();
				}
			}
		}
		/**
		 * 查询是否更新
		 */
		get_Version();
	}
	
	/**
	 * 定位城市变更提示
	 */
	private void show_city() {
		// Asks whether to switch to a newly located county that differs from the saved one. The
		// width is ApplicationExtend.width minus 100, so 1080 gives 980.
		Exit_Dialog dlg = new Exit_Dialog(MainActivity.this,
				R.style.dlg_priority);
		dlg.show();
		WindowManager.LayoutParams lp = dlg.getWindow()
				.getAttributes();
		lp.width = ApplicationExtend.width - 100;
		dlg.getWindow().setAttributes(lp);

	}
	
	/**
	 * Confirmation dialog for a changed located county. Its message reads
	 * ApplicationExtend.county, which the location callback has already set to the new district.
	 */
	public class Exit_Dialog extends Dialog implements
			android.view.View.OnClickListener {
		private Button b_ok, b_back;
		private TextView title_text;

		public Exit_Dialog(Context context) {
			super(context);
		}

		public Exit_Dialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.exit);

			title_text = (TextView) findViewById(R.id.title_text);
			title_text.setText("当前定位城市为："+ApplicationExtend.county+"  和上次保存不同，是否使用当前新定位城市？");
			b_ok = (Button) findViewById(R.id.ok);
			b_ok.setOnClickListener(this);
			b_back = (Button) findViewById(R.id.back);
			b_back.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// 取消按钮
			if (v == b_back) {
				this.dismiss();
				// Cancel restores the saved county and id into ApplicationExtend, undoing what the
				// location callback wrote, and reloads the shop tab with them.
				ApplicationExtend.county=SharedPreferencesUtils.getStringValue("youmeihui_county", "");
				ApplicationExtend.city_id=SharedPreferencesUtils.getStringValue("youmeihui_county_id", "");
				switch_City_Info.setText(ApplicationExtend.county);
				get_Business_Shop();
			}
			// 确定按钮
			else if (v == b_ok) {
				this.dismiss();
				
				// Accept resolves the new county's id; callBackListData case 2 then saves it and
				// reloads the shop tab.
				get_CityId(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab bar selects its tab and sets all four selection flags so only one stays
		// selected. Tabs 1 and 2 show the search bar, tab 3 shows the plain title, and tab 4 hides
		// the whole header.
		if (v == r1) {
			show_Top_Title(true);
			search_relative.setVisibility(View.VISIBLE);
			title.setVisibility(View.GONE);
			
			mTabHost.setCurrentTabByTag(Activity_Tab_Business_Shop);
			r1.setSelected(true);
			r2.setSelected(false);
			r3.setSelected(false);
			r4.setSelected(false);
		} else if (v == r2) {
			show_Top_Title(true);
			search_relative.setVisibility(View.VISIBLE);
			title.setVisibility(View.GONE);

			mTabHost.setCurrentTabByTag(Activity_Tab_Proprietary_Platform);
			r1.setSelected(false);
			r2.setSelected(true);
			r3.setSelected(false);
			r4.setSelected(false);
		} else if (v == r3) {
			show_Top_Title(true);
			search_relative.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);

			mTabHost.setCurrentTabByTag(Activity_Tab_Classification_Of_Information);
			r1.setSelected(false);
			r2.setSelected(false);
			r3.setSelected(true);
			r4.setSelected(false);
		}else if(v == iv_user){
			   Intent intent=new Intent();
		         intent.setClass(this, CaptureActivity.class);
		         startActivity(intent);
		}else if (v == r4) {
			mTabHost.setCurrentTabByTag(Activity_Tab_UserCenter);
			search_relative.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			
			r1.setSelected(false);
			r2.setSelected(false);
			r3.setSelected(false);
			r4.setSelected(true);
			show_Top_Title(false);
		} else if(v == switch_City_Info){
			// Opening the city panel: a cached non-empty open-city list is shown at once. A null
			// or empty list is fetched with date_Number 1, and callBackListData shows the panel
			// when the response arrives. Nothing happens while the panel is already visible.
			if(city_linear.getVisibility()!=View.VISIBLE){
				if(open_city_list!=null){
					if(open_city_list.size()>0){
						top_adapter.setList(location_city_list);
						below_adapter.setList(open_city_list);
						city_linear.setVisibility(View.VISIBLE);
					}else{
						date_Number = 1;
						send(UtilNet.SERVER_URL+ "/index.php/Home/API/openCity", networkInterfaceApi.getData_Transmit_NullValue(), true);
					}
				}else{
					date_Number = 1;
					send(UtilNet.SERVER_URL+ "/index.php/Home/API/openCity", networkInterfaceApi.getData_Transmit_NullValue(), true);
				}
			}
		}else if(v == city_linear){
			city_linear.setVisibility(View.GONE);
		}else if(v==search_relative){
			
			// The search screen depends on the selected tab. The bar is hidden on tabs 3 and 4, so
			// only the first two cases arise from taps.
			if(r1.isSelected()){
				openActivity(Activity_Search1.class);
			}else if(r2.isSelected()){
				openActivity(Activity_Search2.class);
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
		// Both grids report here; the view id tells which one was tapped.
		switch (parent.getId()) {
		case R.id.Location_City_GridView:
			// The located entry may still carry an empty id. Choosing it then calls get_CityId,
			// whose callback saves the pair, while a resolved id is saved right away.
			ApplicationExtend.city_id=top_adapter.getList().get(position).getCity_id();
			ApplicationExtend.county=top_adapter.getList().get(position).getCity_name();
			switch_City_Info.setText(top_adapter.getList().get(position).getCity_name());
			city_linear.setVisibility(View.GONE);
			if(ApplicationExtend.city_id.equals("")){
				get_CityId(true);
			}else{
				SharedPreferencesUtils.saveStringValue("youmeihui_county", ApplicationExtend.county);
				SharedPreferencesUtils.saveStringValue("youmeihui_county_id", ApplicationExtend.city_id);
			}
			break;
		case R.id.Open_City_GridView:
			
			// Open-city entries come from the server with ids, so the choice is saved directly.
			city_linear.setVisibility(View.GONE);
			
			switch_City_Info.setText(below_adapter.getList().get(position).getCity_name());
			ApplicationExtend.county=below_adapter.getList().get(position).getCity_name();
			ApplicationExtend.city_id=below_adapter.getList().get(position).getCity_id();
			
			SharedPreferencesUtils.saveStringValue("youmeihui_county", ApplicationExtend.county);
			SharedPreferencesUtils.saveStringValue("youmeihui_county_id", ApplicationExtend.city_id);
			
			break;
		}
		// Tab reloads run only once an id is known. With an empty id, reloading is left to the
		// get_CityId callback, which refreshes just the shop tab.
		if(!ApplicationExtend.city_id.equals("")){
			get_Data();
		}
	}
	
	//控制顶部header显示与隐藏
	private void show_Top_Title(boolean is_Show){
		if(is_Show){
			top_Header_Top.setVisibility(View.VISIBLE);
		}else{
			top_Header_Top.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reloads only the shop tab via getData. getActivity returns null for a tab whose activity has
	 * not been created, and that case is skipped.
	 */
	private void get_Business_Shop(){
		Activity currentActivity = getLocalActivityManager().getActivity(
				Activity_Tab_Business_Shop);
		if (currentActivity != null
				&& currentActivity instanceof Activity_Tab_Business_Shop){
			((Activity_Tab_Business_Shop) currentActivity).getData();
		}
	}
	
	/**
	 * 刷新各标签页数据
	 */
	private void get_Data() {
		// Calls getData_Refresh on whichever of the first three tabs exist; the user-center tab is
		// not refreshed.
		Activity currentActivity = getLocalActivityManager().getActivity(
				Activity_Tab_Business_Shop);
		if (currentActivity != null
				&& currentActivity instanceof Activity_Tab_Business_Shop)
			((Activity_Tab_Business_Shop) currentActivity).getData_Refresh();

		currentActivity = getLocalActivityManager().getActivity(
				Activity_Tab_Proprietary_Platform);
		if (currentActivity != null
				&& currentActivity instanceof Activity_Tab_Proprietary_Platform)
			((Activity_Tab_Proprietary_Platform) currentActivity)
					.getData_Refresh();

		currentActivity = getLocalActivityManager().getActivity(
				Activity_Tab_Classification_Of_Information);
		if (currentActivity != null
				&& currentActivity instanceof Activity_Tab_Classification_Information)
			((Activity_Tab_Classification_Information) currentActivity)
					.getData_Refresh();
	}
	 /**
		 * 获取城市id
		 */
		private void get_CityId(boolean show){

			// Marks the pending response as a city-id lookup for callBackListData. The request
			// carries the located province, city, county, full address and coordinates. show
			// controls the loading dialog, and the location callback passes false for a background
			// lookup.
			date_Number = 2;
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sheng",ApplicationExtend.province);
			map.put("shi",ApplicationExtend.city);
			map.put("xian", ApplicationExtend.location_county);
			map.put("all", ApplicationExtend.address);
			// Coordinates become strings by concatenation, and hashMapToJson quotes every value
			// alike.
			map.put("jing", ApplicationExtend.longitude+"");
			map.put("wei", ApplicationExtend.latitude+"");
			send(UtilNet.SERVER_URL+ "/index.php/Home/API/nameCity", networkInterfaceApi.getData_City_ID(hashMapToJson(map)), show);
		}
	@Override
	public void callBackListData() {
		// Parses result according to date_Number, the request type set just before the matching
		// send.
		Gson mGson = new Gson();
		switch (date_Number) {
		case 1:
			// Case 1: the body is a JSON array of city items. Both grids are refilled and the
			// panel is opened.
			open_city_list=mGson.fromJson(result, new TypeToken<List<Result_MainActivity_City_Item_Model>>() {}.getType());
			
			top_adapter.setList(location_city_list);
			below_adapter.setList(open_city_list);
			
			city_linear.setVisibility(View.VISIBLE);
			break;
		case 2:
			if(!result.equals("null")||!result.equals("")){
				try {
					// Case 2: status 1 gives the city id, and the county falls back to a fixed
					// default name when that id is empty. Any other status shows the server's
					// content as a toast and also falls back to the default county. A body that is
					// not JSON sets id 2 with the default county.
					JSONObject jsonObject=new JSONObject(result);
					if(jsonObject.getString("status").equals("1")){
						ApplicationExtend.city_id=jsonObject.getString("city_id");
						if(jsonObject.getString("city_id").equals("")){
							ApplicationExtend.county="淮滨县";
						}
					}else{
						showToastLong(jsonObject.getString("content"));
						ApplicationExtend.city_id=jsonObject.getString("city_id");
						ApplicationExtend.county="淮滨县";
					}
				} catch (JSONException e) {
					ApplicationExtend.city_id="2";
					ApplicationExtend.county="淮滨县";
				}
			}
			// The located entry takes the resolved id but keeps the located county name, even when
			// county fell back to the default. Picking it later from the top grid saves the id
			// directly.
			Result_MainActivity_City_Item_Model city=new Result_MainActivity_City_Item_Model();
			city.setCity_id(ApplicationExtend.city_id);
			city.setCity_name(ApplicationExtend.location_county);

			// Persisting both keys moves the next start out of initView's first branch.
			SharedPreferencesUtils.saveStringValue("youmeihui_county", ApplicationExtend.county);
			SharedPreferencesUtils.saveStringValue("youmeihui_county_id", ApplicationExtend.city_id);
			
			location_city_list.clear();
			location_city_list.add(city);
			switch_City_Info.setText(ApplicationExtend.county);
			get_Business_Shop();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the periodic fixes that locationView started.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}
	
	/**
	 * 获取用户定位地址
	 */
	private void locationView() {
		mLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setIsNeedAddress(true);
		// Fixes repeat every refreshTime, so the listener below can run more than once per
		// session.
		option.setScanSpan(refreshTime);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null) {
					ApplicationExtend.latitude = location.getLatitude();
					ApplicationExtend.longitude = location.getLongitude();
					ApplicationExtend.address = location.getAddrStr();
					ApplicationExtend.province=location.getProvince();
					ApplicationExtend.city=location.getCity();
					// A failed fix has no district; the county known before stays.
					if(location.getDistrict()!=null){
						ApplicationExtend.county=location.getDistrict();
						ApplicationExtend.location_county=location.getDistrict();
					}
					
					ApplicationExtend.cityCode=location.getCityCode();
					// With nothing saved, the county is resolved in the background. Otherwise the
					// located district is compared with the saved county: a match reloads the shop
					// tab, and a difference asks the user via show_city.
					if(SharedPreferencesUtils.getStringValue("youmeihui_county", "").equals("")||
							SharedPreferencesUtils.getStringValue("youmeihui_county_id", "").equals("")){
						switch_City_Info.setText(ApplicationExtend.county);
						get_CityId(false);
					}else{
						String str_city=ApplicationExtend.county;
						if(str_city.equals(SharedPreferencesUtils.getStringValue("youmeihui_county"))){
							location_city_list.clear();
							Result_MainActivity_City_Item_Model city=new Result_MainActivity_City_Item_Model();
							city.setCity_id("");
							city.setCity_name(ApplicationExtend.location_county);
							location_city_list.add(city);
							get_Business_Shop();
						}else{
							location_city_list.clear();
							Result_MainActivity_City_Item_Model city=new Result_MainActivity_City_Item_Model();
							city.setCity_id("");
							city.setCity_name(ApplicationExtend.location_county);
							location_city_list.add(city);
							show_city();
						}
					}
				}
			}
			
			public void onReceivePoi(BDLocation arg0) {
				
			}
		});
		mLocationClient.start();

	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean value = false;
		// Back presses are consumed for both down and up events, and only the first down event
		// acts. It closes an open city panel, or else starts the 2000 ms double-press window.
		// Example: presses 1500 ms apart finish the activity, while presses 2500 ms apart show the
		// toast again.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				if(city_linear.getVisibility()==View.VISIBLE){
					city_linear.setVisibility(View.GONE);
				}else{
					if ((System.currentTimeMillis() - mExitTime) > 2000) {
						Toast.makeText(MainActivity.this, "再按一次退出",
								Toast.LENGTH_SHORT).show();
						mExitTime = System.currentTimeMillis();
					} else
						finish();
				}
				
			}
			value = true;
		} else {
			value = super.dispatchKeyEvent(event);
		}
		return value;
	}
	
	/**
	 * Builds a flat JSON object by string concatenation, quoting keys and values as given; a null
	 * value becomes the text null inside quotes. Entry order follows HashMap iteration. The map
	 * needs at least one entry, because the trim relies on the trailing comma. Example: the single
	 * entry sheng to X gives {"sheng":"X", and after the last comma is cut and } appended,
	 * {"sheng":"X"}.
	 */
	public String hashMapToJson(HashMap map) {
		 String string = "{";
		 for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
	        Map.Entry e = (Map.Entry) it.next();
	        string += "\"" + e.getKey() + "\":";
	        string += "\"" + e.getValue() + "\",";
		 }
		 string = string.substring(0, string.lastIndexOf(","));
		 string += "}";
		 return string;
	}
	
	
	/**
	 *  获取版本更新
	 */
	private void get_Version(){
		// Sends the app's version string from resources. The response is handled inside
		// send_Update, not in callBackListData.
		send_Update(UtilNet.SERVER_URL+"/index.php/Home/API/version", networkInterfaceApi.getData_Version(getString(R.string.version)),false);
	}
	
	
	public void send_Update(String strURL, RequestParams pBodyParamMap,
			final boolean needShowDialog) {
		// Unlike send, this method handles its own response. Without a connection, or if posting
		// throws, message 5 goes to mHandler.
		if (UtilNet.isConnection()) {
			Log.i("MSG",result+"555------");
			try{
				HttpUtil.post(strURL, pBodyParamMap,
						new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								super.onStart();
								is_get_network = true;
								if (needShowDialog)
									showDialog("加载网络数据");
							}

							@Override
							public void onFailure(int arg0, Header[] arg1, byte[] arg2,
									Throwable arg3) {

							}

							@Override
							public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
								Log.i("MSG",new String(arg2)+"");
								// Writes the shared result field, the same one callBackListData
								// reads.
								result=new String(arg2);
								// Status 0 in the body means an update is offered. On Wi-Fi,
								// UpdateService starts at once with the link and text; otherwise
								// the upgrade dialog shows the content message first. Bodies of
								// false or empty are ignored, and a parse error posts message 5.
								if(!result.equals("false")&&!result.equals("")){
									try {
										JSONObject jsonObject=new JSONObject(result);
										if(jsonObject.getString("status").equals("0")){
											if(UtilNet.isWifiConnected(MainActivity.this)){
												final Intent serviceLauncher = new Intent(
														getApplicationContext(), UpdateService.class);
												serviceLauncher
														.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												serviceLauncher.putExtra("url",jsonObject.getString("link_android"));
												serviceLauncher.putExtra("text",jsonObject.getString("text"));
												startService(serviceLauncher);
											}else{
												flog_exit(jsonObject.getString("content"),jsonObject.getString("link_android"),jsonObject.getString("text"));
											}
										}
									} catch (JSONException e) {
										mHandler.obtainMessage(5).sendToTarget();
									}
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// Runs after success or failure, clearing the network flag and any
								// dialog that onStart showed.
								is_get_network = false;
								closeDialog();
							}
						});
			}catch (Exception e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
		} else {
			mHandler.obtainMessage(5).sendToTarget();
		}

	}
	
	private void flog_exit(String message,String str_url,String text) {
		// Width follows the same ApplicationExtend.width minus 100 rule as show_city.
		Exit_Dialog_Update dlg = new Exit_Dialog_Update(MainActivity.this,R.style.dlg_priority,message,str_url,text);
		dlg.show();
		WindowManager.LayoutParams lp = dlg.getWindow()
				.getAttributes();
		lp.width = ApplicationExtend.width - 100;
		dlg.getWindow().setAttributes(lp);
	}
	
	/**
	 * Upgrade prompt that reuses the exit layout with a relabelled title and confirm button. It
	 * keeps the message, download URL and text passed to its constructor.
	 */
	public class Exit_Dialog_Update extends Dialog implements
			android.view.View.OnClickListener {
		private Button b_ok, b_back;
		private TextView title_text,dlg_priority_titlebar_title;
		private String str_message="",str_url="",str_text;

		public Exit_Dialog_Update(Context context) {
			super(context);
		}

		public Exit_Dialog_Update(Context context, int theme, String str_message,String str_url,String str_text) {
			super(context, theme);
			this.str_message=str_message;
			this.str_url=str_url;
			this.str_text=str_text;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.exit);
			
			// Taps outside the dialog do not dismiss it.
			setCanceledOnTouchOutside(false);

			
			b_ok = (Button) findViewById(R.id.ok);
			b_ok.setOnClickListener(this);
			b_ok.setText("升级");

			title_text = (TextView) findViewById(R.id.title_text);
			title_text.setText(str_message);
			
			dlg_priority_titlebar_title=(TextView) findViewById(R.id.dlg_priority_titlebar_title);
			dlg_priority_titlebar_title.setText("升级提示");
			
			b_back = (Button) findViewById(R.id.back);
			b_back.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// 取消按钮
			if (v == b_back) {
				this.dismiss();
			}
			// 确定按钮
			else if (v == b_ok) {
				// Upgrade starts UpdateService with the stored URL and text, the same extras the
				// Wi-Fi path sends directly.
				this.dismiss();
				final Intent serviceLauncher = new Intent(
						getApplicationContext(), UpdateService.class);
				serviceLauncher
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				serviceLauncher.putExtra("url",str_url);
				serviceLauncher.putExtra("text",str_text);
				startService(serviceLauncher);
			}
		}
	}
	
	
}
