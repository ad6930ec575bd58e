/*
 * Shows a tabbed pager of classified-information lists, one tab per subtype model passed in the
 * "list" intent extra. onCreate builds one list fragment per model, giving each the model's parent
 * id and own id as arguments. It then hands the fragments and models to the pager adapter and
 * binds a tab indicator to the pager. The "item" extra picks the tab shown first and defaults to
 * 0.
 */
package com.android.youmeihui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.android.adapter.Classification_Information_FragmentPagerAdapter;
import com.android.controls.ActivityBase_FragmentActivity;
import com.android.fragment.Activity_Tab_Classification_Information_Fragment;
import com.android.model.Result_Tab_Classification_Information_Small_Infp_Type_Model;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Activity_Tab_Classification_Information_List extends
		ActivityBase_FragmentActivity implements OnClickListener {

	private TextView back, title;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private int mCurrentItem = 0;

	private ViewPager mPager;
	private Classification_Information_FragmentPagerAdapter mAdapter;
	private PageIndicator mIndicator;
	private List<Result_Tab_Classification_Information_Small_Infp_Type_Model> model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_classification_information_list);

		model = (List<Result_Tab_Classification_Information_Small_Infp_Type_Model>) getIntent().getSerializableExtra("list");
		mCurrentItem = getIntent().getIntExtra("item", 0);

		// No message types are handled; every message falls through to the default handling.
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
		title = (TextView) findViewById(R.id.title);
		title.setText("分类信息");

		// Fragments are added in model order, so fragment i belongs to model i.
		for (int i = 0; i < model.size(); i++) {
			Bundle mBundle = new Bundle();
			mBundle.putString("info_type_pid", model.get(i).getInfo_type_pid());
			mBundle.putString("info_type_id", model.get(i).getInfo_type_id());
			Activity_Tab_Classification_Information_Fragment newfragment = new Activity_Tab_Classification_Information_Fragment();
			newfragment.setArguments(mBundle);
			fragments.add(newfragment);
		}

		mAdapter = new Classification_Information_FragmentPagerAdapter(
				getSupportFragmentManager(), fragments, model);
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		// An offscreen limit equal to the tab count keeps every fragment alive once created, so
		// switching tabs does not rebuild them.
		mPager.setOffscreenPageLimit(model.size());

		mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);

		// Called after the indicator is attached, so pager and tabs both start on the requested
		// item.
		mPager.setCurrentItem(mCurrentItem);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Empty, since this activity sends no request of its own.
	 */
	@Override
	public void callBackListData() {

	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
	}
}
