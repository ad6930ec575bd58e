/*
 * Shows one goods item, fetched by the goods_id taken from the launching intent, and lets the user
 * add it to the cart, buy it now, collect it, share it, or reach the shop by phone or QQ. onCreate
 * builds the image options, reads the intent extras, binds the views in init_view and then calls
 * getData. Each request sets date_Number before calling send, and callBackListData switches on
 * that same number to decide how to read the shared result string: 1 fills the page and the image
 * gallery, 2 reports the cart outcome, 3 the collection outcome. The five init* methods choose
 * which of the content area and the three status layouts is visible. onClick routes every tap by
 * comparing the tapped view with the stored fields.
 */
package com.android.youmeihui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.adapter.Activity_QQ_ListAdapter;
import com.android.adapter.Shop_Detail_GalleryImageAdapter;
import com.android.controls.ApplicationExtend;
import com.android.controls.ShareBaseActivity;
import com.android.model.Result_Confirm_Order_Model;
import com.android.model.Result_Tab_Proprietary_Platform_Detail_Model;
import com.android.model.Result_Text_Model;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.SharedPreferencesUtils;
import com.util.UtilNet;
import com.view.Gallery_Custom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Tab_Proprietary_Platform_Detail extends
		ShareBaseActivity implements View.OnClickListener {
	private LinearLayout service_nodata_layout;// 暂无数据布局
	private LinearLayout service_error_layout;// 服务器错误布局
	private LinearLayout service_nonetwork_layout;// 无网络布局

	private ScrollView basic_main_ScrollView;
	private LinearLayout below_linear;
	private TextView back;
	private TextView title;
	private TextView right;
	private TextView textview_title;
	private TextView textview_price;
	private TextView textview_price1;
	private TextView textview_jifen;
	private TextView textview_fenlei;
	private RelativeLayout header_top;
	private ImageView show_error;
	private ImageView jiantou;
	private RelativeLayout r_look_shop;
	private LinearLayout l_look_shop;
	private TextView tv_shop_name;
	private TextView tv_shop_contact_person;
	private TextView tv_phone;
	private TextView call_phone;
	private TextView call_qq;
	private TextView tv_detail;
	private TextView tv_content;
	private TextView tv_address;
	private EditText goods_counts;
	private ImageView add_btn;
	private ImageView plus_btn;
	private TextView iv_my_collection;
	private LinearLayout to_shop_classification;
	private Button add_Shopping_Cart;
	private Button now_Buy;

	/**
	 * Layout for the gallery container l, with full width and the height worked out in init_view.
	 * The QQ branch of onClick declares a local lp of another type that hides this field.
	 */
	private RelativeLayout.LayoutParams lp = null;
	/**
	 * Built anew on each call_qq tap that finds at least one QQ number, after str_list has been
	 * refilled.
	 */
	private CustomDialog dialog;

	private String goods_id;
	private String goods_name;

	/**
	 * Set only by a date_Number 1 response. Most onClick branches read it, so until a detail
	 * response arrives those taps have no data to use.
	 */
	private Result_Tab_Proprietary_Platform_Detail_Model detail;

	/**
	 * Quantity that is sent to the cart and put into the order. plus_btn never takes it below 1,
	 * but a typed value is taken exactly as parsed, so 0 or a negative number can reach the
	 * request.
	 */
	private int goods_number = 1;

	/**
	 * True while l_look_shop is shown. It starts false and r_look_shop flips it on each tap.
	 */
	private boolean is_open = false;

	private ImageLoader imageLoade = ImageLoader.getInstance();

	private DisplayImageOptions options;

	/**
	 * QQ numbers collected at each call_qq tap. CustomDialog passes this list to its adapter and
	 * reads it again by click position.
	 */
	private ArrayList<Result_Text_Model> str_list = new ArrayList<Result_Text_Model>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_proprietary_platform_detail);
		// Shows empty_photo while loading, for an empty URI and on failure. Images are cached in
		// memory and on disc, and RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		goods_id = getIntent().getStringExtra("goods_id");
		goods_name = getIntent().getStringExtra("goods_name");
		// Message 5 switches to the server-error layout and message 6 to the no-network layout.
		// Any other value changes nothing on screen.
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
			};
		};
		// The extras must be read first, because init_view puts goods_name into the title.
		// init_view must run before getData, because initLoading hides views that init_view binds.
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

		basic_main_ScrollView = (ScrollView) findViewById(R.id.basic_main_ScrollView);
		below_linear = (LinearLayout) findViewById(R.id.below_linear);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText(goods_name);
		right = (TextView) findViewById(R.id.right);
		right.setOnClickListener(this);
		// Text is cleared so that only the share icon background shows on the right header view.
		right.setText("");
		right.setBackgroundResource(R.drawable.icon_share);
		jiantou = (ImageView) findViewById(R.id.imageview_jiantou);
		jiantou.setOnClickListener(this);
		r_look_shop = (RelativeLayout) findViewById(R.id.r_look_shop);
		r_look_shop.setOnClickListener(this);
		l_look_shop = (LinearLayout) findViewById(R.id.l_look_shop);
		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
		tv_shop_contact_person = (TextView) findViewById(R.id.tv_shop_contact_person);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		call_phone = (TextView) findViewById(R.id.call_phone);
		call_phone.setOnClickListener(this);
		call_qq = (TextView) findViewById(R.id.call_qq);
		call_qq.setOnClickListener(this);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_address = (TextView) findViewById(R.id.tv_address);
		goods_counts = (EditText) findViewById(R.id.goods_counts);
		add_btn = (ImageView) findViewById(R.id.add_btn);
		add_btn.setOnClickListener(this);
		plus_btn = (ImageView) findViewById(R.id.plus_btn);
		plus_btn.setOnClickListener(this);
		add_Shopping_Cart = (Button) findViewById(R.id.add_Shopping_Cart);
		add_Shopping_Cart.setOnClickListener(this);
		now_Buy = (Button) findViewById(R.id.now_Buy);
		now_Buy.setOnClickListener(this);
		iv_my_collection = (TextView) findViewById(R.id.iv_my_collection);
		iv_my_collection.setOnClickListener(this);
		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_price = (TextView) findViewById(R.id.textview_price);
		textview_price1 = (TextView) findViewById(R.id.textview_price1);
		textview_jifen = (TextView) findViewById(R.id.textview_jifen);
		textview_fenlei = (TextView) findViewById(R.id.textview_fenlei);
		to_shop_classification = (LinearLayout) findViewById(R.id.to_shop_classification);
		to_shop_classification.setOnClickListener(this);
		header_top = (RelativeLayout) findViewById(R.id.header_top);
		ll_focus_indicator_container = (LinearLayout) findViewById(R.id.ll_focus_indicator_container);

		// Sets the gallery height to 380/720 of the screen width, and the 1.0 makes the sum use
		// doubles. For example, a width of 1080 gives 1080*380/720 = 570, and a width of 720 gives
		// 380. Fractions are dropped by the int cast.
		gallery_height = (int) (1.0 * ApplicationExtend.width * 380 / 720);
		l = (LinearLayout) findViewById(R.id.linearLayout11);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				gallery_height);
		l.setLayoutParams(lp);
		// Passed to the gallery adapter so that each image item is the full screen width and
		// gallery_height tall.
		g_l = new Gallery.LayoutParams(ApplicationExtend.width, gallery_height);
		show_error = (ImageView) findViewById(R.id.show_error);
		gallery = (Gallery_Custom) findViewById(R.id.banner_gallery);
	}

	/**
	 * Also used as the retry action of the three status layouts. initLoading hides every layout
	 * until callBackListData or the handler shows one.
	 */
	public void getData() {
		date_Number = 1;
		initLoading();
		send(UtilNet.SERVER_URL
				+ "/index.php/Home/APIgoods/contentGoods",
				networkInterfaceApi
						.getData_Proprietary_Platform_Detail_Recommend(goods_id),
				true);
	}

	private void add_Shopping_Cart() {
		date_Number = 2;
		// The quantity goes out as text, and user_id is read from shared preferences at the moment
		// of the call.
		send(UtilNet.SERVER_URL
				+ "/index.php/Home/APIgoods/addcart",
				networkInterfaceApi.getData_add_Shopping_Cart_Recommend(
						goods_id, goods_number + "",
						SharedPreferencesUtils.getStringValue("user_id")),
				true);
	}

	// 收藏
	private void Collection() {
		date_Number = 3;
		send(UtilNet.SERVER_URL
				+ "/index.php/Home/APIuser/add_collect",
				networkInterfaceApi.getData_Collection(goods_id,
						SharedPreferencesUtils.getStringValue("user_id")),
				true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		// date_Number still holds the value set by the last request, so this switch tells which
		// request the result belongs to.
		switch (date_Number) {
		case 1:
			detail = mGson.fromJson(result,
					Result_Tab_Proprietary_Platform_Detail_Model.class);
			if (detail != null) {
				// The leading spaces indent the first line of the goods text. The shop text below
				// does the same.
				tv_content.setText("        " + detail.getGoods_content());
				textview_title.setText(detail.getGoods_title());
				textview_price.setText(detail.getGoods_price() + "元");
				// The points line reuses getGoods_price, so the number of points shown always
				// equals the price.
				textview_jifen.setText("购买可以获得" + detail.getGoods_price()
						+ "积分");
				textview_price1.setText(detail.getGoods_marke_price() + "元");
				// The strike-through marks the market price as the old price next to
				// textview_price.
				textview_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				textview_fenlei.setText(detail.getGoods_typename());
				// Scrolls back to the top, so a page that is loaded again starts at its header.
				basic_main_ScrollView.smoothScrollTo(0, 0);

				tv_shop_name.setText(detail.getContentShop().getShop_name());
				tv_address.setText(detail.getContentShop().getShop_address());
				tv_shop_contact_person.setText("联系人："
						+ detail.getContentShop().getShop_contact());
				tv_phone.setText("电话：" + detail.getContentShop().getShop_tel());
				tv_detail.setText("        "
						+ detail.getContentShop().getShop_about());

				// With no images, no indicator dots and no adapter are set up, and the gallery
				// stays empty.
				if (detail.getGoods_imgs_new().size() > 0) {
					InitFocusIndicatorContainer();
					gallery_adapter = new Shop_Detail_GalleryImageAdapter(this,
							g_l);
					gallery_adapter.addList(detail.getGoods_imgs_new());
					gallery.setAdapter(gallery_adapter);
					// 第一次启动设为第一帧为焦点
					gallery.setFocusable(true);
					// 单击
					gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
						}
					});

					// 切换指示点
					gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int selIndex, long arg3) {
							// The modulo maps the selected gallery position onto a dot index. For
							// example, with 3 images a selIndex of 7 gives dot 1. Dots were given
							// ids 0 to n-1 in InitFocusIndicatorContainer, so findViewById(i)
							// finds dot i.
							int i = selIndex
									% detail.getGoods_imgs_new().size();

							ImageView preSelImg = (ImageView) ll_focus_indicator_container
									.findViewById(preSelImgIndex);
							// The dot selected last goes back to dot_blue and the new one becomes
							// dot_white. preSelImgIndex starts at 0, so the first selection resets
							// dot 0.
							preSelImg
									.setImageDrawable(getResources()
											.getDrawable(R.drawable.dot_blue));
							ImageView curSelImg = (ImageView) ll_focus_indicator_container
									.findViewById(i);
							curSelImg
									.setImageDrawable(getResources()
											.getDrawable(R.drawable.dot_white));
							preSelImgIndex = i;

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});

				}
				initSuccess();
			} else {
				initNoData();
			}
			break;
		case 2:
			// Success only when the body is exactly the JSON string literal "success", quotes
			// included. Any other body shows the failure toast.
			if (result.equals("\"success\"")) {
				showToastLong("加入购物车成功");
			} else {
				showToastLong("加入购物车失败");
			}
			break;
		case 3:
			// An empty body or the literal false counts as failure. Otherwise the body is read as
			// a JSON object and its content field is shown. A body that cannot be parsed that way
			// is only printed, and no toast appears.
			if (result.equals("") || result.equals("false")) {
				showToastLong("收藏失败");
			} else {
				try {
					JSONObject job = new JSONObject(result);
					showToastLong(job.getString("content"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		}
	}

	private LinearLayout l;
	private Gallery_Custom gallery = null;
	private Shop_Detail_GalleryImageAdapter gallery_adapter;
	private Gallery.LayoutParams g_l;
	private int gallery_height;
	private LinearLayout ll_focus_indicator_container = null;
	private int preSelImgIndex = 0;

	/**
	 * Adds one dot per image, each starting as dot_blue, with its id equal to its index so
	 * onItemSelected can find it by position.
	 */
	private void InitFocusIndicatorContainer() {
		for (int i = 0; i < detail.getGoods_imgs_new().size(); i++) {
			ImageView dot = new ImageView(this);
			dot.setId(i);
			dot.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			dot.setLayoutParams(layoutParams);
			dot.setPadding(5, 5, 5, 5);
			dot.setImageResource(R.drawable.dot_blue);
			ll_focus_indicator_container.addView(dot);
		}
	}

	@Override
	public void onClick(View v) {
		// A count typed into goods_counts counts as well; text that is no number keeps the last count.
		try {
			goods_number = Integer.parseInt(goods_counts.getText().toString());
		} catch (NumberFormatException e) {
		}
		// Views are matched by identity against the fields bound in init_view. A tap on any other
		// view only updates goods_number.
		if (v == back) {
			finish();
		} else if (v == service_nodata_layout || v == service_error_layout
				|| v == service_nonetwork_layout) {
			getData();
		} else if (v == to_shop_classification) {
			Bundle mBundle = new Bundle();
			// The classification screen receives both type ids of the current goods under these
			// keys.
			mBundle.putString("goods_type_pid", detail.getGoods_type_pid());
			mBundle.putString("goods_type_id", detail.getGoods_type_id());

			openActivity(
					Activity_Tab_Proprietary_Platform_Shop_Classification.class,
					mBundle);
		} else if (v == add_Shopping_Cart) {
			// Adding to the cart, buying and collecting all depend on
			// ApplicationExtend.is_Auto_Login. Without it the user gets a toast and the login
			// screen.
			if (ApplicationExtend.is_Auto_Login) {
				add_Shopping_Cart();
			} else {
				showToastLong("请先登录");
				openActivity(Activity_Login.class);
			}
		} else if (v == now_Buy) {
			if (ApplicationExtend.is_Auto_Login) {
				Bundle mBundle = new Bundle();

				// Buy now sends a list with one item, built from the detail and the current
				// goods_number. Its image field is filled from the shop icon, not from the goods
				// images.
				List<Result_Confirm_Order_Model> list_model = new ArrayList<Result_Confirm_Order_Model>();
				Result_Confirm_Order_Model model = new Result_Confirm_Order_Model();
				model.setGoods_id(detail.getGoods_id());
				model.setGoods_imgs(detail.getContentShop().getShop_ico());
				model.setGoods_marke_price(detail.getGoods_marke_price());
				model.setGoods_name(detail.getGoods_name());
				model.setGoods_number(goods_number);
				model.setGoods_price(detail.getGoods_price());
				list_model.add(model);

				mBundle.putSerializable("data", (Serializable) list_model);
				mBundle.putInt("jump_number", 1);
				openActivity(Activity_Confirm_The_Order.class, mBundle);
			} else {
				showToastLong("请先登录");
				openActivity(Activity_Login.class);
			}
		} else if (v == add_btn) {
			// goods_number is the only quantity that is sent or ordered. The goods_counts field
			// shows it and is read back at each tap.
			goods_number++;

			goods_counts.setText(goods_number + "");

		} else if (v == plus_btn) {
			// plus_btn lowers the count. It is clamped at 1 and then written back to the field.
			goods_number--;

			if (goods_number < 1) {
				goods_number = 1;
			}
			goods_counts.setText(goods_number + "");
		} else if (v == r_look_shop) {
			// Shows or hides the shop details and flips the arrow to match. is_open is toggled
			// afterwards, so it always describes the new state.
			if (is_open) {
				jiantou.setImageResource(R.drawable.arrow_down);

				l_look_shop.setVisibility(View.GONE);
			} else {
				jiantou.setImageResource(R.drawable.arrow_up);
				l_look_shop.setVisibility(View.VISIBLE);
			}
			is_open = !is_open;
		} else if (v == call_phone) {
			// With an empty phone number only a toast appears. Otherwise ACTION_DIAL opens the
			// dialer with the number filled in, and the user still has to place the call.
			if (detail.getContentShop().getShop_tel().equals("")) {
				showToastLong("暂无电话");
			} else {
				Intent intent = new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:" + detail.getContentShop().getShop_tel()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

		} else if (v == iv_my_collection) {
			if (ApplicationExtend.is_Auto_Login) {
				Collection();
			} else {
				showToastLong("请先登录");
				openActivity(Activity_Login.class);
			}
		} else if (v == right) {
			// Sharing uses the title, content, url and image that came with the detail response.
			initShare(detail.getShare_title(), detail.getShare_content(),
					detail.getShare_url(), detail.getShare_img());
		} else if (v == call_qq) {
			// Cleared first so that repeated taps do not pile up numbers.
			str_list.clear();
			String s1 = detail.getContentShop().getShop_server1();
			String s2 = detail.getContentShop().getShop_server2();
			String s3 = detail.getContentShop().getShop_server3();
			String s4 = detail.getContentShop().getShop_server4();
			String s5 = detail.getContentShop().getShop_server5();
			if (s1.equals("")) {
				s1 = "";
			}
			if (s2.equals("")) {
				s2 = "";
			}
			if (s3.equals("")) {
				s3 = "";
			}
			if (s4.equals("")) {
				s4 = "";
			}
			if (s5.equals("")) {
				s5 = "";
			}
			// Non-empty entries are added in server order 1 to 5. For example, if only s1 and s3
			// are set, the list holds two entries at positions 0 and 1.
			if (!s1.equals("")) {
				Result_Text_Model model = new Result_Text_Model();
				model.setText(s1);
				str_list.add(model);
			}
			if (!s2.equals("")) {
				Result_Text_Model model = new Result_Text_Model();
				model.setText(s2);
				str_list.add(model);
			}
			if (!s3.equals("")) {
				Result_Text_Model model = new Result_Text_Model();
				model.setText(s3);
				str_list.add(model);
			}
			if (!s4.equals("")) {
				Result_Text_Model model = new Result_Text_Model();
				model.setText(s4);
				str_list.add(model);
			}
			if (!s5.equals("")) {
				Result_Text_Model model = new Result_Text_Model();
				model.setText(s5);
				str_list.add(model);
			}
			if (str_list.size() > 0) {
				dialog = new CustomDialog(
						Activity_Tab_Proprietary_Platform_Detail.this);

				WindowManager.LayoutParams lp = dialog
						.getWindow().getAttributes();
				// Makes the dialog the screen width minus the pixels ApplicationExtend.dip2px
				// returns for 20. For example, if dip2px gives 60 on a 1080-pixel screen, the
				// width is 1020.
				lp.width = ApplicationExtend.width
						- ApplicationExtend.dip2px(20);
				dialog.getWindow().setAttributes(lp);
				dialog.show();
			} else {
				// No dialog is built when none of the five QQ fields has a value.
				showToastLong("暂无QQ客服专员");
			}

		}
	}

	/**
	 * Hides the content and all three status layouts while a detail request is in flight.
	 */
	private void initLoading() {
		basic_main_ScrollView.setVisibility(View.GONE);
		below_linear.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * Shows the scroll view and the bottom bar. Each status method below shows exactly one of the
	 * three status layouts and hides the content.
	 */
	private void initSuccess() {
		basic_main_ScrollView.setVisibility(View.VISIBLE);
		below_linear.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() {
		basic_main_ScrollView.setVisibility(View.GONE);
		below_linear.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() {
		basic_main_ScrollView.setVisibility(View.GONE);
		below_linear.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() {
		basic_main_ScrollView.setVisibility(View.GONE);
		below_linear.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * An inner class, so it shares the activity's str_list and starts its activities. Its list
	 * shows the QQ numbers gathered in the call_qq branch.
	 */
	public class CustomDialog extends Dialog {
		private ListView list;
		private Activity_QQ_ListAdapter adapter;

		public CustomDialog(Context context) {
			super(context, R.style.transparent_dialog);
			setContentView(R.layout.dialog_upload_avatar);

			list = (ListView) findViewById(R.id.list);
			adapter = new Activity_QQ_ListAdapter(getContext());
			// Receives the list as it stands when the dialog is built, which is right after
			// onClick has refilled it.
			adapter.setList(str_list);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Closes the dialog before leaving the page. The click position arg2 indexes
					// str_list, the list given to the adapter.
					dismiss();

					// 打开网页
					String url = "http://wpa.qq.com/msgrd?v=3&uin="
							+ str_list.get(arg2).getText() + "&menu=yes";

					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				}
			});

		}
	}
}
