/*
 * Shows the user's shopping cart: the user can tick rows, change a row's quantity, delete a row or
 * empty the cart, and pass the ticked goods to the order-confirmation screen. Each request method
 * sets date_Number before calling send, and callBackListData switches on that value to apply the
 * server's reply to the adapter's list. After rows or ticks change, Count (or the same loop in the
 * select-all branch) rebuilds pay_money and mTransferList, then posts message 2 so the handler
 * writes the rounded total. The quantity dialog keeps its row index, goods id and count in fields
 * that its step buttons, its OK button and the edit callback all share. The init methods show
 * either the list with its bottom bar or one of three status layouts; while loading, they show
 * none of them.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.adapter.User_Center_ShopTrolley_ListAdapter;
import com.android.controls.ActivityBase;
import com.android.model.Result_Confirm_Order_Model;
import com.android.model.Result_Tab_User_Center_ShopTrolley_Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.util.UtilNet;
import com.view.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_Tab_User_Center_ShopTrolley extends ActivityBase
		implements View.OnClickListener {

	// 返回、标题、删除
	private TextView back, title, right;
	private PullToRefreshListView list;
	private LinearLayout service_nodata_layout, service_error_layout,
			service_nonetwork_layout;

	// 底部条
	private RelativeLayout rbottom;
	private LinearLayout check_linear;
	private ImageView check_imageView;
	private TextView tv_money;
	private Button Settlement;
	// 下拉的方式
	private int mode_PullDown = -1;
	private List<Result_Tab_User_Center_ShopTrolley_Model> listGoods = new ArrayList<Result_Tab_User_Center_ShopTrolley_Model>();
	private User_Center_ShopTrolley_ListAdapter adapter;
	private int page = 1;
	/**
	 * Row index that the type-4 callback removes after a successful delete.
	 */
	private int change_position;
	/**
	 * Sum of price times count over ticked rows; it is rebuilt from zero by Count and the
	 * select-all branch, and read by handler message 2.
	 */
	private double pay_money=0;
	/**
	 * Order copies of the ticked rows, handed to the confirmation screen on settlement.
	 */
	private List<Result_Confirm_Order_Model> mTransferList=new ArrayList<Result_Confirm_Order_Model>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_center_shoptrolley);

		// Message 2 writes the total; messages 5 and 6 switch to the server-error and no-network
		// layouts.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:// 刷新总金额
					// Rounds to cents. For example, 34.999 becomes Math.round(3499.9) = 3500, then
					// 3500 / 100.0 = 35.0, which shows as "￥35.0".
					tv_money.setText("￥" + Math.round(pay_money * 100) / 100.0);
					break;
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

		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		right = (TextView) findViewById(R.id.right);
		right.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("购物车");
		// 底部
		rbottom = (RelativeLayout) findViewById(R.id.rbottom);
		// 全选
		check_linear = (LinearLayout) findViewById(R.id.check_linear);
		check_linear.setOnClickListener(this);
		check_imageView = (ImageView) findViewById(R.id.check_imageView);

		// 设置默认值为已选物选状态
		check_imageView.setSelected(true);
		// 总金额
		tv_money = (TextView) findViewById(R.id.tv_money);
		// 结算
		Settlement = (Button) findViewById(R.id.Settlement);
		Settlement.setOnClickListener(this);

		// 预设定的数据
		adapter = new User_Center_ShopTrolley_ListAdapter(this, listGoods);

		list = (PullToRefreshListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表带有头部，位置需减一
				Result_Tab_User_Center_ShopTrolley_Model model=adapter.getList().get(position-1);
				// Flips the row's tick, then Count rebuilds the total and the order list, so the
				// settlement button sees the change.
				if(model.isIs_check())
					model.setIs_check(false);
				else
					model.setIs_check(true);
				Count();
			}
		});
		// 不需要下拉刷新
		list.setMode(PullToRefreshBase.Mode.DISABLED);
		list.setAdapter(adapter);

		// Pull-up records mode 1 and reloads the cart with is_show false; pull-down only records
		// mode 0.
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mode_PullDown = 0;
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mode_PullDown = 1;
				getData(false);
			}
		});

		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		// Everything starts hidden until the first reply picks a layout.
		initLoading();
		getData(true);
	}

	/**
	 * Loads the whole cart and sets request type 1. A successful reply replaces the rows, also on
	 * a reload from a status layout.
	 */
	public void getData(boolean is_show) {
		// page is reset to 1, so the callback either shows the list or, on an empty or "false"
		// reply, the no-data layout.
		this.date_Number = 1;
		page = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/listcart", networkInterfaceApi
				.getData_Shop_Trolley(), is_show);
	}

	/**
	 * Sends the same request body as the load; request type 2 makes the callback clear the rows
	 * and show the no-data layout only when the reply is success.
	 */
	public void cleanData(boolean is_show) {
		this.date_Number = 2;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/deletecart", networkInterfaceApi
				.getData_Shop_Trolley(), is_show);
	}

	/**
	 * Request type 3 sends the new count for one goods id; on success the callback writes
	 * goods_number into the row at the d_position field set by edit_show.
	 */
	public void editData(boolean is_show, String goods_id, int d_position,
			int number) {
		this.date_Number = 3;
		change_position = d_position;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/updatecartgoods", networkInterfaceApi
				.getData_Update_Shop_Trolley(goods_id, number), is_show);
	}

	/**
	 * State of the open quantity dialog: edit_show fills it, the step buttons change goods_number,
	 * okListener sends it, and the type-3 callback stores it in the row.
	 */
	int goods_number = 1;
	int d_position = 0;
	String goods_id;
	EditText goods_counts;
	View.OnClickListener okListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The typed count is sent; text that is no number keeps the last count.
			try {
				goods_number = Integer.parseInt(goods_counts.getText().toString());
			} catch (NumberFormatException e) {
			}
			editData(true, goods_id, d_position, goods_number);

		}
	};

	/**
	 * Each call inflates a new dialog view and rebinds goods_counts, so okListener reads the field
	 * of the latest dialog only.
	 */
	public void edit_show(String goods_id, int d_position, int number) {
		View view = getLayoutInflater().inflate(
				R.layout.activity_dialog_layout, null, false);

		this.d_position = d_position;
		this.goods_id = goods_id;
		this.goods_number = number;

		goods_counts = (EditText) view
				.findViewById(R.id.goods_counts);
		ImageView add_btn = (ImageView) view.findViewById(R.id.add_btn);
		add_btn
				.setOnClickListener(new MyEdit_Listener(1,
						goods_counts));
		ImageView plus_btn = (ImageView) view.findViewById(R.id.plus_btn);
		plus_btn.setOnClickListener(new MyEdit_Listener(2,
				goods_counts));
		goods_counts.setText(goods_number + "");
		DialogUtils.showDialog("编辑商品数量", view, false, "确定", okListener,
				Activity_Tab_User_Center_ShopTrolley.this, true);
	}

	public void deleteData(boolean is_show, String goods_id, int d_position) {
		// change_position is stored before sending because the type-4 callback removes the row at
		// that index when the reply is success.
		change_position = d_position;
		this.date_Number = 4;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIgoods/deletecartgoods", networkInterfaceApi
				.getData_Shop_Trolley_Delete(goods_id), is_show);
	}

	// 数量加减按钮：1 为加，2 为减（最少为 1）
	private class MyEdit_Listener implements View.OnClickListener {
		int mAction;
		EditText goods_counts;

		public MyEdit_Listener(int action, EditText goods_counts) {
			mAction = action;
			this.goods_counts = goods_counts;
		}

		@Override
		public void onClick(View v) {
			// Plus from 3 gives 4; minus from 1 stays at 1. Typed text that okListener parses is
			// not clamped.
			switch (mAction) {

			case 1:
				goods_number++;
				goods_counts.setText("" + goods_number);
				break;
			case 2:
				goods_number--;
				if (goods_number < 1) {
					goods_number = 1;
				}
				goods_counts.setText("" + goods_number);
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == service_nodata_layout) {
			// All three status layouts retry the same way: hide everything, then reload the whole
			// cart.
			initLoading();
			getData(true);
		} else if (v == service_error_layout) {
			initLoading();
			getData(true);
		} else if (v == service_nonetwork_layout) {
			initLoading();
			getData(true);
		} else if (v == right) {
			// Empties the whole cart on the server; the rows are cleared only after a success
			// reply.
			cleanData(true);
		}else if(v==check_linear){
			// Select-all flips the header tick, sets every row to match, then rebuilds the total
			// and order list with the same loop as Count.
			pay_money=0;
			mTransferList.clear();
			if(check_imageView.isSelected()){
				check_imageView.setSelected(false);
				for(int i=0;i<adapter.getList().size();i++){
					Result_Tab_User_Center_ShopTrolley_Model model=adapter.getList().get(i);
					model.setIs_check(false);
				}
			}else{
				check_imageView.setSelected(true);
				for(int i=0;i<adapter.getList().size();i++){
					Result_Tab_User_Center_ShopTrolley_Model model=adapter.getList().get(i);
					model.setIs_check(true);
				}
			}
			for(int i=0;i<adapter.getList().size();i++){
				Result_Tab_User_Center_ShopTrolley_Model model=adapter.getList().get(i);
				if(model.isIs_check()){
					pay_money=pay_money+model.getGoods_price()*model.getGoods_number();
					Result_Confirm_Order_Model order=new Result_Confirm_Order_Model();
					order.setGoods_name(model.getGoods_name());
					order.setGoods_id(model.getGoods_id());
					order.setGoods_imgs(model.getGoods_imgs());
					order.setGoods_marke_price(model.getGoods_marke_price());
					order.setGoods_number(model.getGoods_number());
					order.setGoods_price(model.getGoods_price());
					mTransferList.add(order);
				}
			}
			adapter.notifyDataSetChanged();
			mHandler.obtainMessage(2).sendToTarget();
		}else if(v==Settlement){
			// mTransferList is current here because every tick change goes through Count or the
			// select-all loop.
			if(mTransferList.size()<1){
				showToastLong("请先选择要结算的商品");
			}else{
				Bundle mBundle = new Bundle();
				// The order copies go under key "data", with jump_number 2, to the confirmation
				// screen.
				mBundle.putSerializable("data", (Serializable) mTransferList);
				mBundle.putInt("jump_number",2);
				openActivity(Activity_Confirm_The_Order.class,mBundle);
			}
		}
	}

	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		// date_Number holds the type set by the last request method, so each reply is handled by
		// the branch of the request most recently sent.
		switch (date_Number) {
		case 1:// 拉取购物车内信息
			list.onRefreshComplete();
			// The literal false marks an error or an empty cart; page is always 1 here because
			// getData resets it.
			if (result.equals("false")) {
				// 请求错误或无数据
				if (page == 1) {
					initNoData();
				}
				break;
			} else {
				// The parsed cart replaces the adapter's rows.
				listGoods = mGson
						.fromJson(
								result,
								new TypeToken<List<Result_Tab_User_Center_ShopTrolley_Model>>() {
								}.getType());
				if (listGoods.size() > 0) {
					adapter.setList(listGoods);
					Count();
					// Only the first page switches the layout; getData starts each load at page 1.
					if (page == 1) {
						initSuccess();
					}
					page++;
				} else {
					if (page == 1) {
						initNoData();
					}
				}
			}
			break;
		case 2:// 清空购物车
			// A success reply is the JSON string "success" with its quotes, so the comparison
			// keeps the escaped quotes.
			if (result.equals("\"success\"")) {
				showToastLong("清空成功");
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				initNoData();
				Count();
			} else {
				showToastLong("清空失败请重试");
			}
			break;
		case 3:// 修改商品数量
			if (result.equals("\"success\"")) {
				showToastLong("编辑成功");
				Result_Tab_User_Center_ShopTrolley_Model model = adapter
						.getList().get(d_position);
				// goods_number is the count last set by the dialog, not a value read back from the
				// reply.
				model.setGoods_number(goods_number);
				adapter.notifyDataSetChanged();
				Count();
			} else {
				showToastLong("编辑失败请重试");
			}
			break;
		case 4:// 删除单个商品
			if (result.equals("\"success\"")) {
				showToastLong("删除成功");
				// Removing by index shifts later rows up; Count then drops the removed row from
				// the total, and an emptied list switches to the no-data layout.
				adapter.getList().remove(change_position);
				adapter.notifyDataSetChanged();
				Count();
				if (adapter.getList().size() < 1) {
					initNoData();
				}
			} else {
				showToastLong("删除失败请重试");
			}
			break;
		}
	}

	/**
	 * Recomputes from zero over every row. For example, ticked rows of 12.5 x 2 and 3.333 x 3 give
	 * 25 + 9.999 = 34.999, and one order copy is made per ticked row.
	 */
	public void Count() {
		pay_money = 0;
		mTransferList.clear();
		for (int i = 0; i < adapter.getList().size(); i++) {
			Result_Tab_User_Center_ShopTrolley_Model model = adapter.getList()
					.get(i);
			if(model.isIs_check()){
				pay_money = pay_money
						+ model.getGoods_price()
						* model.getGoods_number();
				Result_Confirm_Order_Model order=new Result_Confirm_Order_Model();
				order.setGoods_name(model.getGoods_name());
				order.setGoods_id(model.getGoods_id());
				order.setGoods_imgs(model.getGoods_imgs());
				order.setGoods_marke_price(model.getGoods_marke_price());
				order.setGoods_number(model.getGoods_number());
				order.setGoods_price(model.getGoods_price());
				mTransferList.add(order);
			}
		}
		adapter.notifyDataSetChanged();
		// Message 2 makes the handler write the new total.
		mHandler.obtainMessage(2).sendToTarget();
	}

	/**
	 * Hides the list, the bottom bar and all three status layouts; a later reply or handler
	 * message shows the state that applies.
	 */
	private void initLoading() {
		list.setVisibility(View.GONE);
		rbottom.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * Each init method sets all five views, so the result never depends on the state shown before.
	 */
	private void initSuccess() {
		list.setVisibility(View.VISIBLE);
		rbottom.setVisibility(View.VISIBLE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() {
		list.setVisibility(View.GONE);
		rbottom.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() {
		list.setVisibility(View.GONE);
		rbottom.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() {
		list.setVisibility(View.GONE);
		rbottom.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}
}
