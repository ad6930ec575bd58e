/*
 * Runs the shop application screen. It collects a shop name, address, contact and phone, a
 * two-level shop category read from a cached JSON list, one uploaded picture and an agreement
 * mark, then posts them all in one request. The picture upload and the final submit share
 * date_Number: each request method sets it before calling send, so callBackListData knows which
 * reply it is parsing. The category dialog writes the chosen ids and the top-level index back into
 * the activity's fields, and the second-level picker and the submit check then read them.
 */
package com.android.youmeihui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.controls.ActivityBasePhoto;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Tab_Business_Shop_GridView_Item_Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.SharedPreferencesUtils;
import com.util.StringUtils;
import com.util.UtilNet;
import com.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Tab_User_Center_Appley_Shop extends ActivityBasePhoto
		implements View.OnClickListener {
	private boolean iv_statue = true;
	private MyGridView gv;
	private MyAdapter ImgAdapter;
	private TextView back, title;
	private Button tijiao;
	private EditText et1, et2, et5, et6;
	private LinearLayout l3, l4;
	private TextView tv3, tv4;
	/**
	 * Replaced in onCreate by the list parsed from shared preferences; each entry is a top-level
	 * category that carries its own list of second-level categories.
	 */
	private List<Result_Tab_Business_Shop_GridView_Item_Model> small_ListArray = new ArrayList<Result_Tab_Business_Shop_GridView_Item_Model>();
	/**
	 * Bitmaps shown in the grid, kept index-aligned with picturesPath because callBackListData
	 * appends to both together on a successful upload.
	 */
	List<Bitmap> imgList = new ArrayList<Bitmap>();
	/**
	 * Names for the category dialog, rebuilt on every l3 or l4 click in the same order as the list
	 * they come from, so a tapped row index maps straight back to that list.
	 */
	private String[] str;
	/**
	 * Only the second-level id is sent with the application; the top-level id only decides whether
	 * the second-level picker may open.
	 */
	private String bigcompany_type_id, smallcompany_type_id;
	/**
	 * Index in small_ListArray of the chosen top-level category; it starts at 0 and selects the
	 * second-level list for l4 and the type 2 dialog.
	 */
	private int position;
	private ImageView iv_xieyi;
	private TextView tv_read_xieyi, tv_xieyi;

	/**
	 * Filled from the "file" field of each successful upload reply and joined with commas at
	 * submit.
	 */
	private ArrayList<String> picturesPath = new ArrayList<String>();// 已上传图片路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_center_appley_shop);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 3 starts the upload through get_UploadFile; 5 reports a failed reply.
				switch (msg.what) {
				case 3:
					get_UploadFile();
					break;
				case 5:
					showToastLong("获取数据失败请重试");
					break;
				}

				super.handleMessage(msg);
			}
		};
		ApplicationExtend.cut_photo = 1;
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("申请店铺");
		tijiao = (Button) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);

		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
		et5 = (EditText) findViewById(R.id.et5);
		et6 = (EditText) findViewById(R.id.et6);
		l3 = (LinearLayout) findViewById(R.id.l3);
		l3.setOnClickListener(this);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l4.setOnClickListener(this);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		iv_xieyi = (ImageView) findViewById(R.id.iv_xieyi);
		iv_xieyi.setOnClickListener(this);
		iv_xieyi.setSelected(true);
		tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
		tv_xieyi.setOnClickListener(this);
		tv_read_xieyi = (TextView) findViewById(R.id.tv_read_xieyi);
		tv_read_xieyi.setOnClickListener(this);

		// Gson gives null when nothing usable is stored, so small_ListArray may be null; the l3
		// and l4 handlers check for that before opening a dialog.
		Gson mGson = new Gson();
		small_ListArray = mGson
				.fromJson(
						SharedPreferencesUtils.getStringValue("youmeihui_home_middle",
								""),
						new TypeToken<List<Result_Tab_Business_Shop_GridView_Item_Model>>() {
						}.getType());

		gv = (MyGridView) findViewById(R.id.noScrollgridview);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		ImgAdapter = new MyAdapter();
		gv.setAdapter(ImgAdapter);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The grid always has one extra trailing cell, so any position past the last
				// bitmap is the add cell; tapping a picture cell only refreshes the grid.
				if (position > imgList.size() - 1) {
					// The limit is one picture: after one upload the add cell is still shown, but
					// tapping it only warns.
					if (imgList.size() == 1) {
						showToastLong("最多可以上传1张图片");
					} else {
						selectimg();
					}
				}
				ImgAdapter.notifyDataSetChanged();

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Setting date_Number to 1 before send makes callBackListData parse the reply as an upload
	 * result and append the picture.
	 */
	private void get_UploadFile() {
		// 请求Api
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/Uploadify/upload",
				networkInterfaceApi.getData_UploadFile(str_path), true);
	}

	private void get_Appley_Shop() {
		// 请求Api
		date_Number = 2;
		String str_image = "";
		// Joins the uploaded paths with no trailing comma, so [a.jpg, b.jpg] becomes "a.jpg,b.jpg"
		// and one path stays as it is; an empty list gives an empty string.
		for (int i = 0; i < picturesPath.size(); i++) {
			if (i == picturesPath.size() - 1) {
				str_image = str_image + picturesPath.get(i);
			} else {
				str_image = str_image + picturesPath.get(i) + ",";
			}
		}

		// The field values are taken raw from the edit texts, which onClick has already checked
		// are non-empty, and the map is turned into JSON for the request.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		map.put("city_id", ApplicationExtend.city_id);
		map.put("company_type_id", smallcompany_type_id);
		map.put("company_name", et1.getText().toString());
		map.put("company_contact", et5.getText().toString());
		map.put("company_tel", et6.getText().toString());
		map.put("company_address", et2.getText().toString());
		map.put("company_card", str_image);
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/addcompany",
				networkInterfaceApi.getData_Addcompany(StringUtils
						.hashMapToJson(map)), true);
	}

	private void selectimg() {
		final CharSequence[] items = { "拍照上传", "从相册选择" };
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("选择图片来源")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Index 0 of items is the camera entry and index 1 the gallery entry, so
						// any other index falls through to the camera.
						if (item == 1) {
							gallery();
						} else {
							camera();
						}
					}

				}).create();
		dlg.show();
	}

	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		JSONObject jsonObject;
		// Dispatches on the date_Number set by the last request sent; a reply that is not valid
		// JSON, or lacks a key read here, posts handler message 5.
		switch (date_Number) {
		case 1:
			try {
				jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("message"));
				if (jsonObject.getString("status").equals("1")) {
					// The toast shows the server message whatever the status; only status "1" adds
					// the picture, and the bitmap and its server path are appended together.
					if (bitmap != null && !"".equals(bitmap)) {
						imgList.add(bitmap);
						picturesPath.add(jsonObject.getString("file"));
					}
					ImgAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		case 2:
			try {
				jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				// Status "1" closes the screen; any other status leaves the form filled in for
				// another try.
				if (jsonObject.getString("status").equals("1")) {
					finish();
				}
			} catch (JSONException e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		}
	}

	public class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public MyAdapter() {
			inflater = LayoutInflater
					.from(Activity_Tab_User_Center_Appley_Shop.this);
		}

		@Override
		public int getCount() {
			// One cell more than the bitmaps; the last cell is the add-picture placeholder.
			return imgList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call without reusing convertView; cells past the
			// bitmaps keep the layout's placeholder as inflated.
			View view = inflater.inflate(R.layout.item_log_pic_grid_view, null);
			ImageView img_pic = (ImageView) view.findViewById(R.id.img_pic);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
			// 图片框
			LinearLayout ll_picparent = (LinearLayout) view
					.findViewById(R.id.ll_picparent);
			// 删除图标
			ImageView img_delete = (ImageView) view
					.findViewById(R.id.img_delete);
			if (imgList.size() >= 1 && position <= imgList.size() - 1) {
				ll_picparent.setVisibility(View.GONE);
				img_pic.setVisibility(View.VISIBLE);
				img_pic.setImageBitmap(imgList.get(position));
			}

			return view;
		}

	}

	/**
	 * List dialog for picking a category: type 1 lists top-level names and type 2 lists the
	 * second-level names under the activity's position field. A tap writes the chosen name and id
	 * into the activity and closes the dialog.
	 */
	public class My_Dialog extends Dialog {
		private ListView list;
		private String[] str;
		// 类型 1 大分类 2 小分类
		private int type = 1;
		private Context context;

		public My_Dialog(Context context, int theme, String[] str, int type) {
			super(context, theme);
			this.context = context;
			this.str = str;
			this.type = type;
		}

		public My_Dialog(Context context) {
			super(context);
			this.context = context;
		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_list);
			list = (ListView) findViewById(R.id.list);

			Drawable myImage = getResources().getDrawable(R.drawable.line);
			list.setDivider(myImage);
			adapter = new BookItemAdapter(
					Activity_Tab_User_Center_Appley_Shop.this, str);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					switch (type) {
					case 1:
						tv3.setText(str[position]);
						// The tapped row indexes small_ListArray directly, because str was built
						// from that list in the same order.
						bigcompany_type_id = small_ListArray.get(position)
								.getCompany_type_id();
						// Another top-level category drops the second-level one chosen under the old.
						if (position != Activity_Tab_User_Center_Appley_Shop.this.position) {
							tv4.setText("");
							smallcompany_type_id = "";
						}
						// Stored so the l4 handler and a later type 2 pick read the second-level
						// list of this entry.
						Activity_Tab_User_Center_Appley_Shop.this.position = position;
						break;
					case 2:
						tv4.setText(str[position]);
						// Walks top-level entry, then its second-level list, then the tapped row,
						// e.g. top index 2 and row 0 gives the id of the first sub-type of the
						// third category.
						smallcompany_type_id = small_ListArray
								.get(Activity_Tab_User_Center_Appley_Shop.this.position)
								.getSmall_company_type().get(position)
								.getCompany_type_id();
						break;
					}

					dismiss();
				}
			});
		}

		/**
		 * 列表数据
		 */
		private BookItemAdapter adapter;

		/**
		 * Plain list adapter over the names array; it reuses convertView and keeps the row's
		 * TextView in a ViewHolder tag, so findViewById runs only for newly inflated rows.
		 */
		public class BookItemAdapter extends BaseAdapter {

			private LayoutInflater mInflater;
			private Context mContext;
			private String[] items;

			public BookItemAdapter(Context context, String[] items) {
				mInflater = LayoutInflater.from(context);
				mContext = context;
				this.items = items;

			}

			@Override
			public int getCount() {
				return items.length;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder = null;
				if (convertView != null) {
					// Get view holder back...
					holder = (ViewHolder) convertView.getTag();
				} else {
					convertView = mInflater.inflate(R.layout.dialog_sub, null);
					holder = new ViewHolder();
					holder.title = (TextView) convertView
							.findViewById(R.id.alpha);
					convertView.setTag(holder);
				}
				holder.title.setText(items[position]);

				return convertView;
			}

			private class ViewHolder {
				TextView title;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == iv_xieyi || v == tv_xieyi) {
			// The icon and its label both flip the same selected state, which starts selected in
			// onCreate and is read by the submit check.
			if (iv_xieyi.isSelected()) {
				iv_xieyi.setSelected(false);
			} else {
				iv_xieyi.setSelected(true);
			}
		} else if (v == l3) {
			// A null list means the cached categories could not be parsed, so only a toast is
			// shown.
			if (small_ListArray != null) {
				str = new String[small_ListArray.size()];
				for (int i = 0; i < str.length; i++) {
					str[i] = small_ListArray.get(i).getCompany_type_name();
				}

				My_Dialog dlg = new My_Dialog(
						Activity_Tab_User_Center_Appley_Shop.this,
						R.style.dlg_priority, str, 1);
				dlg.show();
			} else {
				showToastLong("店铺分类获取失败");
			}
		} else if (v == l4) {
			if (small_ListArray != null) {
				// bigcompany_type_id is set only by a type 1 pick, so the second-level picker
				// cannot open before a top-level choice and position always refers to that choice.
				if (bigcompany_type_id != null && !bigcompany_type_id.equals("")) {
					str = new String[small_ListArray.get(position)
							.getSmall_company_type().size()];
					for (int i = 0; i < str.length; i++) {
						str[i] = small_ListArray
								.get(position).getSmall_company_type().get(i)
								.getCompany_type_name();
					}
					My_Dialog dlg = new My_Dialog(
							Activity_Tab_User_Center_Appley_Shop.this,
							R.style.dlg_priority, str, 2);
					dlg.show();
				} else {
					showToastLong("请先选择店铺大分类");
				}
			} else {
				showToastLong("店铺分类获取失败");
			}
		} else if (v == tv_read_xieyi) {
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 1);
			openActivity(Activity_Tab_User_Center_Appley_Shop_XieYI.class,
					bundle);
		} else if (v == tijiao) {
			// Checks run in this order and only the first failure is shown. Submission needs all
			// four text fields, a second-level category, at least one uploaded picture and the
			// agreement mark.
			if (et1.getText().toString().equals("")) {
				showToastLong("请输入店铺名称");
			} else if (et2.getText().toString().equals("")) {
				showToastLong("请输入店铺地址");
			} else if (et5.getText().toString().equals("")) {
				showToastLong("请输入联系人");
			} else if (et6.getText().toString().equals("")) {
				showToastLong("请输入联系电话");
			} else if (smallcompany_type_id == null || smallcompany_type_id.equals("")) {
				showToastLong("请选择店铺分类");
			} else if (picturesPath.size()<1) {
				showToastLong("请上传营业执照");
			} else if (!iv_xieyi.isSelected()) {
				showToastLong("请选择阅读协议");
			} else {
				// The request reads the edit texts and the category and picture fields at send
				// time.
				get_Appley_Shop();
			}
		}
	}

}
