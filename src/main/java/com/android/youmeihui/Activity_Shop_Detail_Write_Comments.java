/*
 * Lets a user write a comment on a shop: the shop detail model and company id come from the
 * launching intent. Submitting non-empty text posts the user id, company id and text to the
 * add_comment endpoint through the base class's send. The reply arrives in callBackListData,
 * chosen by date_Number. On status "1" the returned comment is put ahead of the existing ones in
 * the detail model, which goes back to the caller before the screen closes.
 */
package com.android.youmeihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.android.model.Result_Shop_Detail_Company_Comment_Model;
import com.android.model.Result_Shop_Detail_Model;
import com.google.gson.Gson;
import com.util.SharedPreferencesUtils;
import com.util.UtilNet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @className:Activity_Shop_Detail_Write_Comments
 * 
 * @description:写评论界面
 * 
 */
public class Activity_Shop_Detail_Write_Comments extends ActivityBase implements OnClickListener {

	// 标题
	private TextView back, title;

	private EditText et;

	private Button tijiao;
	
	private Result_Shop_Detail_Model detail;

	/**
	 * Collects the updated comment list: the new comment goes in first and the old ones follow, so
	 * the newest sits at the front.
	 */
	private ArrayList<Result_Shop_Detail_Company_Comment_Model> new_comments = new ArrayList<Result_Shop_Detail_Company_Comment_Model>();

	private String company_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shop_detail_write_comments);

		detail = (Result_Shop_Detail_Model) getIntent().getSerializableExtra("data");
		company_id = getIntent().getStringExtra("company_id");
		Log.i("MSG", company_id);
		// Turns message codes 5 and 6 into failure and network-check toasts; any other code is
		// ignored.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

				case 5:
					showToastLong("评论失败请重试");
					break;
				case 6:
					showToastLong("请检测您的网络是否开启");

					break;

				default:
					break;
				}

				super.handleMessage(msg);
			}
		};

		init_view();
	}

	/**
	 * 初始化view
	 */
	private void init_view() {
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);

		title = (TextView) findViewById(R.id.title);
		title.setText("发表评论");

		et = (EditText) findViewById(R.id.et);

		tijiao = (Button) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);
	}

	/**
	 * 获取网络数据
	 */
	public void getData() {
		// Tags this request as 1 so that callBackListData handles its reply in case 1.
		date_Number = 1;
		send(UtilNet.SERVER_URL + "/index.php/Home/API/add_comment",
				networkInterfaceApi
						.getData_Shop_Detail_Write_Comments(
								SharedPreferencesUtils.getStringValue("user_id"),
								company_id, et.getText().toString()),
				true);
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
			try {
				// The server's content text is shown as a toast whether or not the comment was
				// accepted.
				JSONObject jsonObject = new JSONObject(result);
				showToastLong(jsonObject.getString("content"));
				// Only status "1" updates the model and closes the screen; any other status leaves
				// the screen open so the user can edit and resubmit.
				if(jsonObject.getString("status").equals("1")){
				Result_Shop_Detail_Company_Comment_Model model = mGson
						.fromJson(jsonObject.getString("lastcomment"),
								Result_Shop_Detail_Company_Comment_Model.class);
				new_comments.add(model);
				// For example, a detail with 3 comments ends up with 4, and the new one is at
				// index 0.
				new_comments.addAll(detail.getCompany_comment());
				detail.setCompany_comment(new_comments);
				back();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void back() {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("data", detail);
		Intent intent = new Intent(
				Activity_Shop_Detail_Write_Comments.this,
				Activity_Shop_Detail.class);
		intent.putExtras(mBundle);
		// The caller gets the updated detail under "data" with result code 50.
		setResult(50, intent);
		Activity_Shop_Detail_Write_Comments.this.finish();
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			Activity_Shop_Detail_Write_Comments.this.finish();
		} else if (v == tijiao) {
			// Only an empty field is rejected, so text made up only of spaces is still sent.
			if (et.getText().toString().equals("")) {
				showToastLong("请输入您的评论");
			} else {
				getData();
			}
		}
	}
}
