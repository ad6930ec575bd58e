/*
 * Lets the user post either a property listing (type 1) or a job listing (type 2), with the type
 * taken from the launching intent's "type" extra and used to choose the layout, labels, validation
 * messages and posted fields. Each request method sets date_Number before calling send, and
 * callBackListData branches on that number to read the inherited result string. Photos go from
 * camera or gallery through CropImageActivity, are uploaded one at a time, and the returned server
 * paths are collected until the form is posted. The category picker and the config list both write
 * shared fields that setdata later reads into the request map.
 */
package com.android.youmeihui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.Activity_FaBu_Top_Type_ListAdapter;
import com.android.adapter.Fabu_GridviewAdapter;
import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Text_Model;
import com.android.model.Result_User_Center_FangChan_FaBu_Model;
import com.cropimage.CropImageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.SharedPreferencesUtils;
import com.util.StringUtils;
import com.util.UtilNet;
import com.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Tab_User_Center_FaBu_Fangchan extends ActivityBase implements
		View.OnClickListener {

	private TextView tv_fenlei;
	private EditText et1, et2, et3, et5, et51, et6, et7, et8, et_info_job_number;
	private TextView tv4;
	private TextView back;
	private TextView title;
	private MyGridView gridview;
	private Button fabu;
	private LinearLayout l1;

	/**
	 * Empty until a category is picked in CustomDialog or returned under request code 50; the
	 * config picker and the post button both refuse to go on while it is empty.
	 */
	private String type1_id = "";
	private String type1_name = "";
	private String type2_id = "";
	private String type2_name = "";

	/**
	 * Defaults to 1 when the intent has no "type" extra, and also selects the list_type entry in
	 * CustomDialog (1 picks index 0, 2 picks index 1).
	 */
	private int type = 1;

	/**
	 * Reused across posts, so each call to setdata overwrites the same keys rather than starting
	 * from an empty map.
	 */
	private HashMap map = new HashMap();

	private List<Result_Text_Model> list = new ArrayList<Result_Text_Model>();

	/**
	 * Empty until the first category fetch succeeds, so the first tap on l1 fetches and later taps
	 * reuse the cached list.
	 */
	private List<Result_User_Center_FangChan_FaBu_Model> list_type = new ArrayList<Result_User_Center_FangChan_FaBu_Model>();

	private MyAdapter ImgAdapter;

	private static final int FLAG_CHOOSE_IMG = 1;// 从相册中选择
	private static final int FLAG_CHOOSE_PHONE = 2;// 拍照
	private static final int FLAG_MODIFY_FINISH = 3;

	/**
	 * Holds only bitmaps whose upload succeeded; its size drives the photo grid's cell count and
	 * the five-photo limit.
	 */
	List<Bitmap> imgList = new ArrayList<Bitmap>();
	private MyGridView gv;

	private Bitmap bitmap = null;

	private Fabu_GridviewAdapter adapter;

	public static final String IMAGE_PATH = "lg568com";

	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	/**
	 * Static so the name chosen in camera() is still there when the camera result comes back,
	 * since that result is read from this file rather than from the returned intent.
	 */
	private static String localTempImageFileName = "";
	private LinearLayout l4;

	private CustomDialog dialog;

	public String str_path;

	/**
	 * Filled in step with imgList in the upload callback, so index i holds the server path for the
	 * bitmap at index i.
	 */
	private ArrayList<String> picturesPath = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which is why it sits ahead of the type switch below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ApplicationExtend.cut_photo = 1;
		// Only message 5 does anything, turning a JSON parse failure in callBackListData into a
		// failure toast.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

				case 5:
					showToastLong("获取数据失败请重试");
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};

		type = getIntent().getIntExtra("type", 1);
		switch (type) {
		case 1:
			setContentView(R.layout.activity_user_center_fabu_fangchan);
			break;
		case 2:
			setContentView(R.layout.activity_user_center_fabu_zhaopin);
			// These three fields are assigned only for type 2, so in type 1 they stay null, and
			// the post button's null checks skip them.
			et8 = (EditText) findViewById(R.id.et8);
			et51 = (EditText) findViewById(R.id.et51);
			et_info_job_number = (EditText) findViewById(R.id.et_info_job_number);
			break;

		default:
			break;
		}
		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
		et3 = (EditText) findViewById(R.id.et3);
		et5 = (EditText) findViewById(R.id.et5);
		et6 = (EditText) findViewById(R.id.et6);
		et7 = (EditText) findViewById(R.id.et7);
		tv4 = (TextView) findViewById(R.id.tv4);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l4.setOnClickListener(this);

		fabu = (Button) findViewById(R.id.fabu);
		fabu.setOnClickListener(this);

		gridview = (MyGridView) findViewById(R.id.top_GridView);
		adapter = new Fabu_GridviewAdapter(this);
		gridview.setAdapter(adapter);
		// Hidden until the config picker returns at least one item.
		gridview.setVisibility(View.GONE);
		l1 = (LinearLayout) findViewById(R.id.l1);
		l1.setOnClickListener(this);
		tv_fenlei = (TextView) findViewById(R.id.tv_fenlei);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		switch (type) {
		case 1:
			title.setText("房产信息发布");
			break;
		case 2:
			title.setText("招聘信息发布");
			break;

		default:
			break;
		}

		gv = (MyGridView) findViewById(R.id.noScrollgridview);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		ImgAdapter = new MyAdapter();
		gv.setAdapter(ImgAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 最后一格为添加按钮
				if (position > imgList.size() - 1) {
					// Five is the cap: with five photos the grid has six cells, and tapping the
					// sixth shows the limit toast instead of opening the picker.
					if (imgList.size() == 5) {
						showToastLong("最多可以上传5张图片");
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

	// 上传文件
	private void get_UploadFile() {
		// Callback case 1 handles the reply; the bitmap decoded in onActivityResult must already
		// be in the bitmap field, because it is added to the grid only after the server accepts
		// the file.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/Uploadify/upload",
				networkInterfaceApi.getData_UploadFile(str_path), true);
	}

	// 发布信息
	private void get_Addinfo() {
		// setdata must run first so the map holds the current form values before it is turned into
		// JSON and sent.
		date_Number = 2;
		setdata();
		Log.i("MSG", StringUtils.hashMapToJson(map));
		send(UtilNet.SERVER_URL + "/index.php/Home/APIinfo/addInfo",
				networkInterfaceApi.getData_AddInfo(StringUtils
						.hashMapToJson(map)), true);
	}

	// 分类
	private void getData() {
		date_Number = 3;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIinfo/alltypeInfo",
				networkInterfaceApi.getData_Transmit_NullValue(), true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void callBackListData() {
		Gson mGson = new Gson();
		switch (date_Number) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("message"));
				if (jsonObject.getString("status").equals("1")) {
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
				JSONObject jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				if (jsonObject.getString("status").equals("1")) {
					finish();
				}
			} catch (JSONException e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		case 3:
			list_type = mGson
					.fromJson(
							result,
							new TypeToken<List<Result_User_Center_FangChan_FaBu_Model>>() {
							}.getType());
			dialog = new CustomDialog(Activity_Tab_User_Center_FaBu_Fangchan.this, type);
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// Makes the dialog ApplicationExtend.width less dip2px(20) wide; the same sizing is
			// repeated in onClick for the cached case.
			lp.width = ApplicationExtend.width - ApplicationExtend.dip2px(20);
			dialog.getWindow().setAttributes(lp);
			dialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == l1) {
			if (list_type.size() < 1) {
				getData();
			} else {
				dialog = new CustomDialog(Activity_Tab_User_Center_FaBu_Fangchan.this, type);
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes();
				lp.width = ApplicationExtend.width
						- ApplicationExtend.dip2px(20);
				dialog.getWindow().setAttributes(lp);
				dialog.show();
			}
		} else if (v == l4) {
			// The config picker needs both ids from the chosen category, so it opens only once one
			// is set; its reply arrives under request code 51.
			if (!(type1_id.equals(""))) {
				Intent intent = new Intent(this,
						Activity_Tab_User_Center_FangChan_Type.class);
				intent.putExtra("info_type_pid", type1_id);
				intent.putExtra("info_type_id", type2_id);
				switch (type) {
				case 1:
					intent.putExtra("str_title", "选择房屋配置");
					break;
				case 2:
					intent.putExtra("str_title", "选择福利待遇");
					break;

				default:
					break;
				}
				startActivityForResult(intent, 51);
			} else {
				showToastLong("请先选择分类");
			}
		} else if (v == back) {
			finish();
		} else if (v == fabu) {
			// Checks run in order and only the first empty field is reported, with the message
			// worded by type; for example, type 2 with an empty et2 shows the job-requirement
			// prompt, and nothing is sent.
			if (type1_id.equals("")) {
				showToastLong("请先选择类型");
			} else if (et1.getText().toString().equals("")) {
				showToastLong("请先输入标题");
			} else if (et2.getText().toString().equals("")) {
				switch (type) {
				case 1:
					showToastLong("请输入租金");
					break;
				case 2:
					showToastLong("请输入职位要求");
					break;

				default:
					break;
				}
			} else if (et3.getText().toString().equals("")) {
				switch (type) {
				case 1:
					showToastLong("请输入地址");
					break;
				case 2:
					showToastLong("请输入薪资");
					break;

				default:
					break;
				}
			} else if (et5.getText().toString().equals("")) {
				switch (type) {
				case 1:
					showToastLong("请输入房屋说明");
					break;
				case 2:
					showToastLong("请输入公司名称");
					break;

				default:
					break;
				}
			} else if (et6.getText().toString().equals("")) {
				switch (type) {
				case 1:
					showToastLong("请输入联系人");
					break;
				case 2:
					showToastLong("请输入公司简介");
					break;

				default:
					break;
				}
			} else if (et7.getText().toString().equals("")) {
				switch (type) {
				case 1:
					showToastLong("请输入手机号");
					break;
				case 2:
					showToastLong("请输入联系人");
					break;

				default:
					break;
				}
			} else if (et8 != null && et8.getText().toString().equals("")) {
				showToastLong("请输入手机号");
			} else if (et_info_job_number != null
					&& et_info_job_number.getText().toString().equals("")) {
				showToastLong("请输入招聘人数");
			} else {
				get_Addinfo();
			}
		}
	}

	/**
	 * Every field name is written for both types, filled with empty strings where it does not
	 * apply, so the server always receives the same set of fields; info_job_number is added only
	 * for type 2.
	 */
	private void setdata() {
		map.put("user_id", SharedPreferencesUtils
				.getStringValue("user_id"));
		map.put("city_id", ApplicationExtend.city_id);
		map.put("info_type_id", type2_id);
		map.put("info_title", et1.getText().toString());
		String str_cofig = "";
		// Joins the selected config names with commas and then trims the trailing comma: names "A"
		// and "B" give "A,B," and then "A,B", while an empty list leaves "".
		for (int i = 0; i < adapter.getList().size(); i++) {
			str_cofig += adapter.getList().get(i).getName() + ",";
		}
		if (str_cofig.length() > 1) {
			str_cofig = str_cofig.substring(0, str_cofig.length() - 1);
		}
		switch (type) {
		case 1:
			map.put("info_home_price", et2.getText().toString());
			map.put("info_home_address", et3.getText().toString());
			map.put("info_home_explain", et5.getText().toString());
			map.put("info_home_config", str_cofig);
			map.put("info_job_position", "");
			map.put("info_job_salary", "");
			map.put("info_job_requirement", "");
			map.put("info_job_weal", "");
			map.put("info_job_companyname", "");
			map.put("info_job_companyintro", "");
			map.put("info_contact", et6.getText().toString());
			map.put("info_tel", et7.getText().toString());
			break;
		case 2:
			map.put("info_home_price", "");
			map.put("info_home_address", "");
			map.put("info_home_explain", "");
			map.put("info_home_config", "");
			map.put("info_job_position", et51.getText().toString());
			map.put("info_job_salary", et3.getText().toString());
			map.put("info_job_requirement", et2.getText().toString());
			map.put("info_job_weal", str_cofig);
			map.put("info_job_companyname", et5.getText().toString());
			map.put("info_job_companyintro", et6.getText().toString());
			map.put("info_contact", et7.getText().toString());
			map.put("info_tel", et8.getText().toString());
			map.put("info_job_number", et_info_job_number.getText().toString());
			break;

		default:
			break;
		}
		String str_image = "";
		// Joins the uploaded server paths with commas and no trailing comma: ["p1","p2"] gives
		// "p1,p2", and no uploads give "".
		for (int i = 0; i < picturesPath.size(); i++) {
			if (i == picturesPath.size() - 1) {
				str_image += picturesPath.get(i);
			} else {
				str_image += picturesPath.get(i) + ",";
			}
		}
		map.put("info_imgs", str_image);
	}

	private void selectimg() {
		final CharSequence[] items = { "拍照上传", "从相册选择" };
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片来源")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Item 0 is the camera and item 1 is the gallery, matching the order of
						// the items array.
						if (item == 1) {
							gallery();
						} else {
							camera();
						}
					}
				}).create();
		dlg.show();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switch runs whatever resultCode is. A cancelled picker under code 51 returns no
		// data, which empties and hides the config grid.
		switch (requestCode) {
		case 50:
			if (data != null) {
				type1_id = data.getStringExtra("type1_id");
				type2_id = data.getStringExtra("type2_id");
				tv_fenlei.setText(data.getStringExtra("type1_name") + "/"
						+ data.getStringExtra("type2_name"));
			}
			break;
		case 51:
			if (data != null) {
				list = (List<Result_Text_Model>) data
						.getSerializableExtra("data");
				adapter.setList(list);
				if (list.size() > 0) {
					gridview.setVisibility(View.VISIBLE);

				} else {
					gridview.setVisibility(View.GONE);
				}
			} else {
				adapter.setList(null);
				gridview.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
		// Photo steps are chained through this method: gallery or camera leads to the crop screen
		// under FLAG_MODIFY_FINISH, and its result starts the upload.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FLAG_CHOOSE_IMG:
				if (data != null) {
					Uri uri = data.getData();
					// A URI with an authority is resolved to a file path through MediaStore's DATA
					// column; one without an authority is taken as a direct file path.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = getContentResolver().query(uri,
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						if (null == cursor) {
						} else {
							cursor.moveToFirst();
							String path = cursor.getString(cursor
									.getColumnIndex(MediaStore.Images.Media.DATA));
							cursor.close();
							Log.i("dddd", "path=" + path);
							Intent intent = new Intent(this,
									CropImageActivity.class);
							intent.putExtra("path", path);
							startActivityForResult(intent, FLAG_MODIFY_FINISH);
						}
					} else {
						Log.i("ddd", "path=" + uri.getPath());
						Intent intent = new Intent(this, CropImageActivity.class);
						intent.putExtra("path", uri.getPath());
						startActivityForResult(intent, FLAG_MODIFY_FINISH);
					}
				}
				break;
			case FLAG_CHOOSE_PHONE:
				// The camera writes to the file named in camera(), so the path is rebuilt from the
				// static name instead of being read from data.
				File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", f.getAbsolutePath());
				startActivityForResult(intent, FLAG_MODIFY_FINISH);
				break;
			case FLAG_MODIFY_FINISH:
				if (data != null) {
					String path = data.getStringExtra("path");
					str_path = path + "";
					// The bitmap is kept in a field so that callback case 1 can add it to the grid
					// only after the upload succeeds.
					bitmap = BitmapFactory.decodeFile(path);
					get_UploadFile();
				}
				break;
			case 50:
				if (data != null) {
					type1_id = data.getStringExtra("type1_id");
					type2_id = data.getStringExtra("type2_id");
					tv_fenlei
							.setText(data.getStringExtra("type1_name") + "/"
									+ data.getStringExtra("type2_name"));
				}
				break;

			case 52:
				if (data != null) {
					list = (List<Result_Text_Model>) data
							.getSerializableExtra("data");
					adapter.setList(list);
					if (list.size() > 0) {
						gridview.setVisibility(View.VISIBLE);

					} else {
						gridview.setVisibility(View.GONE);
					}
				} else {
					adapter.setList(null);
					gridview.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Shows one cell per uploaded bitmap plus a final add cell that keeps the layout's default
	 * look.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter() {
			inflater = LayoutInflater.from(Activity_Tab_User_Center_FaBu_Fangchan.this);
		}

		@Override
		public int getCount() {
			// The extra cell is the add button that the grid's click listener checks for.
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
			// A new view is inflated for every call and convertView is not reused, so each cell
			// starts from the layout's default add-cell look.
			View view = inflater.inflate(R.layout.item_log_pic_grid_view, null);
			ImageView img_pic = (ImageView) view.findViewById(R.id.img_pic);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
			LinearLayout ll_picparent = (LinearLayout) view
					.findViewById(R.id.ll_picparent);
			ImageView img_delete = (ImageView) view
					.findViewById(R.id.img_delete);
			// Positions below imgList.size() hide the add-button part and show the bitmap; the
			// last position falls through unchanged.
			if (imgList.size() >= 1
					&& position <= imgList.size() - 1) {
				ll_picparent.setVisibility(View.GONE);
				img_pic.setVisibility(View.VISIBLE);
				img_pic.setImageBitmap(imgList.get(position));
			}
			return view;
		}
	}

	public void gallery() {
		// 激活系统图库，选择一张图片
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, FLAG_CHOOSE_IMG);
	}

	public void camera() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				localTempImageFileName = "";
				// The file name is the current time in milliseconds plus ".png", so each capture
				// gets a new file in FILE_PIC_SCREENSHOT, which is created first if it is missing.
				localTempImageFileName = String.valueOf((new Date()).getTime())
						+ ".png";
				File filePath = FILE_PIC_SCREENSHOT;
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				File f = new File(filePath, localTempImageFileName);
				Uri u = Uri.fromFile(f);
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				// Nothing happens when external storage is not mounted, and a missing camera app
				// is only logged.
				startActivityForResult(intent, FLAG_CHOOSE_PHONE);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lists the subcategories of the list_type entry for the given type, so list_type must already
	 * be filled before it is built.
	 */
	public class CustomDialog extends Dialog {

		private Activity_FaBu_Top_Type_ListAdapter adapter;
		private ListView list;
		private final int mynum;

		public CustomDialog(Context context, int num) {
			super(context, R.style.transparent_dialog);
			setContentView(R.layout.dialog_upload_avatar);
			mynum = num;
			list = (ListView) findViewById(R.id.list);
			adapter = new Activity_FaBu_Top_Type_ListAdapter(getContext());
			switch (mynum) {
			case 1:
				adapter.setList(list_type.get(0).getSmall_infp_type());
				break;
			case 2:
				adapter.setList(list_type.get(1).getSmall_infp_type());
				break;

			default:
				break;
			}

			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					dismiss();
					// The tapped row's position indexes the same subcategory list the adapter was
					// given, so the row's parent id and own id become type1_id and type2_id, and
					// the label reads "parent name/child name".
					type1_id = list_type
							.get(mynum - 1).getSmall_infp_type().get(arg2)
							.getInfo_type_pid();
					type2_id = list_type
							.get(mynum - 1).getSmall_infp_type().get(arg2)
							.getInfo_type_id();
					tv_fenlei.setText(list_type.get(mynum - 1)
							.getInfo_type_name()
							+ "/"
							+ list_type
									.get(mynum - 1).getSmall_infp_type()
									.get(arg2).getInfo_type_name());

				}
			});
		}

	}
}
