/*
 * Shows a shop's products in a reorderable list, lets the user open, add, save the order of and
 * delete them, and returns the updated shop model to the caller. The model and the maximum product
 * count arrive as extras, and the adapter holds the live list order. Save and delete set
 * date_Number before calling send, and callBackListData uses that number to interpret the server
 * reply in result. Results from the product editor replace the model and refill the adapter, and
 * leaving through back() or the back key returns the model with result code 51.
 */
package com.android.youmeihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.dragdroplistview.DragListAdapter;
import com.android.dragdroplistview.DragListView;
import com.android.model.Result_Manage_Shop_Model;
import com.android.model.Result_Product_Manager_Model;
import com.google.gson.Gson;
import com.util.UtilNet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 产品管理
 */
public class Activity_Tab_User_Center_Product_Management extends ActivityBase
		implements View.OnClickListener {
	private TextView back;
	private LinearLayout l_below;// 添加产品
	private DragListView list;
	private Result_Manage_Shop_Model model;
	public int delete_position;// 删除index
	public String delete_infoid;// 删除的id
	private DragListAdapter mAdapter = null;
	private TextView right;
	private TextView title;
	private int product_num = 0;// 最多允许上架的产品数量
	private List<Result_Product_Manager_Model> produte = new ArrayList<Result_Product_Manager_Model>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_center_product_management);
		model = (Result_Manage_Shop_Model) getIntent().getSerializableExtra(
				"model");
		// This defaults to 0 when absent, which hides the add row for any list size.
		product_num = getIntent().getIntExtra("num", 0);
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView)findViewById(R.id.title);
		title.setText("产品管理");
		right = (TextView) findViewById(R.id.right);
		right.setOnClickListener(this);
		right.setText("保存");
		l_below = (LinearLayout) findViewById(R.id.l_below);
		l_below.setOnClickListener(this);
		list = (DragListView) findViewById(R.id.mylist);
		// Tapping a row opens the product editor for that row's position with request code 50.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", model);
				bundle.putInt("position", arg2);
				Intent intent = new Intent(
						Activity_Tab_User_Center_Product_Management.this,
						Activity_User_Center_Add_Product.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 50);
			}
		});
		mAdapter = new DragListAdapter(this);
		list.setAdapter(mAdapter);
		if (model != null) {
			// The add row is hidden once the count reaches product_num. For example, with
			// product_num 5, four items keep it visible and five hide it.
			if (model.getCompany_pro().size() >= product_num) {
				l_below.setVisibility(View.GONE);
			}
			mAdapter.setList(model.getCompany_pro());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Builds one entry per adapter row holding only the product id and its current index as the
	 * new list order, then posts the JSON array. For example, rows A, B, C save orders 0, 1, 2 in
	 * that sequence, whatever their old orders were. date_Number 1 routes the reply to the save
	 * branch.
	 */
	public void getData_Save(boolean is_show) {
		date_Number = 1;
		produte.clear();
		for (int i = 0; i < mAdapter.getList().size(); i++) {
			Result_Product_Manager_Model rpmm = new Result_Product_Manager_Model();
			rpmm.setCompany_pro_id(mAdapter.getList().get(i).getCompany_pro_id());
			Log.i("MSG"
					+ mAdapter.getList().get(i).getCompany_pro_listorder(),
					mAdapter.getList().get(i).getCompany_pro_title());
			rpmm.setCompany_pro_listorder(i + "");
			produte.add(rpmm);
		}
		Gson gson = new Gson();
		Log.i("MSG", gson.toJson(produte));

		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/updateprolistorder",
				networkInterfaceApi.getData_Updateprolistorder(gson
						.toJson(produte)), is_show);
	}

	// 删除商品
	public void getData_Detele(boolean is_show) {
		// This uses delete_infoid as it stands when called, and the reply is handled as case 2.
		date_Number = 2;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/deletepro",
				networkInterfaceApi.getData_Deletepro(delete_infoid), is_show);
	}

	@Override
	public void callBackListData() {
		Gson gson = new Gson();
		JSONObject jsonObject;
		switch (date_Number) {
		case 1:// 保存
			try {
				jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				// Only status "1" commits the adapter order into the model and recomputes whether
				// the add row may show.
				if (jsonObject.getString("status").equals("1")) {
					model.setCompany_pro(mAdapter.getList());
					if (mAdapter.getList().size() >= product_num) {
						l_below.setVisibility(View.GONE);
					} else {
						l_below.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:// 删除商品
			try {
				jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				if (jsonObject.getString("status").equals("1")) {
					showToastLong("删除成功");
					// On success the row at delete_position is dropped locally, so that index must
					// still match the row the server deleted.
					mAdapter.getList().remove(delete_position);
					mAdapter.notifyDataSetChanged();
					if (mAdapter.getList().size() >= product_num) {
						l_below.setVisibility(View.GONE);
					} else {
						l_below.setVisibility(View.VISIBLE);
					}
				} else {
					showToastLong("删除失败请重试");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Returns the current model, including any list replaced by a save or an editor result, with
	 * result code 51.
	 */
	private void back() {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("model", model);
		Intent intent = new Intent();
		intent.setClass(this, Activity_User_Center_Manage_Stores.class);
		intent.putExtras(mBundle);
		this.setResult(51, intent);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			back();
		} else if (v == l_below) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("model", model);
			// Position -1 marks no existing row, and request code 51 separates this from an edit.
			bundle.putInt("position", -1);
			Intent intent = new Intent(
					Activity_Tab_User_Center_Product_Management.this,
					Activity_User_Center_Add_Product.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 51);
		} else if (v == right) {
			getData_Save(true);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		// The back key is always consumed: the first key-down runs back(), while repeats and
		// key-up only return true.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				back();
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Both request codes replace the model with the editor's returned one and refill the
		// adapter; a null model leaves the list as it was.
		case 50:
			model = (Result_Manage_Shop_Model) data
					.getSerializableExtra("model");
			if (model != null) {
				mAdapter.setList(model.getCompany_pro());
			}
			break;
		case 51:
			// A null intent, as when the editor closes without setting a result, keeps the current
			// model.
			if (data != null) {
				model = (Result_Manage_Shop_Model) data
						.getSerializableExtra("model");
				if (model != null) {
					mAdapter.setList(model.getCompany_pro());
				}
			}
			break;
		}
	}

}
