/*
 * Shows a web page picked by the int extra "title": 1 and 2 load fixed server pages, and any other
 * value loads the "url" extra. Paths starting with "/" get UtilNet.SERVER_URL put in front of
 * them. A null or empty address shows the no-data panel instead of the page. The back key steps
 * through the page's history before closing the screen.
 */
package com.android.youmeihui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.controls.ActivityBase;
import com.util.UtilNet;

/**
 * 网页："title" 1 注册协议，2 等级说明，3 我的账单（地址在 "url"）
 */
public class WebActivity extends ActivityBase implements View.OnClickListener {

	/**
	 * Indexed by the "title" extra, so index 0 is an empty title and 1 to 3 name the pages.
	 */
	private static final String[] TITLES = { "", "注册协议", "等级说明", "我的账单" };

	private TextView back, title;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// Defaults to 1, the agreement page, when the extra is missing.
		int num = getIntent().getIntExtra("title", 1);

		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText(TITLES[num]);

		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		webview.setWebViewClient(new WebViewClient());
		// Only values 1 and 2 have fixed paths. Any other value, such as 3, takes its address from
		// the "url" extra.
		String url = num == 1 ? "/index.php/Home/Page/agreement"
				: num == 2 ? "/index.php/Home/Page/level"
				: getIntent().getStringExtra("url");
		// A missing or empty address hides the page and shows the no-data panel instead of loading
		// nothing.
		if (url == null || url.equals("")) {
			showToastLong("暂无数据");
			webview.setVisibility(View.GONE);
			findViewById(R.id.service_nodata_layout).setVisibility(View.VISIBLE);
		} else {
			// 以 "/" 开头的地址和图片一样相对于服务器
			webview.loadUrl(url.startsWith("/") ? UtilNet.SERVER_URL + url : url);
		}
	}

	/**
	 * Left empty because this screen sends no requests.
	 */
	@Override
	public void callBackListData() {
	}

	@Override
	public void onBackPressed() {
		// Steps back through pages opened inside the web view before the screen itself closes.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
	}
}
