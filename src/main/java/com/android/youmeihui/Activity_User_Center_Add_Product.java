/*
 * Form that adds a new product to the shop model or edits an existing one, chosen by the
 * "position" extra. A value of -1 means add; any other value edits that index and preloads its
 * fields and image. A picked photo is uploaded first, and the server's file name is kept in
 * str_save_file. The add button validates the form, then sends addpro or updatepro. On success the
 * model is updated locally and back() returns it with result code 50 for an edit or 51 for an add.
 */
package com.android.youmeihui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.controls.ActivityBasePhoto;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Manage_Shop_Company_Pro_Model;
import com.android.model.Result_Manage_Shop_Model;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_User_Center_Add_Product extends ActivityBasePhoto implements View.OnClickListener{
	private TextView back,title;
	private Button add;
	private EditText et_title,et_content,et_remarks;
	private ImageView iv_add_photo;
	/**
	 * Server file name of the product image; while it is empty, submitting is refused.
	 */
	private String str_save_file = "";
	/**
	 * Holds the rebuilt product list after an add, with the new product first.
	 */
	private ArrayList<Result_Manage_Shop_Company_Pro_Model> new_pro = new ArrayList<Result_Manage_Shop_Company_Pro_Model>();
	/**
	 * -1 selects add mode; otherwise it is the index into the model's product list being edited.
	 */
	private int position;
	private Result_Manage_Shop_Model model;
	private LinearLayout l1;
	private Result_Manage_Shop_Company_Pro_Model last_pro;
	private DisplayImageOptions options;
	private ImageLoader imageLoade = ImageLoader.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_add_product);
		// Set to 0 on this form, while the shop display screen sets it to 1.
		ApplicationExtend.cut_photo = 0;
		options = new DisplayImageOptions.Builder()
		 	.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)				
			.build();
		model = (Result_Manage_Shop_Model) getIntent().getSerializableExtra("model");
		position = getIntent().getIntExtra("position", -1);
		// Message 3 starts the upload and message 5 shows the failure toast.
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				case 5:
					showToastLong("获取数据失败请重试");
					break;
				case 3:
					get_UploadFile();
					break;
				}
				super.handleMessage(msg);
			}
		};
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("添加产品");
		
		et_title = (EditText) findViewById(R.id.et_title);
		et_content = (EditText) findViewById(R.id.et_content);
		et_remarks = (EditText) findViewById(R.id.et_remarks);
		
		add = (Button) findViewById(R.id.add);
		add.setOnClickListener(this);
		
		init();
		if(position != -1){
			init_Data();
			title.setText("编辑产品");
			add.setText("编辑");
		}
	}
	private void init(){
		l1 = (LinearLayout) findViewById(R.id.l1);
		l1.setOnClickListener(this);
		iv_add_photo = (ImageView) findViewById(R.id.iv_add_photo);
		iv_add_photo.setOnClickListener(this);
	}
	private void init_Data(){
		// Edit mode keeps the existing server file name, so an edit without a new photo still
		// passes the image check.
		str_save_file = model.getCompany_pro().get(position).getCompany_pro_imgsrc() ;
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL+model.getCompany_pro().get(position).getCompany_pro_imgsrc(), iv_add_photo, options);
		et_title.setText(model.getCompany_pro().get(position).getCompany_pro_title());
		et_content.setText(model.getCompany_pro().get(position).getCompany_pro_content());
		et_remarks.setText(model.getCompany_pro().get(position).getCompany_pro_remarks());
	}
	private void get_UploadFile() {
		// 1 routes the reply to the upload branch of callBackListData.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/Uploadify/upload",
				networkInterfaceApi.getData_UploadFile(str_path), true);
	}
	private void getData(){
		date_Number = 2;
		// An edit sends the product's id and its position as a string; an add sends the company id
		// instead.
		if(position != -1){
			send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/updatepro",
					networkInterfaceApi.getData_Updatepro(model.getCompany_pro().get(position).getCompany_pro_id(), str_save_file, 
							et_title.getText().toString(), et_content.getText().toString(), et_remarks.getText().toString(),position+""), true);
		}else{
			send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/addpro",
					networkInterfaceApi.getData_Addpro(model.getCompany_id(), str_save_file, et_title.getText().toString(), 
							et_content.getText().toString(), et_remarks.getText().toString()), true);
		}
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
				if (jsonObject.getString("status").equals("1")) {
					// A successful upload stores the server file name and shows the local bitmap
					// as the preview.
					if(bitmap != null && !"".equals(bitmap)){
						str_save_file = jsonObject.getString("file");
						iv_add_photo.setImageBitmap(bitmap);
					}
				}

			} catch (JSONException e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		case 2:
			try {
				jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				if(jsonObject.getString("status").equals("1")){
					if(position != -1){
						model.getCompany_pro().get(position).setCompany_pro_content(et_content.getText().toString());
						model.getCompany_pro().get(position).setCompany_pro_imgsrc(str_save_file);
						model.getCompany_pro().get(position).setCompany_pro_remarks(et_remarks.getText().toString());
						model.getCompany_pro().get(position).setCompany_pro_title(et_title.getText().toString());
					}else{
						// The server returns the new product as a JSON string under "lastpro". It
						// is placed first, ahead of the existing products; for example, [A, B]
						// becomes [new, A, B].
						last_pro =  g.fromJson(jsonObject.getString("lastpro"), Result_Manage_Shop_Company_Pro_Model.class);
						// If "lastpro" parses to null, the model is left as it was, but the form
						// still closes.
						if(last_pro != null){
							new_pro.add(last_pro);
							new_pro.addAll((model.getCompany_pro()));
							model.setCompany_pro(new_pro);
						}
					}					
					back();
				}
			} catch (JSONException e) {
				mHandler.obtainMessage(5).sendToTarget();
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", model);
		if(v == back){
			back();
		}else if(v == l1 || v == iv_add_photo){
			selectimg();
		}else if(v == add){
			// Fields are checked in order (title, content, remarks, image), and only the first
			// empty one is reported.
			if(et_title.getText().toString().equals("")){
				showToastLong("请输入产品标题");
			}else if(et_content.getText().toString().equals("")){
				showToastLong("请输入产品内容");
			}else if(et_remarks.getText().toString().equals("")){
				showToastLong("请输入产品标注");
			}else if(str_save_file.equals("")){
				showToastLong("请添加产品展示Logo");
			}else{
				getData();
			}
		}
	}
	private void back(){
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("model", model);
		Intent intent = new Intent(this,Activity_Tab_User_Center_Product_Management.class);
		intent.putExtras(mBundle);
		// 50 marks an edit and 51 an add, so the caller can tell the two apart.
		if(position != -1){
			setResult(50,intent);
		}else{
			setResult(51,intent);
		}
		finish();
	}
	/**
	 * Every back-key event is consumed by returning true, so default back handling never runs.
	 * Only the first ACTION_DOWN with no repeat calls back(); other keys go to the superclass.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispatchKeyEvent = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				back();
			}

		} else {
			dispatchKeyEvent = super.dispatchKeyEvent(event);
		}
		return dispatchKeyEvent;
	}
	
	 private void selectimg() {
			CharSequence[] items = { "拍照上传", "从相册选择" };
			AlertDialog imageDialog = new AlertDialog.Builder(
					Activity_User_Center_Add_Product.this).setTitle("选择图片来源")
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
}
