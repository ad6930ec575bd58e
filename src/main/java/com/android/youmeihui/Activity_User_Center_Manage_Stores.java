/*
 * Lets a user view and edit their company profile. On start it requests the company record, parses
 * it with Gson into the model and fills the rows. Tapping a text row opens an edit screen, whose
 * result comes back through onActivityResult and the handler into a TextView. Tapping the logo
 * picks an image to upload, and the file name the server returns is kept for saving. The save
 * button posts the current TextView texts plus model flags to the update endpoint, and on success
 * copies those texts into the model; the inherited date_Number is set before each request so
 * callBackListData knows which response it is parsing.
 */
package com.android.youmeihui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.controls.ActivityBasePhoto;
import com.android.controls.ApplicationExtend;
import com.android.model.Result_Manage_Shop_Model;
import com.android.model.Result_Stores_Status_Mode;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.StringUtils;
import com.util.UtilNet;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_User_Center_Manage_Stores extends ActivityBasePhoto
		implements View.OnClickListener {
	private TextView back, right, title;
	private LinearLayout l1, l2, l3, l4, l5, l6, l_address, l7, l8, l9, l10;
    private TextView tv2, tv3, tv4, tv5, tv6, tv_address, tv_qiyezhanshi,
            tv_qiyeguanli, tv_vip;
	private ImageView iv_comment, riv_photo;
	private ScrollView basic_main_ScrollView;
	private LinearLayout service_nodata_layout;
	private LinearLayout service_error_layout;
	private LinearLayout service_nonetwork_layout;
	/**
	 * Company record from the server; null until the load response parses, and replaced whole when
	 * the display or product screens return with request code 51.
	 */
	private Result_Manage_Shop_Model model;
	/**
	 * Plan limits passed in by the caller under the "model" extra; supplies the image, product and
	 * video quotas and the level text.
	 */
	private Result_Stores_Status_Mode status_Model;
	/**
	 * Text returned by the last edit screen, held here until the handler writes it to the row
	 * picked by num.
	 */
	private String str_back_data = "";
	/**
	 * Logo file name sent as company_ico on save: starts as the loaded model's icon and is
	 * overwritten by the file name a successful upload returns.
	 */
	private String str_save_file;
	/**
	 * Request code of the last edit screen opened (12 to 17 or 19). The handler reads this rather
	 * than the result's own code, so both must match, which holds because num is set right before
	 * startActivityForResult.
	 */
	private int num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_manage_shops);
		ApplicationExtend.cut_photo = 0;
		// Quota data comes only from the launching Intent; this screen never fetches it.
		status_Model = (Result_Stores_Status_Mode) getIntent()
				.getSerializableExtra("model");
		// Same placeholder for loading, empty and failed logo loads; images are cached in memory
		// and on disk and decoded as RGB_565, two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// Edit results reach the UI through this handler on the main thread. Message 3 starts the
		// logo upload, 4 applies str_back_data to a row, 5 reports a response that failed to
		// parse.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3:
					get_UploadFile();
					break;
				case 4:
					// Example: tapping l4 sets num to 14; when the edit screen returns "Li",
					// message 4 lands here and puts "Li" in tv4, which save then sends as
					// company_contact.
					switch (num) {
					case 12:
						tv2.setText(str_back_data);
						break;
					case 13:
						tv3.setText(str_back_data);
						break;
					case 14:
						tv4.setText(str_back_data);
						break;
					case 15:
						tv5.setText(str_back_data);
						break;
					case 16:
						tv6.setText(str_back_data);
						break;
					case 17:
						tv_address.setText(str_back_data);
						break;
					// Code 19 has no row on screen; the value is stored in the model's card field,
					// which save sends as company_video.
					case 19:
						model.setCompany_card(str_back_data);
						break;
					}
					break;
				case 5:
					showToastLong("获取数据失败请重试");
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		ApplicationExtend.cut_photo = 0;
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		right = (TextView) findViewById(R.id.right);
		right.setText("保存");
		right.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("企业管理");

		// Views must be bound by init before initLoading hides them and before the load callback
		// fills them.
		init();
		initLoading();
		getData(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Binds every row and the three status panels and registers this activity as their click
	 * listener, so onClick dispatches by comparing view identity.
	 */
	private void init() {
		service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);
		service_nodata_layout.setOnClickListener(this);
		service_error_layout.setOnClickListener(this);
		service_nonetwork_layout.setOnClickListener(this);
		basic_main_ScrollView = (ScrollView) findViewById(R.id.basic_main_ScrollView);

		l1 = (LinearLayout) findViewById(R.id.l1);
		l1.setOnClickListener(this);
		l2 = (LinearLayout) findViewById(R.id.l2);
		l2.setOnClickListener(this);
		l3 = (LinearLayout) findViewById(R.id.l3);
		l3.setOnClickListener(this);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l4.setOnClickListener(this);
		l5 = (LinearLayout) findViewById(R.id.l5);
		l5.setOnClickListener(this);
		l6 = (LinearLayout) findViewById(R.id.l6);
		l6.setOnClickListener(this);
		l_address = (LinearLayout) findViewById(R.id.l_address);
		l_address.setOnClickListener(this);
		l7 = (LinearLayout) findViewById(R.id.l7);
		l7.setOnClickListener(this);
		l8 = (LinearLayout) findViewById(R.id.l8);
		l8.setOnClickListener(this);
		l9 = (LinearLayout) findViewById(R.id.l9);
		l9.setOnClickListener(this);
		l10 = (LinearLayout) findViewById(R.id.l10);
		l10.setOnClickListener(this);

		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);
		tv6 = (TextView) findViewById(R.id.tv6);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_qiyezhanshi = (TextView) findViewById(R.id.tv_qiyezhanshi);
		tv_qiyeguanli = (TextView) findViewById(R.id.tv_qiyeguanli);
        tv_vip = (TextView) findViewById(R.id.tv_vip);

        riv_photo = (ImageView) findViewById(R.id.riv_photo);
        riv_photo.setOnClickListener(this);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        iv_comment.setOnClickListener(this);
    }

    /**
     * Called only after a successful load, so model is non-null here. Quota rows read as
     * used/allowed, e.g. 3 gallery images with a limit of 8 show "3/8".
     */
    private void init_Data() {
        imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + model.getCompany_ico(), riv_photo, options);
        tv2.setText(model.getCompany_shortname());
        tv3.setText(model.getCompany_name());
        tv4.setText(model.getCompany_contact());
        tv5.setText(model.getCompany_tel());
        tv6.setText(model.getCompany_about());
        tv_address.setText(model.getCompany_address());
        str_save_file = model.getCompany_ico();
        // Only the string "0" shows the switch off; any other value shows it on.
        if (model.getCompany_iscomment().equals("0")) {
            iv_comment.setBackgroundResource(R.drawable.bg_cashier_use_credit_drag_off);
        } else {
            iv_comment.setBackgroundResource(R.drawable.bg_cashier_use_credit_drag_on);
        }
        tv_qiyezhanshi.setText(model.getCompany_imgs_new().size() + "/" + status_Model.getCompany_img_num());
        tv_qiyeguanli.setText(model.getCompany_pro().size() + "/" + status_Model.getCompany_pro_num());
        tv_vip.setText(status_Model.getCompany_level());
    }

    /**
     * Uploads the image at the inherited str_path and tags the response as type 1.
     */
    private void get_UploadFile() {
        date_Number = 1;
        send(UtilNet.SERVER_URL + "/index.php/Home/Uploadify/upload",
                networkInterfaceApi.getData_UploadFile(str_path), true);
    }

    /**
     * Loads the company record for the current user; is_show is passed on to send, and the
     * response is tagged as type 2.
     */
    private void getData(boolean is_show) {
        date_Number = 2;
        send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/mycompany",
                networkInterfaceApi.getData_User_Id(), is_show);
    }

    /**
     * Text fields come from the TextViews, not the model, so edits not yet saved are sent. The
     * comment flag and video value come from the model and the logo from str_save_file; the map is
     * turned into JSON by StringUtils.hashMapToJson before posting.
     */
    private void getData_Save() {
        date_Number = 3;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("company_id", model.getCompany_id());
        map.put("company_name", tv3.getText().toString());
        map.put("company_contact", tv4.getText().toString());
        map.put("company_tel", tv5.getText().toString());

        map.put("company_about", tv6.getText().toString());
        map.put("company_address", tv_address.getText().toString());
        map.put("company_video", model.getCompany_card());
        map.put("company_iscomment", model.getCompany_iscomment());
        map.put("company_shortname", tv2.getText().toString());
        map.put("company_ico", str_save_file);
        send(UtilNet.SERVER_URL + "/index.php/Home/APIuser/updatecompany",
                networkInterfaceApi.getData_Updatecompany(StringUtils
                        .hashMapToJson(map)), true);
    }

    /**
     * Parses the shared result string according to date_Number, which holds the type of the most
     * recent request.
     */
    @Override
    public void callBackListData() {
        Gson mGson = new Gson();
        switch (date_Number) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    showToastLong(jsonObject.getString("message"));
                    // The logo preview and saved file name change only when status is "1" and a
                    // bitmap exists; the server message is shown either way.
                    if (jsonObject.getString("status").equals("1")) {
                        if (bitmap != null && !"".equals(bitmap)) {
                            str_save_file = jsonObject.getString("file");
                            riv_photo
                                    .setBackgroundDrawable(new BitmapDrawable(
                                            bitmap));
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response posts message 5 so the failure toast is shown from the
                    // handler.
                    mHandler.obtainMessage(5).sendToTarget();
                }
                break;
            case 2:
                // If Gson yields null, the content view stays hidden in its loading state.
                model = mGson.fromJson(result, Result_Manage_Shop_Model.class);
                if (model != null) {
                    initSuccess();
                    init_Data();
                }
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    showToastLong(jsonObject.getString("content"));
                    // The model is synced only on success, so edit screens reopen with saved
                    // values; after a failed save the model keeps the old values while the rows
                    // show the new ones.
                    if (jsonObject.getString("status").equals("1")) {
                        model.setCompany_shortname(tv2.getText().toString());
                        model.setCompany_name(tv3.getText().toString());
                        model.setCompany_contact(tv4.getText().toString());
                        model.setCompany_tel(tv5.getText().toString());
                        model.setCompany_about(tv6.getText().toString());
                        model.setCompany_address(tv_address.getText()
                                .toString());
                    }
                } catch (JSONException e) {
                    mHandler.obtainMessage(5).sendToTarget();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // This bundle carries the current model to the gallery, product and grade screens.
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        if (v == back) {
            this.finish();
        } else if (v == l2) {
            intent = new Intent(Activity_User_Center_Manage_Stores.this,
                    Activity_Setting_Change.class);
            intent.putExtra("show", false);
            num = 12;
            intent.putExtra("num", num);
            intent.putExtra("text", model.getCompany_shortname());
            startActivityForResult(intent, num);
        } else if (v == l3) {
            intent = new Intent(Activity_User_Center_Manage_Stores.this,
                    Activity_Setting_Change.class);
            intent.putExtra("show", false);
            num = 13;
            intent.putExtra("num", num);
            intent.putExtra("text", model.getCompany_name());
            startActivityForResult(intent, num);
        } else if (v == l4) {
            intent = new Intent(Activity_User_Center_Manage_Stores.this,
                    Activity_Setting_Change.class);
            intent.putExtra("show", false);
            num = 14;
            intent.putExtra("num", num);
            intent.putExtra("text", model.getCompany_contact());
            startActivityForResult(intent, num);
        } else if (v == l5) {
            intent = new Intent(Activity_User_Center_Manage_Stores.this,
                    Activity_Setting_Change.class);
            // Only the phone row passes show as true.
            intent.putExtra("show", true);
            num = 15;
            intent.putExtra("num", num);
            intent.putExtra("text", model.getCompany_tel());
            startActivityForResult(intent, num);
        } else if (v == l6) {
            intent = new Intent(Activity_User_Center_Manage_Stores.this,
                    Activity_Setting_Change.class);
            intent.putExtra("show", false);
            num = 16;
            intent.putExtra("num", num);
            intent.putExtra("text", model.getCompany_about());
            startActivityForResult(intent, num);
        } else if (v == l_address) {
            intent = new Intent(Activity_User_Center_Manage_Stores.this,
                    Activity_Setting_Change.class);
            intent.putExtra("show", false);
            num = 17;
            intent.putExtra("num", num);
            intent.putExtra("text", model.getCompany_address());
            startActivityForResult(intent, num);
        } else if (v == l7) {
            intent = new Intent(Activity_User_Center_Manage_Stores.this,
                    Activity_Tab_User_Center_Shop_Display.class);
            bundle.putInt("num", status_Model.getCompany_img_num());
            intent.putExtras(bundle);
            // Both management screens share request code 51 and hand back an updated model.
            startActivityForResult(intent, 51);
        } else if (v == l8) {
            intent = new Intent(Activity_User_Center_Manage_Stores.this,
                    Activity_Tab_User_Center_Product_Management.class);
            bundle.putInt("num", status_Model.getCompany_pro_num());
            intent.putExtras(bundle);
            startActivityForResult(intent, 51);
        } else if (v == l9) {
            // A video quota of zero blocks editing the video field.
            if (status_Model.getCompany_video_num() == 0) {
                showToastLong("您暂无上传视频权限");
            } else {
                intent = new Intent(Activity_User_Center_Manage_Stores.this,
                        Activity_Setting_Change.class);
                intent.putExtra("show", false);
                num = 19;
                intent.putExtra("num", num);
                intent.putExtra("text", model.getCompany_card());
                startActivityForResult(intent, num);
            }
        } else if (v == l10) {
            // Closes this screen and opens the grade screen with the plan limits alongside the
            // model.
            this.finish();
            bundle.putSerializable("status_model", status_Model);
            openActivity(Activity_User_Center_Shop_Grade.class, bundle);
        } else if (v == service_nodata_layout || v == service_error_layout
                || v == service_nonetwork_layout) {
            // Tapping any status panel retries the load.
            getData(true);
        } else if (v == riv_photo) {
            selectimg();
        } else if (v == iv_comment) {
            // Toggling changes only the local model and switch; the server sees it at the next
            // save.
            if (model.getCompany_iscomment().equals("0")) {
                model.setCompany_iscomment("1");
                iv_comment
                        .setBackgroundResource(R.drawable.bg_cashier_use_credit_drag_on);
            } else {
                model.setCompany_iscomment("0");
                iv_comment
                        .setBackgroundResource(R.drawable.bg_cashier_use_credit_drag_off);
            }
        } else if (v == right && model != null) {
            // Save waits for a loaded company; before that it does nothing.
            getData_Save();
        }
    }

	private void selectimg() {
		final CharSequence[] items = { "拍照上传", "从相册选择" };
		new AlertDialog.Builder(this).setTitle("选择图片来源")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0, the first item, takes a photo; index 1 picks from the gallery.
						if (which == 1) {
							gallery();
						} else {
							camera();
						}
					}
				}).create().show();
	}

	/**
	 * Hides the content and all status panels while the first load is in flight.
	 */
	private void initLoading() {
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	/**
	 * Each of these state methods shows at most one of the content view and the three panels, and
	 * all but initLoading close the progress dialog.
	 */
	private void initSuccess() {
		basic_main_ScrollView.setVisibility(View.VISIBLE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoData() {
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initServiceError() {
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.VISIBLE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	private void initNoNetWork() {
		basic_main_ScrollView.setVisibility(View.GONE);
		closeDialog();
		service_nodata_layout.setVisibility(View.GONE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 12 to 17 and 19 are edit results; 18 is never issued here. A null data Intent
		// leaves the row unchanged.
		switch (requestCode) {
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 19:
			if (data != null) {
				str_back_data = data.getStringExtra("data");
				mHandler.obtainMessage(4).sendToTarget();
			}
			break;
		case 51:
			if (data != null) {
				// Replaces the model only; the rows and counts on screen are not redrawn here.
				model = (Result_Manage_Shop_Model) data
						.getSerializableExtra("model");
			}
			break;
		}
	}

	/**
	 * Shared loader instance, used with the options built in onCreate.
	 */
	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options;
}
