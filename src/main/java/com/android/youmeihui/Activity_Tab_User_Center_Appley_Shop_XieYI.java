/*
 * Shows the store agreement. The agree button is hidden whenever flag is 1, and a missing flag
 * counts as 1.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.controls.ActivityBase;

/*
 * 店铺协议: "flag" 1 only shows it; "flag" 0 (with the "model" extra) lets the user accept it and go
 * on to the payment.
 */
public class Activity_Tab_User_Center_Appley_Shop_XieYI extends ActivityBase
		implements View.OnClickListener {
	private TextView back, title;
	private Button agree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_appley_shop_xieyi);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("店铺协议");
		agree = (Button) findViewById(R.id.agree);
		agree.setOnClickListener(this);
		if (getIntent().getIntExtra("flag", 1) == 1) {
			agree.setVisibility(View.GONE);
		}
	}

	/**
	 * This screen sends no request, so the callback has nothing to handle.
	 */
	@Override
	public void callBackListData() {
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == agree) {
			// All incoming extras, including model, are passed on to the payment screen, which
			// needs that extra. This screen then closes, so going back from payment skips the
			// agreement.
			openActivity(Activity_Tab_User_Center_Appley_Shop_Pay.class, getIntent().getExtras());
			finish();
		}
	}
}
