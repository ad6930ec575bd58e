/*
 * Shows one shop's detail page. onCreate reads the shop id and name from the intent and looks up
 * the views, then getData requests the shop from the server. callBackListData parses the JSON
 * reply into a Result_Shop_Detail_Model that fills the text fields, the product list, and the
 * image gallery with its dot indicator. The init* methods switch visibility between the content
 * ScrollView and three state layouts, and tapping any state layout retries the request. The parsed
 * model is kept in detail and shared by the click handlers for comments, sharing and video, which
 * do nothing or show a toast until it is set.
 */
package com.android.youmeihui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.adapter.Activity_Shop_Detail_ListAdapter;
import com.android.adapter.Shop_Detail_GalleryImageAdapter;
import com.android.controls.ApplicationExtend;
import com.android.controls.ShareBaseActivity;
import com.android.model.Result_Shop_Detail_Model;
import com.google.gson.Gson;
import com.util.UtilNet;
import com.view.Gallery_Custom;
import com.view.MyListView;

import java.io.Serializable;

public class Activity_Shop_Detail extends ShareBaseActivity implements View.OnClickListener {
	
	private Gallery.LayoutParams g_l;
	private Shop_Detail_GalleryImageAdapter gallery_adapter;
	/**
	 * Parsed shop; null until a reply is parsed, and replaced by the model that the write-comments
	 * screen returns under request code 50.
	 */
	private Result_Shop_Detail_Model detail;
	
	private TextView back,title,tv_mingcheng,tv_dizhi,tv_phone,tv_call_phone,tv_detail,tv_look,tv_liulan;
	private LinearLayout service_nodata_layout,service_error_layout,service_nonetwork_layout;
	/**
	 * str_call_phone starts empty, so tapping the call button before loading shows the no-phone
	 * toast instead of opening the dialer.
	 */
	private String str_call_phone="",company_id,company_name;
	private ScrollView basic_main_ScrollView;
	private ImageView write_comments,iv_look_comment,iv_report,iv_share;
	private Gallery_Custom gallery=null;
	private LinearLayout ll_focus_indicator_container = null;
	private MyListView mylist;
	private Activity_Shop_Detail_ListAdapter adapter;
	private RelativeLayout header_top;
	private LinearLayout l;
	/**
	 * preSelImgIndex holds the id of the dot currently drawn white, so the selection listener can
	 * turn it back to blue; it starts at 0.
	 */
	private int preSelImgIndex = 0,gallery_height;
	private ImageView show_error = null;
	private RelativeLayout.LayoutParams lp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shop_detail);
		company_id = getIntent().getStringExtra("company_id");//获取店铺id
		company_name = getIntent().getStringExtra("company_name");//获取店铺名称
		// A message with what 5 switches the page to the server-error state and one with 6 to the
		// no-network state; any other code only gets the default handling.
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
		// init_view must run before getData, because initLoading and the reply handling use the
		// views it looks up.
		init_view();
		getData();
	}
	
	//初始化view
	private void init_view(){
		service_nodata_layout=(LinearLayout)findViewById(R.id.service_nodata_layout);
		service_error_layout=(LinearLayout)findViewById(R.id.service_error_layout);
		service_nonetwork_layout=(LinearLayout)findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		
		basic_main_ScrollView=(ScrollView)findViewById(R.id.basic_main_ScrollView);
		back=(TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		title=(TextView)findViewById(R.id.title);
		title.setText(company_name);
		tv_look=(TextView)findViewById(R.id.tv_look);
		tv_look.setOnClickListener(this);
		tv_liulan=(TextView)findViewById(R.id.tv_liulan);
		
		tv_mingcheng=(TextView)findViewById(R.id.textview_mingcheng);
		tv_dizhi=(TextView)findViewById(R.id.textview_dizhi);
		tv_phone=(TextView)findViewById(R.id.textview_phone);
		tv_call_phone=(TextView)findViewById(R.id.call_phone);
		tv_call_phone.setOnClickListener(this);
		tv_detail=(TextView)findViewById(R.id.textview_detail);
		
		mylist = (MyListView) findViewById(R.id.mylist);
		adapter = new Activity_Shop_Detail_ListAdapter(this);
		mylist.setAdapter(adapter);
		
		write_comments=(ImageView)findViewById(R.id.write_comments);
		write_comments.setOnClickListener(this);
		iv_look_comment=(ImageView)findViewById(R.id.iv_look_comment);
		iv_look_comment.setOnClickListener(this);
		iv_report=(ImageView)findViewById(R.id.iv_report);
		iv_report.setOnClickListener(this);
		iv_share=(ImageView)findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);
		header_top=(RelativeLayout)findViewById(R.id.header_top);
		
		ll_focus_indicator_container = (LinearLayout) findViewById(R.id.ll_focus_indicator_container);
		
		// The banner keeps a 720:380 aspect ratio at the screen width, e.g. a width of 1080 gives
		// 1080*380/720 = 570 pixels of height.
		gallery_height=(int)(1.0*ApplicationExtend.width*380/720);
		l = (LinearLayout) findViewById(R.id.linearLayout11);
		// The container and each gallery item share this height, and each item is the full
		// ApplicationExtend.width wide, so one image fills the banner.
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, gallery_height);
		l.setLayoutParams(lp);
		g_l = new Gallery.LayoutParams(ApplicationExtend.width, gallery_height);
		
		show_error=(ImageView)findViewById(R.id.show_error);
		gallery = (Gallery_Custom) findViewById(R.id.banner_gallery);

		
	}

	public void getData() {
		// date_Number 1 selects the only case that callBackListData handles, so the reply is
		// parsed as a shop detail.
		date_Number=1;
		// All content and state layouts are hidden while the request runs; one of them is shown
		// again by the reply or by the handler.
		initLoading();
		send(UtilNet.SERVER_URL + "/index.php/Home/API/content_company",networkInterfaceApi.getData_Shop_Detail_Recommend(company_id),true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		switch (date_Number) {
		case 1:
			// A reply that Gson parses to null falls through to the no-data state at the end.
			detail=mGson.fromJson(result, Result_Shop_Detail_Model.class);
			if(detail!=null){
				
					title.setText(detail.getCompany_shortname());
					// A video counts as present only when the field is non-null, not the literal
					// text "null" and not empty; the tv_look click uses the same test.
					if(detail.getCompany_video()!=null&&!detail.getCompany_video().equals("null")&&!detail.getCompany_video().equals("")){
						tv_look.setText("查看视频");
					}else{
						tv_look.setText("无视频");
					}
					tv_liulan.setText(detail.getCompany_hits()+"人浏览");
					tv_mingcheng.setText(detail.getCompany_name());
					tv_dizhi.setText(detail.getCompany_address());
					tv_phone.setText(detail.getCompany_contact()+":" + detail.getCompany_tel());
					// The leading spaces indent the first line of the description.
					tv_detail.setText("        "+detail.getCompany_about());
					// The raw phone number is kept apart from the displayed "contact:tel" text so
					// the dialer gets only the number.
					str_call_phone=detail.getCompany_tel();
					
					
					adapter.setList(detail.getCompany_pro());
					// The ScrollView is returned to the top, so the page starts at the banner.
					basic_main_ScrollView.smoothScrollTo(0, 0);
					
					// The gallery and dots are built only when there is at least one image, which
					// also keeps the modulo in the selection listener from dividing by zero.
					if (detail.getCompany_imgs_new().size() > 0) {
						// The dots are created before the adapter is attached, so the selection
						// listener can find them by id.
						InitFocusIndicatorContainer();
						gallery_adapter=new Shop_Detail_GalleryImageAdapter(this, g_l);
						gallery_adapter.addList(detail.getCompany_imgs_new());
						gallery.setAdapter(gallery_adapter);
						gallery.setFocusable(true);
						gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
							}
							
						});
						gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
							@Override
							public void onItemSelected(AdapterView<?> arg0, View arg1,
									int selIndex, long arg3) {
								// The position is reduced to a dot index between 0 and size-1,
								// e.g. with 3 images a position of 7 gives 7 % 3 = 1.
								int i = selIndex % detail.getCompany_imgs_new().size();
								ImageView preSelImg = (ImageView)ll_focus_indicator_container.findViewById(preSelImgIndex);
								//更换蓝点
								preSelImg.setImageDrawable(getResources().getDrawable(R.drawable.dot_blue));
								ImageView curSelImg = (ImageView)ll_focus_indicator_container.findViewById(i);
								//更换白点
								curSelImg.setImageDrawable(getResources().getDrawable(R.drawable.dot_white));
								preSelImgIndex = i;
							}
	
							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
							
						});
					}
					// An empty company id is treated as no data even though the fields above were
					// filled; only a non-empty id shows the content.
					if(detail.getCompany_id().equals("")){
						initNoData();
					}else{
						initSuccess();
					}
			}else{
				initNoData();
			}
			break;
		}
	}
	
	/**
	 * Adds one dot per image, each with an id equal to its index so onItemSelected can find it.
	 * Every dot starts as dot_blue; the dots of an earlier load are removed first.
	 */
	private void InitFocusIndicatorContainer(){
		ll_focus_indicator_container.removeAllViews();
		for (int i = 0; i < detail.getCompany_imgs_new().size(); i++) {
			ImageView dot = new ImageView(this);
			dot.setId(i);
			dot.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dot.setLayoutParams(layoutParams);
			dot.setPadding(5, 5, 5, 5);
			dot.setImageResource(R.drawable.dot_blue);
			ll_focus_indicator_container.addView(dot);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == tv_call_phone) {
			// The empty check covers both an unloaded page and a shop that has no telephone
			// number.
			if(str_call_phone.equals("")){
				showToastLong("暂无电话");
			}else{
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ str_call_phone));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}else if (v == back) {
			finish();
		}else if (v == service_nodata_layout 
				|| v == service_error_layout
				|| v == service_nonetwork_layout) {
			getData();
		}else if(v==write_comments){
			if(detail!=null){
				// Writing a comment needs a loaded shop and ApplicationExtend.is_Auto_Login to be
				// true; otherwise the user is sent to the login screen.
				if(ApplicationExtend.is_Auto_Login){
					// A company_iscomment value of 0 means comments are off for this shop, and the
					// write screen is not opened.
					if(detail.getCompany_iscomment()==0){
						showToastLong("该店铺暂未开启评论功能");
					}else{
						Bundle bundle=new Bundle();
						bundle.putSerializable("data", detail);
						bundle.putString("company_id", company_id);
						Intent intent=new Intent(this,Activity_Shop_Detail_Write_Comments.class);
						intent.putExtras(bundle);
						// Request code 50 is the one onActivityResult matches to take back the
						// updated model.
						startActivityForResult(intent, 50);
					}
				}else{
					showToastLong("请先登录");
					openActivity(Activity_Login.class);
				}
			}
		}else if(v==iv_look_comment){
			if(detail!=null){
				Bundle mBundle = new Bundle();
				// The comment list is passed under "data", the key Activity_Shop_Detail_Comment
				// reads it from.
				mBundle.putSerializable("data", (Serializable) detail.getCompany_comment());
				openActivity(Activity_Shop_Detail_Comment.class,mBundle);
			}
		}else if(v==iv_report){
			// Reporting needs only company_id from the intent, so it works before the detail has
			// loaded.
			Bundle mBundle = new Bundle();
			mBundle.putString("company_id", company_id);
			openActivity(Activity_Shop_Detail_Report.class,mBundle);
		}else if(v==iv_share){
			if(detail!=null){
				initShare(detail.getShare_title(), detail.getShare_content(), detail.getShare_url(), detail.getShare_img());
			}
		}else if(v==tv_look){
			if(detail!=null){
				if(detail.getCompany_video()!=null&&!detail.getCompany_video().equals("null")&&!detail.getCompany_video().equals("")){
					Intent it = new Intent("com.cooliris.media.MovieView");  
					// setAction replaces the action given to the constructor, so the system
					// resolves any activity that can view this URI as video/mp4.
					it.setAction(android.content.Intent.ACTION_VIEW);       
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                
					Uri data=Uri.parse(detail.getCompany_video());
					it.setDataAndType(data,"video/mp4");
					startActivity(it);
				}else{
					showToastLong("暂无视频");
				}
			}else{
				showToastLong("暂无视频");
			}
			
		}
	}
	
	//显示加载中
	private void initLoading(){
		// Unlike the other state methods, this one does not call closeDialog, because loading is
		// still in progress.
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}
	
	//正常显示
	private void initSuccess(){
		basic_main_ScrollView.setVisibility(View.VISIBLE);
		// Each remaining state method shows exactly one of the ScrollView and the three state
		// layouts, and closes the dialog.
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}
	
	//无数据状态
	private void initNoData(){
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}
	
	//服务器异常
	private void initServiceError(){
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}
	
	//网络未开启
	private void initNoNetWork(){
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 50:
			// A null result intent, such as one from the back key, keeps the current detail; the
			// new model only replaces the field, and the views are not refilled.
			if(data!=null){
				detail=(Result_Shop_Detail_Model) data.getSerializableExtra("data");
			}
			break;
		}
	}
}
