/*
 * Shows a shop directory screen: a grid of recommended companies at the top, and below it a list
 * built at runtime from category JSON. In that list, each category can have a banner gallery, a
 * header that opens a category listing, and collapsible subcategory grids. init_view first shows
 * JSON cached in SharedPreferences under two keys, and getData or getData_Refresh request fresh
 * copies. The recommendation reply is parsed in send_Data and rebound through message 50. The
 * category reply goes through the inherited send and callBackListData, which posts 52 so
 * set_middle rebuilds the list on mHandler. set_middle fills a per-category flag list and four
 * nested lists in parallel, indexed by category then subcategory, and the click listeners read
 * these back.
 */
package com.android.youmeihui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.adapter.Tab_Business_Shop_GalleryImageAdapter;
import com.android.adapter.Tab_Business_Shop_Small_GridviewAdapter;
import com.android.adapter.Tab_Business_Shop_Top_GridviewAdapter;
import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.httpservice.HttpUtil;
import com.android.model.Result_Tab_Business_Shop_GridView_Item_Model;
import com.android.model.Result_Tab_Business_Shop_GridView_Item_Model_Type;
import com.android.model.Result_Tab_Business_Shop_GridView_Item_Model_Type_Type;
import com.android.model.Result_Tab_Business_Shop_Top_GridView_Item_Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.SharedPreferencesUtils;
import com.util.UtilNet;
import com.view.Gallery_Custom;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Activity_Tab_Business_Shop extends ActivityBase implements
		OnClickListener, OnItemClickListener {
	// 首页
	private LinearLayout service_nodata_layout;// 无数据界面（点击重新获取）
	private LinearLayout service_error_layout;
	private LinearLayout service_nonetwork_layout;
	private ScrollView basic_main_ScrollView;
 	private LinearLayout addview_layout;
 	private GridView top_GridView;
	private List<Result_Tab_Business_Shop_Top_GridView_Item_Model> top_ListArray = new ArrayList<Result_Tab_Business_Shop_Top_GridView_Item_Model>();
	private Tab_Business_Shop_Top_GridviewAdapter top_adapter;
	private GridView small_GridView;
	private Tab_Business_Shop_Small_GridviewAdapter small_adapter;
	/**
	 * One GridView per subcategory, grouped by category. The outer index is the category position
	 * i from set_middle and the inner index is the subcategory position j, matching the other
	 * nested lists.
	 */
	private ArrayList<ArrayList<GridView>> smallMyGridViewlList = new ArrayList<ArrayList<GridView>>();
	/**
	 * Read by MyTextViewListener to change how many items each subcategory grid shows.
	 */
	private ArrayList<ArrayList<Tab_Business_Shop_Small_GridviewAdapter>> smallMyGridViewadapterlList = new ArrayList<ArrayList<Tab_Business_Shop_Small_GridviewAdapter>>();//存放GRIDVIEW适配器的二维数组
	/**
	 * Subcategory layouts per category, so MyImageViewJiantouListener can hide or show a whole
	 * inner list at once.
	 */
	private ArrayList<ArrayList<LinearLayout>> smallLinearLayoutlList = new ArrayList<ArrayList<LinearLayout>>();
	/**
	 * True means the subcategory grid shows all its items; each flag starts true when the grid is
	 * built.
	 */
	private ArrayList<ArrayList<Boolean>> smallTextviewlList = new ArrayList<ArrayList<Boolean>>();//展开的二维数组
 
	/**
	 * One expand flag per top-level category, toggled by the arrow listener and starting true.
	 */
	private ArrayList<Boolean> is_open_or_close = new ArrayList<Boolean>();
	/**
	 * MyLinearLayoutListener reads the category id from this list by position, so it must stay in
	 * step with the views built from it.
	 */
	private List<Result_Tab_Business_Shop_GridView_Item_Model> small_ListArray = new ArrayList<Result_Tab_Business_Shop_GridView_Item_Model>() ;
 

    private DisplayImageOptions options;
    
    private LayoutInflater  inflater;
    
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tab_business_shop);
        // 使用LayoutInflater来加载布局文件
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same placeholder image is used while loading, for an empty URI and on failure;
        // images are cached in memory and on disc, and RGB_565 uses 2 bytes per pixel.
        options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.empty_photo)
        .showImageForEmptyUri(R.drawable.empty_photo)
        .showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
        .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
       // Scales an 80 px height on a 480-wide screen to the actual width: a width of 720 gives
       // 720*80/480 = 120, and 1080 gives 180.
       height=(int) (1.0 * ApplicationExtend.width * 80.0 / 480.0);
       gallery_params =new Gallery.LayoutParams(ApplicationExtend.width, height);
       // Lets network callbacks hand UI updates to this handler: 5 and 6 show the error panels, 50
       // and 51 rebind the top grid, and 52 rebuilds the category list from the inherited result
       // field.
       mHandler = new Handler() {
       public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showToastLong("");
				break;
			case 5:
				initServiceError();
				break;
			case 6:
				initNoNetWork();
				break;
			case 50:
				top_adapter.setList(top_ListArray);
				break;
			case 51:
				top_adapter.setList(top_ListArray);
				break;
			case 52:
				set_middle(result);
			default:
				break;
			}
			super.handleMessage(msg);
		};
      };
        // Runs after inflater, options and gallery_params are set, because cached data may build
        // the category list straight away.
        init_view();
    }
    
    private void init_view() {
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this); 
		service_nonetwork_layout.setOnClickListener(this);
		basic_main_ScrollView = (ScrollView) findViewById(R.id.basic_main_ScrollView);
	 	addview_layout = (LinearLayout) findViewById(R.id.addview_layout);

		top_GridView = (GridView) findViewById(R.id.top_GridView);
		top_adapter = new Tab_Business_Shop_Top_GridviewAdapter(this);
		top_GridView.setAdapter(top_adapter);
		top_GridView.setOnItemClickListener(this);
		// Cached data is shown at once, before any request is made.
		getSave_Data(); 
    } 
	/**
	 * Shows the loading state only when neither cache key holds data, so a screen already filled
	 * from cache stays visible while both requests run.
	 */
	public void getData(){
		if(SharedPreferencesUtils.getStringValue("youmeihui_home_top","").equals("")
				&&SharedPreferencesUtils.getStringValue("youmeihui_home_middle","").equals("")){ 
			initLoading();
			showDialog("加载网络数据");
		}
		send_Data(UtilNet.SERVER_URL
				+ "/index.php/Home/API/recommendCompany",
				networkInterfaceApi.getData_Tab_Business_Shop_Top_Recommend(ApplicationExtend.city_id), true);
		// Both requests start without waiting for each other and may finish in either order;
		// set_middle reads top_ListArray to decide whether to show the no-data panel.
		getData_Sort();
	}
	/**
	 * Unlike getData, this always hides the content and shows the dialog, whatever is cached.
	 */
	public void getData_Refresh(){
		initLoading();
		showDialog("加载网络数据");
		send_Data(UtilNet.SERVER_URL
				+ "/index.php/Home/API/recommendCompany",
				networkInterfaceApi.getData_Tab_Business_Shop_Top_Recommend(ApplicationExtend.city_id), true);
		getData_Sort();
	}
	/*
	 * 加载缓存的数据
	 */
	public void getSave_Data(){
		// Runs when at least one cache key is non-empty; with both empty nothing changes here.
		if(!SharedPreferencesUtils.getStringValue("youmeihui_home_top","").equals("")
				||!SharedPreferencesUtils.getStringValue("youmeihui_home_middle","").equals("")){ 
			initSuccess();
			if(!SharedPreferencesUtils.getStringValue("youmeihui_home_top","").equals("")){
				Gson mGson = new Gson();
				top_ListArray =mGson.fromJson(SharedPreferencesUtils.getStringValue("youmeihui_home_top",""),
						new TypeToken<List<Result_Tab_Business_Shop_Top_GridView_Item_Model>>() {
						}.getType());			
				top_adapter.setList(top_ListArray);
			}
			if(!SharedPreferencesUtils.getStringValue("youmeihui_home_middle","").equals("")){
				// set_middle rewrites the middle cache key with this same string when it parses to
				// a non-empty list.
				set_middle(SharedPreferencesUtils.getStringValue("youmeihui_home_middle",""));
			} 
		}
	}
 
	public void getData_Sort(){
		// Tells callBackListData which response arrived; 2 marks the category request.
		date_Number = 2;
		// Unlike the recommendation request, this goes through the inherited send, whose reply
		// reaches callBackListData.
		send(UtilNet.SERVER_URL
						+ "/index.php/Home/API/companyType",
						networkInterfaceApi.getData_Tab_Business_Shop_Top_Recommend(ApplicationExtend.city_id),
						false);
	} 
 
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * For date_Number 2 this posts message 52, so set_middle runs on mHandler rather than in the
	 * callback; other values do nothing.
	 */
	public void  callBackListData() { 
		Gson  mGson = new Gson();
		switch (date_Number) { 
		case 2:
			mHandler.obtainMessage(52).sendToTarget();
				break;
		}	
	}
	/**
	 * Width is the full screen width and height is the scaled value from onCreate; every banner
	 * gallery adapter gets these.
	 */
	private Gallery.LayoutParams gallery_params;
	private int height;
	/*
	 * 加载中间数据
	 */
	private void set_middle(String result){
	 	// All these lists are cleared together because the listeners created below index them by
	 	// the same category and subcategory positions.
	 	is_open_or_close.clear();
		smallMyGridViewlList.clear();
		smallMyGridViewadapterlList.clear();
		smallLinearLayoutlList.clear();
		smallTextviewlList.clear();
			Gson mGson = new Gson();
			small_ListArray = mGson.fromJson(result,
					new TypeToken<List<Result_Tab_Business_Shop_GridView_Item_Model>>() {
					}.getType());
			// When parsing gives null, for example for empty input, nothing below runs and the
			// screen stays as it was.
			if(small_ListArray!=null)
			if (small_ListArray.size() < 1&&top_ListArray.size() < 1) {
				initNoData();
			}else {
				// Only non-empty lists are cached, so an empty reply never overwrites previously
				// cached categories.
				if(small_ListArray.size()>0){
					SharedPreferencesUtils.saveStringValue("youmeihui_home_middle", result);
				}
				// Removing the old views first keeps repeated calls from stacking duplicate
				// sections.
				addview_layout.removeAllViews(); 
				initSuccess();
				for (int i = 0; i < small_ListArray.size(); i++) {
					Result_Tab_Business_Shop_GridView_Item_Model model=small_ListArray.get(i);
					//添加推荐商家的Gallery
					if (model.getAdd_company().size()>0) {
						Gallery_Custom gallery = new Gallery_Custom(this);
						Tab_Business_Shop_GalleryImageAdapter adapter=new Tab_Business_Shop_GalleryImageAdapter(this, gallery_params);
						adapter.setList(model.getAdd_company());
						gallery.setAdapter(adapter);
						gallery.setFocusable(true);
						gallery.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								Bundle mBundle = new Bundle();
								// The position is reduced modulo the list size, so a gallery
								// position past the end maps back into the list: with 4 items,
								// position 9 gives item 1.
								mBundle.putString("company_id", ((Tab_Business_Shop_GalleryImageAdapter)parent.getAdapter()).getItem(position%((Tab_Business_Shop_GalleryImageAdapter)parent.getAdapter()).getList().size()).getCompany_id());
								mBundle.putString("company_name", ((Tab_Business_Shop_GalleryImageAdapter)parent.getAdapter()).getItem(position%((Tab_Business_Shop_GalleryImageAdapter)parent.getAdapter()).getList().size()).getCompany_name());
								openActivity(Activity_Shop_Detail.class, mBundle);
							}
						});
						addview_layout.addView(gallery);
					}
					
					//添加一级分类
					View v = inflater.inflate(
							R.layout.tab_business_shop_big_classification, null);
					LinearLayout layout=(LinearLayout)v.findViewById(R.id.tab_business_shop_big_classification);
					LinearLayout linear_to_tabulation=(LinearLayout)layout.findViewById(R.id.linear_to_tabulation);
					// Tapping the header opens the category listing, while the arrow next to it
					// toggles collapse.
					linear_to_tabulation.setOnClickListener(new  MyLinearLayoutListener (i,linear_to_tabulation));
					ImageView jiantou=(ImageView)layout.findViewById(R.id.imageview_jiantou);
					jiantou.setOnClickListener(new MyImageViewJiantouListener(i, jiantou));
					ImageView image_type1 = (ImageView) layout.findViewById(R.id.imageview);
					imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + model.getCompany_type_ico(), image_type1, options);
					TextView  tv_title=(TextView)layout.findViewById(R.id.name1);
					tv_title.setText(model.getCompany_type_name());
					addview_layout.addView(layout);
					//一级分类默认展开
					is_open_or_close.add(true);
					ArrayList<LinearLayout> smallList = new ArrayList<LinearLayout>();
					ArrayList<GridView> gridViews = new ArrayList<GridView>();
					ArrayList<Boolean> openFlags = new ArrayList<Boolean>();
					ArrayList<Tab_Business_Shop_Small_GridviewAdapter> gridAdapters = new ArrayList<Tab_Business_Shop_Small_GridviewAdapter>();
					List<Result_Tab_Business_Shop_GridView_Item_Model_Type> smallTypes = model.getSmall_company_type();
					// Each subcategory adds its title and company grid directly into
					// addview_layout after its category header, so collapsing works by hiding
					// these layouts one by one.
					for (int j = 0; j < smallTypes.size(); j++) {
						Result_Tab_Business_Shop_GridView_Item_Model_Type  smallType=smallTypes.get(j);
						View small = inflater.inflate(
								R.layout.tab_business_shop_small_classification, null);
						LinearLayout layout1=(LinearLayout)small.findViewById(R.id.tab_business_shop_small_classification);
						TextView  small_title=(TextView)layout1.findViewById(R.id.small_title);
						small_title.setText(smallType.getCompany_type_name());
						List<Result_Tab_Business_Shop_GridView_Item_Model_Type_Type>  companies = smallType.getCompany();
						small_GridView = (GridView) layout1.findViewById(R.id.small_GridView);
						// The small_adapter and small_GridView fields end up holding the last
						// subcategory's objects, while the lists keep every one.
						small_adapter = new Tab_Business_Shop_Small_GridviewAdapter(this);
						small_adapter.setList(companies);
						gridAdapters.add(small_adapter);
						small_GridView.setAdapter(small_adapter); 
						// All these grids share the id small_GridView, which onItemClick uses to
						// read a company from any of them.
						small_GridView.setOnItemClickListener(this);
						TextView tv= (TextView) layout1.findViewById(R.id.small_title);
						tv.setOnClickListener(new MyTextViewListener(i, j, tv)); 
						addview_layout.addView(layout1); 
						smallList.add(layout1);
						gridViews.add(small_GridView);
						openFlags.add(true); 
					}
					// Inner lists are added after the loop, so each outer index equals the
					// category position i, even for a category without subcategories, which gets
					// an empty inner list.
					smallMyGridViewadapterlList.add(gridAdapters);
					smallTextviewlList.add(openFlags);
					smallMyGridViewlList.add(gridViews);
					smallLinearLayoutlList.add(smallList);
				}
			}
	}
	    private ImageLoader imageLoade = ImageLoader.getInstance();
    
	@Override
	public void onClick(View v) {
		// Any of the three status panels acts as a retry button.
		if (v == service_nodata_layout || v == service_error_layout
				|| v == service_nonetwork_layout) {
			getData();
		}

	}
	/**
	 * Expands or collapses every subcategory under one category.
	 */
	private class MyImageViewJiantouListener implements OnClickListener {
		int mPosition;
		ImageView imageview;
		public MyImageViewJiantouListener(int inPosition,ImageView imageview) {
			mPosition = inPosition; 
			this.imageview=imageview;
		}
		@Override
		public void onClick(View v) {
			boolean is_open=is_open_or_close.get(mPosition);
			// An open category hides all its subcategory layouts and a closed one shows them: for
			// example, an open category with three subcategories hides all three, sets its flag to
			// false and shows arrow_down.
			for(int i=0;i<smallLinearLayoutlList.get(mPosition).size();i++){
				LinearLayout layout=smallLinearLayoutlList.get(mPosition).get(i);
				if(is_open){
					layout.setVisibility(View.GONE);	
				}else{
					layout.setVisibility(View.VISIBLE);	
				}
				
			}
			is_open_or_close.set(mPosition,!is_open);
			// The arrow shows the new state: down after collapsing, up after expanding.
			if(is_open){
				imageview.setImageResource(R.drawable.arrow_down);
			} else{
				imageview.setImageResource(R.drawable.arrow_up);
			}
			 
		}
	}
	/**
	 * Opens the category listing for the category whose header was tapped.
	 */
	private class MyLinearLayoutListener implements OnClickListener {
		int mPosition;
		LinearLayout linear;
		public MyLinearLayoutListener(int inPosition,LinearLayout linear) {
			mPosition = inPosition; 
			this.linear=linear;
		}
		@Override
		public void onClick(View v) {
			Bundle mBundle = new Bundle();
			mBundle.putString("company_type_id", small_ListArray.get(mPosition).getCompany_type_id());
			openActivity(Activity_Business_Shop_Tabulation.class, mBundle);
		}
	}
	/**
	 * Toggles one subcategory grid between all its companies and the first three by setting the
	 * adapter's mItemListSize.
	 */
	private class MyTextViewListener implements OnClickListener {
		int mPosition;
		int msmallPosotion;
		TextView textView;
		public MyTextViewListener(int inPosition,int msmallPosotion,TextView textView) {
			mPosition = inPosition; 
			this.textView=textView;
			this.msmallPosotion=msmallPosotion;
		}
		@Override
		public void onClick(View v) {
			boolean is_open=smallTextviewlList.get(mPosition).get(msmallPosotion);
			// A collapsed grid shows its whole list again and is marked open.
			if(!is_open){ 
				smallMyGridViewadapterlList.get(mPosition).get(msmallPosotion).mItemListSize=smallMyGridViewadapterlList.get(mPosition).get(msmallPosotion).getList().size();
				 ArrayList<Boolean> smalllList=smallTextviewlList.get(mPosition);
				 smalllList.set(msmallPosotion, !is_open);
				 smallTextviewlList.set(mPosition, smalllList);
				 smallMyGridViewadapterlList.get(mPosition).get(msmallPosotion).notifyDataSetChanged();
			}else{
				// An open grid collapses to three items only when its adapter reports more than
				// three; with three or fewer, clicks while open change nothing. For example, with
				// 7 companies one click shows 3 and sets the flag to false, and the next shows 7
				// and sets it to true.
				if(smallMyGridViewlList.get(mPosition).get(msmallPosotion).getAdapter().getCount()>3){
					if(is_open){
						smallMyGridViewadapterlList.get(mPosition).get(msmallPosotion).mItemListSize=3;	
					}else{
						smallMyGridViewadapterlList.get(mPosition).get(msmallPosotion).mItemListSize=smallMyGridViewadapterlList.get(mPosition).get(msmallPosotion).getList().size();	
					}
					 ArrayList<Boolean> smalllList=smallTextviewlList.get(mPosition);
					 smalllList.set(msmallPosotion, !is_open?true:false);
					 smallTextviewlList.set(mPosition, smalllList);
					 smallMyGridViewadapterlList.get(mPosition).get(msmallPosotion).notifyDataSetChanged();
				}
			}
			 
		} 
	}

	/**
	 * Handles clicks from the top grid and from every subcategory grid; both open the shop detail
	 * with the tapped company's id and name.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle mBundle = new Bundle();
		switch (parent.getId()) {
		// 首页推荐
		case R.id.top_GridView:
			mBundle.putString("company_id", ((Tab_Business_Shop_Top_GridviewAdapter)parent.getAdapter()).getItem(position).getCompany_id());
			mBundle.putString("company_name",((Tab_Business_Shop_Top_GridviewAdapter) parent.getAdapter()).getItem(position).getCompany_name());
			openActivity(Activity_Shop_Detail.class, mBundle);
			break;
			//首页分类商家的GridView
		case R.id.small_GridView:
			mBundle.putString("company_id",
					((Tab_Business_Shop_Small_GridviewAdapter)parent.getAdapter()).getItem(position).getCompany_id());
			mBundle.putString("company_name",
					((Tab_Business_Shop_Small_GridviewAdapter) parent.getAdapter()).getItem(position).getCompany_name());
			openActivity(Activity_Shop_Detail.class, mBundle);
			break;
		default:
			break;

		}

	}
	/**
	 * Each state helper below leaves at most one of the content and three status panels visible;
	 * this one hides all four and, unlike the others, leaves the dialog open.
	 */
	private void initLoading() {// 初始化加载中界面
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initSuccess() {// 初始化加载成功界面
		basic_main_ScrollView.setVisibility(View.VISIBLE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() {// 初始化无数据界面
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() {// 初始化加载失败界面 服务器异常
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() {// 初始化加载失败界面 没有网络
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
	/**
	 * Posts the top recommendation request and maps the outcome to handler messages: 6 when
	 * offline, 5 on failure or a thrown exception, and 50 after a parsed success.
	 */
	public void send_Data(final String strURL,
			final RequestParams pBodyParamMap,
			final boolean needShowDialog) {
		if (UtilNet.isConnection()) {
			Log.i("MSG", result+"555------");

			try {
				HttpUtil.post(strURL, pBodyParamMap,
						new AsyncHttpResponseHandler() {

							@Override
							public void onStart() {
								super.onStart();
								is_get_network=true;
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {
								mHandler.obtainMessage(5).sendToTarget();
								showToastLong("获取网络数据异常请重试");
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
		
								String result = ApplicationExtend
										.decodeUnicode(new String(responseBody));
								
								Log.i("MSG", result);
								Gson mGson = new Gson();
									// Replaces the top list field, then caches the reply only when
									// it is non-empty, the same rule as for the middle cache.
									top_ListArray =mGson.fromJson(result,
											new TypeToken<List<Result_Tab_Business_Shop_Top_GridView_Item_Model>>() {
											}.getType());
									if(top_ListArray.size()>0){
										SharedPreferencesUtils.saveStringValue(
												"youmeihui_home_top", result);
									}
									// The adapter is rebound through mHandler message 50 rather
									// than directly in this callback.
									mHandler.obtainMessage(50).sendToTarget();
										
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}
						});
			} catch (Exception e) {
				mHandler.obtainMessage(5).sendToTarget();
				showToastLong("获取网络数据异常请重试");
			}
		} else {
			mHandler.obtainMessage(6).sendToTarget();
			showToastLong("请检测您的网络是否开启");
		}
	}
	
}
