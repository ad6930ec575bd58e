/*
 * Runs the shop screens under Robolectric against the replacement API server that TestSupport
 * keeps on the app's own server_url port. Each test starts from the server's seed data and drives
 * the screens by clicking views. It then polls the main looper with waitFor until loopj's replies
 * land. Some tests swap single endpoints with server.on and restore them with server.reset, or
 * toggle the shadow network to switch between the error and no-network panels. openShop,
 * firstComment and qr gather the steps that several tests repeat.
 */
package com.android.youmeihui;

import static com.android.youmeihui.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.controls.ApplicationExtend;
import com.android.model.Result_Tab_Business_Shop_Top_GridView_Item_Model;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import apiserver.Raw;
import apiserver.Store;

/** Jobs 4-10: the shops tab, shop search, shop detail, comments, reports and the scanner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopsTest {

	/**
	 * startServer puts the server back to its seed state and clears the ApplicationExtend city
	 * fields, so no test sees an earlier test's city, login or stored rows.
	 */
	@Before
	public void setUp() throws Exception {
		startServer();
		ApplicationExtend.is_Auto_Login = false;
	}

	/**
	 * Drains loopj's thread pool while this test's app still exists, so a late reply cannot reach
	 * the next test.
	 */
	@After
	public void tearDown() {
		settle();
	}

	@Test
	public void homeShowsShopsAndSectionsFoldAndCache() {
		// tab() switches the TabHost and returns that tab's activity from the
		// LocalActivityManager.
		Activity home = tab(startApp(), MainActivity.Activity_Tab_Business_Shop);
		waitForText(home, "火锅烧烤");
		GridView top = home.findViewById(R.id.top_GridView);
		// The top grid is filled by an asynchronous reply, so the count is polled; three is what
		// the seed data yields.
		waitFor(() -> top.getAdapter().getCount() == 3);
		String shown = texts(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("张三老街火锅店") && shown.contains("美食") && shown.contains("生活服务"));

		// The arrow folds the sections: the first click hides the category text, and the second
		// click shows it again.
		View arrow = home.findViewById(R.id.imageview_jiantou);
		arrow.performClick();
		idle();
		assertFalse(texts(home.getWindow().getDecorView()).contains("火锅烧烤"));
		arrow.performClick();
		idle();
		assertTrue(texts(home.getWindow().getDecorView()).contains("火锅烧烤"));

		// Checked through the home activity's shadow: the list is opened for the first category,
		// with company_type_id "1".
		home.findViewById(R.id.linear_to_tabulation).performClick();
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals("1", list.getStringExtra("company_type_id"));

		// A new start draws the cached home at once, before any request.
		Activity again = Robolectric.buildActivity(Activity_Tab_Business_Shop.class).setup().get();
		// These checks run right after setup with no waitFor, so they can pass only if the home is
		// drawn without waiting for any reply.
		assertEquals(View.VISIBLE, again.findViewById(R.id.basic_main_ScrollView).getVisibility());
		assertTrue(((GridView) again.findViewById(R.id.top_GridView)).getAdapter().getCount() > 0);
		assertTrue(((LinearLayout) again.findViewById(R.id.addview_layout)).getChildCount() > 0);
	}

	@Test
	public void categoryListOpensShop() {
		Activity list = Robolectric.buildActivity(Activity_Business_Shop_Tabulation.class,
				new Intent().putExtra("company_type_id", "1")).setup().get();
		waitForText(list, "小吃快餐");
		GridView grid = list.findViewById(R.id.my_GridView);
		// A click on grid position 0 must open the detail screen for company_id "1".
		grid.performItemClick(null, 0, 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Activity_Shop_Detail.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("company_id"));
	}

	@Test
	public void searchListsMatchesAndPagesUntilTheEnd() throws Exception {
		Activity search = Robolectric.buildActivity(Activity_Search1.class).setup().get();
		// With the field still empty, the search button gives only the prompt toast.
		search.findViewById(R.id.l_right).performClick();
		assertEquals("请输入你要搜索的内容", toast());

		((EditText) search.findViewById(R.id.et_search)).setText("店");
		search.findViewById(R.id.l_right).performClick();
		ListView list = search.findViewById(R.id.list);
		// The first page for the query "店" holds 11 rows.
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertTrue(texts(list).contains("老街火锅"));

		// Page two comes back as null: the error panel; a tap on it loads the page and shows the list.
		server.on("API/search", q -> Raw.of("null"));
		// Selecting the last row makes the list ask for the next page.
		list.setSelection(list.getCount() - 1);
		View error = search.findViewById(R.id.service_error_layout);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		// Restoring the endpoint before the tap lets the retry from the error panel succeed; 11
		// rows plus 4 on page two give 15.
		server.reset();
		error.performClick();
		waitFor(() -> list.getAdapter().getCount() == 15);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Scrolling past the last page brings only the end toast, and the count stays at 15.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> "数据加载完毕".equals(toast()));
		assertEquals(15, list.getAdapter().getCount());

		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals("1", detail.getStringExtra("company_id"));

		// A reply that is no list shows the error panel too.
		server.on("API/search", q -> Raw.of("{}"));
		search.findViewById(R.id.l_right).performClick();
		waitFor(() -> error.getVisibility() == View.VISIBLE);
	}

	@Test
	public void detailShowsShopDialsAndShares() {
		// openShop returns only once the detail's ScrollView is visible, so all of its content is
		// already bound.
		Activity detail = openShop("1");
		String shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("淮滨县淮河路18号") && shown.contains("张三:0376-7700111")
				&& shown.contains("129人浏览") && shown.contains("招牌鸳鸯锅") && shown.contains("无视频"));
		// The seed shop 1 gives three children in the indicator container.
		assertEquals(3, ((LinearLayout) detail.findViewById(R.id.ll_focus_indicator_container)).getChildCount());

		detail.findViewById(R.id.call_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		// The dial intent carries the number from the contact line as a tel: URI; nothing is
		// placed as a call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0376-7700111", dial.getDataString());

		detail.findViewById(R.id.iv_share).performClick();
		// The started activity is a chooser; the ACTION_SEND intent sits inside it under
		// EXTRA_INTENT, and its text carries the shop link.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/shop?company_id=1"));
	}

	@Test
	public void commentWrittenWhileLoggedInIsListedFirst() {
		// Logs in through the real login screen before the detail is opened, so the detail starts
		// out logged in.
		loginOwner();
		Activity detail = openShop("1");
		detail.findViewById(R.id.write_comments).performClick();
		Activity write = next();
		// An empty comment is refused with a toast and nothing is sent.
		write.findViewById(R.id.tijiao).performClick();
		assertEquals("请输入您的评论", toast());

		((EditText) write.findViewById(R.id.et)).setText("锅底很香，服务周到");
		write.findViewById(R.id.tijiao).performClick();
		// Once a valid comment is posted, the write screen finishes itself.
		waitFor(write::isFinishing);
		assertEquals("评论成功", toast());
		// Hands the write screen's result to the detail, which then shows the new comment at the
		// top of its list.
		returnResult(write, detail);
		assertEquals("锅底很香，服务周到", firstComment(detail));

		// Stored: the shop's next load lists it first too.
		assertEquals("锅底很香，服务周到", firstComment(openShop("1")));
	}

	@Test
	public void commentRefusals_notLoggedInAndShopWithoutComments() {
		Activity detail = openShop("1");
		detail.findViewById(R.id.write_comments).performClick();
		// Without a login, the tap shows a refusal toast and opens the login screen.
		assertEquals("请先登录", toast());
		assertEquals(Activity_Login.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		loginOwner();
		// Shop 2 has comments turned off in the seed data, so even a logged-in user gets a toast
		// and no screen opens.
		Activity closed = openShop("2");
		closed.findViewById(R.id.write_comments).performClick();
		assertEquals("该店铺暂未开启评论功能", toast());
		assertNull(shadowOf(closed).getNextStartedActivity());
	}

	@Test
	public void reportIsAccepted() {
		Activity report = Robolectric.buildActivity(Activity_Shop_Detail_Report.class,
				new Intent().putExtra("company_id", "1")).setup().get();
		// radio3 picks the fraud reason; the server's reports row must hold that label as
		// report_content.
		report.findViewById(R.id.radio3).performClick();
		report.findViewById(R.id.tijiao).performClick();
		waitFor(report::isFinishing);
		assertEquals("举报成功，我们会尽快处理", toast());
		// db.one looks up the stored row by company_id.
		JsonObject row = server.db.one("reports", "company_id", "1");
		assertEquals("价格欺诈", Store.str(row, "report_content"));
	}

	@Test
	public void scanningAShopCodeOpensTheShop() throws Exception {
		MainActivity main = startApp();
		main.findViewById(R.id.home_user_btn).performClick();
		// The picture held up to the camera.
		Intent camera = shadowOf((Activity) main).getNextStartedActivity().putExtra("image_path",
				qr("https://example.com/shop?company_id=3"));
		Activity scan = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
		// The scanner is finished by the end of setup and has started MainActivity with company_id
		// "3". MainActivity in turn starts the shop detail, which the second next() builds.
		assertTrue(scan.isFinishing());
		assertEquals("3", ((MainActivity) next()).getIntent().getStringExtra("company_id"));
		Activity detail = next();
		waitForText(detail, "老王牛肉面店");
	}

	@Test
	public void homePanels_serverErrorAndNoNetworkRetryOnTap() throws Exception {
		// The server breaks: its shop table is unreadable, so the shop endpoints answer 500.
		server.db.data.add("companies", JsonNull.INSTANCE);
		MainActivity main = startApp();
		Activity home = tab(main, MainActivity.Activity_Tab_Business_Shop);
		View error = home.findViewById(R.id.service_error_layout);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		// Lets the failed requests finish before the network is switched off.
		settle();

		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current NetworkInfo is kept so that it can be restored later; a null active network
		// means the device is offline.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// idle is enough here: the no-network panel replaces the error panel on the main thread,
		// without waiting for any reply.
		error.performClick();
		idle();
		View nonetwork = home.findViewById(R.id.service_nonetwork_layout);
		assertEquals(View.VISIBLE, nonetwork.getVisibility());
		assertEquals(View.GONE, error.getVisibility());

		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network and the seed data both back, a tap on the no-network panel loads the
		// home again.
		server.reset();
		nonetwork.performClick();
		waitForText(home, "火锅烧烤");
		assertEquals(View.GONE, nonetwork.getVisibility());

		// A city picked offline shows the no-network panel; at the retry the recommended shops fail,
		// and the next start still draws the ones cached before.
		settle();
		// The city overlay is opened online; the network is cut only before a city is picked.
		main.findViewById(R.id.switch_city_info).performClick();
		GridView cities = main.findViewById(R.id.Open_City_GridView);
		waitFor(() -> cities.getAdapter().getCount() > 0);
		shadowOf(cm).setActiveNetworkInfo(null);
		cities.performItemClick(null, 0, 0);
		idle();
		assertEquals(View.VISIBLE, nonetwork.getVisibility());
		shadowOf(cm).setActiveNetworkInfo(network);
		// Any request to the recommended-shops endpoint now throws inside the server.
		server.on("API/recommendCompany", q -> {
			throw new IllegalStateException("down");
		});
		nonetwork.performClick();
		settle();
		// A fresh tab, built after the failure, still lists the recommended shops that were cached
		// earlier.
		Activity again = Robolectric.buildActivity(Activity_Tab_Business_Shop.class).setup().get();
		Object first = ((GridView) again.findViewById(R.id.top_GridView)).getAdapter().getItem(0);
		assertEquals("张三老街火锅店", ((Result_Tab_Business_Shop_Top_GridView_Item_Model) first).getCompany_name());
	}

	/**
	 * Builds the detail for the given company_id and waits until its content is shown.
	 */
	private static Activity openShop(String id) {
		Activity detail = Robolectric.buildActivity(Activity_Shop_Detail.class,
				new Intent().putExtra("company_id", id)).setup().get();
		waitFor(() -> detail.findViewById(R.id.basic_main_ScrollView).getVisibility() == View.VISIBLE);
		return detail;
	}

	/**
	 * Opens the comment list from the detail, and idles so that the list lays out its rows. It
	 * then returns the text of the first visible row.
	 */
	private static String firstComment(Activity detail) {
		detail.findViewById(R.id.iv_look_comment).performClick();
		Activity comments = next();
		ListView list = comments.findViewById(R.id.mylist);
		idle();
		return ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
	}

	/** A PNG file holding a QR code of the text, as the camera would see it. */
	private static String qr(String text) throws Exception {
		// Encodes the text into a 200×200 module matrix; the UTF-8 hint keeps non-ASCII text
		// intact.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
				Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
		int[] pixels = new int[200 * 200];
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				// Row-major index y*200+x, so (x=5, y=2) goes to index 405; a set module becomes
				// opaque black, any other opaque white.
				pixels[y * 200 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		Bitmap b = Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
		// The file name is fixed, so each call overwrites the previous code in the cache
		// directory.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}
}
