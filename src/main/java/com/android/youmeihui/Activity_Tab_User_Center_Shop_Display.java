/*
 * Lets the user manage the shop's display images: a grid shows the images in the shop model, and
 * the user can delete, add and save them. Adding runs l_below click → selectimg → camera() or
 * gallery() → onActivityResult → CropImageActivity → FLAG_MODIFY_FINISH → get_UploadFile. The
 * upload reply then appends the returned file name to the model's image list. That same list is
 * the adapter's data and the payload the Save button sends, and date_Number tells callBackListData
 * which request a reply belongs to. Leaving always returns the model, with any local changes, to
 * the caller under result code 51.
 */
package com.android.youmeihui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Manage_Shop_Company_Imgs_New_Model;
import com.android.model.Result_Manage_Shop_Model;
import com.cropimage.CropImageActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;
import com.view.MyGridView;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Tab_User_Center_Shop_Display extends ActivityBase implements View.OnClickListener {
	private TextView back,title,right;
	private MyGridView gv;
	private LinearLayout l_below;
	/**
	 * Set to the decoded cropped image just before an upload; the upload reply adds an entry only
	 * when this is non-null.
	 */
	private Bitmap bitmap = null;
	private DisplayImageOptions options;
	private ImageLoader imageLoade = ImageLoader.getInstance();
	private int up_num = 0;
	private Result_Manage_Shop_Model model;
	 /**
	  * Request codes: gallery pick, camera capture, and the crop screen's result.
	  */
	 private static final int FLAG_CHOOSE_IMG = 1;
	 private static final int FLAG_CHOOSE_PHONE = 2;
	 private static final int FLAG_MODIFY_FINISH = 3;
	 public static final String IMAGE_PATH = "YouMeiHui";
	 public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	 public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	 public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,"images/screenshots");
	 /**
	  * Links camera() to onActivityResult: camera() stores the capture file name here and
	  * FLAG_CHOOSE_PHONE rebuilds the same path from it.
	  */
	 private static String localTempImageFileName = "";
	 /**
	  * Path of the cropped file, passed to the upload request.
	  */
	 public String str_path;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 model = (Result_Manage_Shop_Model)getIntent().getSerializableExtra("model");
		 // With no "num" extra the limit is 0, so the check in onClick blocks every add.
		 up_num = getIntent().getIntExtra("num", 0);
		 options = new DisplayImageOptions.Builder()
			 	.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)				
				.build();
		 // Message 5 is posted by callBackListData when a reply cannot be parsed, and shows a
		 // failure toast.
		 mHandler = new Handler() {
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
			setContentView(R.layout.activity_user_center_shop_display);
			// Set to 1 on this screen; the product form sets it to 0.
			ApplicationExtend.cut_photo = 1;
			back = (TextView) findViewById(R.id.back);
			back.setOnClickListener(this);
			title = (TextView) findViewById(R.id.title);
			title.setText("店铺展示");
			right = (TextView) findViewById(R.id.right);
			right.setText("保存");
			right.setOnClickListener(this);
			l_below = (LinearLayout) findViewById(R.id.l_below);
			l_below.setOnClickListener(this);
			gv = (MyGridView) findViewById(R.id.noScrollgridview);
			gv.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			ImgAdapter = new MyAdapter();
			gv.setAdapter(ImgAdapter);
			// Tapping a cell only redraws the grid; deletes go through each cell's delete icon
			// instead.
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ImgAdapter.notifyDataSetChanged();
				}
			});
	}
	private MyAdapter ImgAdapter;
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter() {
			inflater = LayoutInflater.from(Activity_Tab_User_Center_Shop_Display.this);
		}

		@Override
		public int getCount() {
			// Reads the model's list directly rather than a copy, so additions and removals show
			// after notifyDataSetChanged.
			return model.getCompany_imgs_new().size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			// A fresh view is inflated for every position, and the recycled view passed in is
			// ignored.
			view = inflater.inflate(R.layout.item_log_pic_shop_display, null);
			ImageView img_pic = (ImageView) view.findViewById(R.id.img_pic);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
			LinearLayout ll_picparent = (LinearLayout) view.findViewById(R.id.ll_picparent);
			ImageView delete = (ImageView) view.findViewById(R.id.img_delete);
			ll_picparent.setVisibility(View.GONE);
			img_pic.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(new MyImageView_Listener(position));
			// The image URL is the server image base followed by the stored file name.
			imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL+model.getCompany_imgs_new().get(position).getImg(), img_pic, options);
			return view;
		}
		/**
		 * Captures the position at bind time. After a removal, notifyDataSetChanged rebinds every
		 * cell, so each delete icon gets its shifted index.
		 */
		private class MyImageView_Listener implements View.OnClickListener {
			int mPosition;
			public MyImageView_Listener(int inPosition) {
				mPosition = inPosition;
			}

			@Override
			public void onClick(View v) {
				// Removal is local only; the server sees it when Save sends the whole list.
				model.getCompany_imgs_new().remove(mPosition);
				ImgAdapter.notifyDataSetChanged();
			}
			
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void get_UploadFile() {
		// 1 routes the reply to the upload branch of callBackListData.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/Uploadify/upload",
				networkInterfaceApi.getData_UploadFile(str_path), true);
	}
	
	private void get_Updatecompanyimgs() {
		// 2 routes the reply to the save branch. The whole current list is serialized with Gson,
		// so additions and deletions reach the server together.
		date_Number = 2;
		send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/updatecompanyimgs",
				networkInterfaceApi.getData_Updatecompanyimgs(model.getCompany_id(), new Gson().toJson((model.getCompany_imgs_new()))), true);
	}
	@Override
	public void callBackListData() {
		Gson g = new Gson();
		JSONObject jsonObject;
		switch (date_Number) {
		case 1:
			try {
				jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("message"));
				// Status "1" means the upload succeeded, and the server's "file" name becomes a
				// new entry. For example, a list of 2 images grows to 3 and the grid redraws with
				// the new image last.
				if (jsonObject.getString("status").equals("1")) {
					if(bitmap != null && !"".equals(bitmap)){
						Result_Manage_Shop_Company_Imgs_New_Model n_imgs = new Result_Manage_Shop_Company_Imgs_New_Model();
						n_imgs.setImg(jsonObject.getString("file"));
						model.getCompany_imgs_new().add(n_imgs);
						ImgAdapter.notifyDataSetChanged();
					}
					ImgAdapter.notifyDataSetChanged();
				}

			} catch (JSONException e) {
				// Any JSONException, including a missing "message", "status" or "file" key, ends
				// in the message-5 toast.
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		case 2:
			try {
				jsonObject = new JSONObject(result);
				// The save reply only shows its "content" text; the model is not changed here.
				showToastLong(jsonObject.getString("content"));				
			} catch (JSONException e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		default:
			break;
		}

	}
	@Override
	public void onClick(View v) {
		if(v == back){
			finish();
		}else if(v == l_below){
			// With up_num 3, three or more images block adding.
			if(ImgAdapter.getCount() >= up_num){
				showToastLong("您的vip等级最多可以上传"+up_num+"张图片");
			}else{
				selectimg();
			}
		}else if(v == right){
			get_Updatecompanyimgs();
		}
	}
	@Override
	public void finish() {
		// Runs for both the back button and any other finish, so the caller receives the current
		// model even when Save was never pressed.
		setResult(51, new Intent().putExtra("model", model));
		super.finish();
	}
	
	 private void selectimg() {
			CharSequence[] items = { "拍照上传", "从相册选择" };
			AlertDialog imageDialog = new AlertDialog.Builder(
					Activity_Tab_User_Center_Shop_Display.this).setTitle("选择图片来源")
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							// Item 0 is the camera and item 1 is the gallery, matching the order
							// of items.
							if (item == 1) {
								gallery();
							} else {
								camera();
							}
						}
					}).create();
			imageDialog.show();
		}
	 
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// The outer switch has only a default case, so every request code is handled inside,
			// and only when the result is RESULT_OK.
			switch (requestCode) {
			default:
				if (resultCode == RESULT_OK) {

					switch (requestCode) {

					case FLAG_CHOOSE_IMG:

						if (data != null) {
							Uri uri = data.getData();

							// A URI with an authority is resolved through MediaStore's DATA column
							// to a file path; without one, the URI's own path is used directly.
							if (!TextUtils.isEmpty(uri.getAuthority())) {
								Cursor cursor = getContentResolver()
										.query(uri,
												new String[] { MediaStore.Images.Media.DATA },
												null, null, null);

								// A null cursor drops the pick without opening the crop screen.
								if (null == cursor) {
									break;
								}
								cursor.moveToFirst();
								String path = cursor.getString(cursor
										.getColumnIndex(MediaStore.Images.Media.DATA));
								cursor.close();
									Log.i("dddd", "path="+path);
									Intent intent = new Intent(
											Activity_Tab_User_Center_Shop_Display.this,
											CropImageActivity.class);
									intent.putExtra("path", path);
									startActivityForResult(intent,
											FLAG_MODIFY_FINISH);

								break;
							} else {

								Log.i("ddd", "path="+uri.getPath());
								Intent intent = new Intent(
										Activity_Tab_User_Center_Shop_Display.this,
										CropImageActivity.class);
								intent.putExtra("path", uri.getPath());
								startActivityForResult(intent,
										FLAG_MODIFY_FINISH);
								break;
							}

						}
						break;
					case FLAG_CHOOSE_PHONE:

						// The camera wrote to the EXTRA_OUTPUT file, so the returned Intent is not
						// read and the path is rebuilt from localTempImageFileName.
						File imageFile = new File(FILE_PIC_SCREENSHOT,
								localTempImageFileName);
						Intent intent = new Intent(
								Activity_Tab_User_Center_Shop_Display.this,
								CropImageActivity.class);
						intent.putExtra("path", imageFile.getAbsolutePath());
						startActivityForResult(intent, FLAG_MODIFY_FINISH);
						break;
					case FLAG_MODIFY_FINISH:
						if (data != null) {
							String path = data.getStringExtra("path");
							str_path = path+"";
							// The decoded bitmap is not displayed here; it only decides whether
							// the upload reply adds an entry.
							bitmap = BitmapFactory.decodeFile(path);
							get_UploadFile();
						}
						break;
					}
				}

				break;
			}
		}

		public void gallery() {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, FLAG_CHOOSE_IMG);
		}
		
		public void camera() {
			// When external storage is not mounted, nothing happens and no message is shown.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
			} else {
				try {
					localTempImageFileName = "";
					// The name is the current time in milliseconds followed by ".png", so each
					// capture gets a new file.
					localTempImageFileName = String.valueOf((new Date())
							.getTime())
							+ ".png";
					File filePath = FILE_PIC_SCREENSHOT;
					// Creates YouMeiHui/images/screenshots under external storage on first use.
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intent = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, localTempImageFileName);
					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent, FLAG_CHOOSE_PHONE);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
}
