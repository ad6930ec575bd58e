/*
 * Robolectric tests for the classified-information screens: the home list and type grid, the
 * tabbed sub-type lists with paging, an entry's detail with call, SMS and share, publishing a
 * housing entry with options and a photo, deleting one's own entries, and the publish form's
 * checks. The test server is started before each test, and results are checked both on the screens
 * and in the server's info_entries table. Helpers read rows by asking each adapter to build a
 * fresh row view and collecting its texts. Other helpers find the list of the pager's current
 * fragment and walk the options picker and the category dialog.
 */
package com.android.youmeihui;

import static com.android.youmeihui.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.AdapterBase;
import com.android.controls.ApplicationExtend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Jobs 19-23: classified information, through the screens against the replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoTest {

	@Before
	public void setUp() throws Exception {
		startServer();
		ApplicationExtend.is_Auto_Login = false;
	}

	@After
	public void tearDown() {
		settle();
	}

	@Test
	public void homeShowsTypesAndLatestEntries() {
		Activity info = infoTab();
		ListView list = info.findViewById(R.id.mylist);
		// The home list shows the 10 latest entries; row 0 must carry both the title and the price
		// text.
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(row(list, 0).contains("学区房两室一厅急售") && row(list, 0).contains("￥32万元"));

		info.findViewById(R.id.tv_fangchan).performClick();
		AdapterView<?> grid = info.findViewById(R.id.top_GridView);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// The expected grid texts end in a newline, as row returns them.
		assertEquals("出租\n", row(grid, 0));
		assertEquals("出售\n", row(grid, 1));

		info.findViewById(R.id.tv_zhaopin).performClick();
		// Switching to the job category changes the publish label, the grid and the list, which
		// then has 4 entries.
		assertEquals("发布招聘信息", ((TextView) info.findViewById(R.id.tv_fabu)).getText().toString());
		assertEquals("全职\n", row(grid, 0));
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(row(list, 0).contains("家教老师（初中数学）"));
	}

	@Test
	public void subTypeTabsAndPaging() {
		Activity lists = openSubTypes(infoTab());
		String tabs = texts(lists.findViewById(R.id.indicator));
		assertTrue(tabs, tabs.contains("出租") && tabs.contains("出售"));
		ListView page = currentPage(lists);
		// rows leaves out the header, so 10 means the first page of entries has arrived.
		waitFor(() -> rows(page) == 10);
		// row indexes the ListView's own adapter, which counts the header as position 0, so row 1
		// is the first entry.
		assertTrue(row(page, 1).contains("城关大道小区3室2厅出租"));

		// The first pull adds 2 rows, for 12 in all; the second finds nothing more, so the
		// all-loaded toast appears and the count stays at 12.
		pullUp(page);
		waitFor(() -> rows(page) == 12);
		pullUp(page);
		waitFor(() -> "数据加载完毕".equals(toast()));
		assertEquals(12, rows(page));
		// A page view that the pager rebuilds (detach, attach) still shows the rows loaded.
		Fragment rent = ((FragmentPagerAdapter) ((ViewPager) lists.findViewById(R.id.pager)).getAdapter()).getItem(0);
		((FragmentActivity) lists).getSupportFragmentManager().beginTransaction().detach(rent).attach(rent).commit();
		// The list is looked up again because detach and attach give the fragment a new view.
		ListView rebuilt = currentPage(lists);
		assertEquals(View.VISIBLE, rebuilt.getVisibility());
		assertEquals(12, rows(rebuilt));

		((ViewGroup) ((ViewGroup) lists.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1).performClick();
		// The click on the indicator's second tab moves the pager to the sale page.
		ListView sale = currentPage(lists);
		// Only 2 sale entries exist, and because of the header they are read at positions 1 and 2.
		waitFor(() -> rows(sale) == 2);
		assertTrue(row(sale, 1).contains("学区房两室一厅急售"));
		assertTrue(row(sale, 2).contains("城关三室两厅精装房出售"));

		// Leaving while a page loads takes the loading dialog along, and the late failure shows nothing.
		CountDownLatch left = new CountDownLatch(1);
		// This path's handler blocks until the latch opens, at most 5 s, then fails, so the new
		// screen's first load is still pending when the screen is torn down.
		server.on("APIinfo/typelistInfo", q -> {
			left.await(5, TimeUnit.SECONDS);
			throw new IOException("down");
		});
		ActivityController<Activity_Tab_Classification_Information_List> again = Robolectric.buildActivity(
				Activity_Tab_Classification_Information_List.class, lists.getIntent()).setup();
		// The loading dialog shows while the blocked request is in flight.
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
		again.pause().stop().destroy();
		// Destroying the screen took the dialog down with it.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Opening the latch lets the request fail after the screen is gone; settle runs whatever
		// that failure posts.
		left.countDown();
		settle();
	}

	@Test
	public void detailShowsFieldsAndOffersCallSmsShare() {
		Activity info = infoTab();
		((ListView) info.findViewById(R.id.mylist)).performItemClick(null, 1, 0);
		// Position 1 is the second home row, and its detail must show that entry's fields.
		Activity detail = next();
		waitForText(detail, "城关三室两厅精装房出售");
		String shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("45万元") && shown.contains("2026-11-20") && shown.contains("51人浏览")
				&& shown.contains("淮滨县城关大道88号") && shown.contains("赵先生"));
		AdapterView<?> tags = detail.findViewById(R.id.top_GridView);
		assertEquals("空调\n", row(tags, 0));
		assertEquals(3, tags.getAdapter().getCount());
		// pictures counts the adapter's backing list, so this entry has exactly one picture.
		assertEquals(1, pictures(detail));

		detail.findViewById(R.id.tv_tel).performClick();
		// The call and SMS buttons each start an intent to the contact's number, and only the
		// recorded data URI is checked.
		assertEquals("tel:13600000001", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.tv_msg).performClick();
		assertEquals("smsto:13600000001", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.right).performClick();
		// The share button starts a chooser; the send intent wrapped in EXTRA_INTENT carries the
		// title as its subject.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("城关三室两厅精装房出售", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void publishHousingWithOptionsAndCroppedPhoto() throws Exception {
		loginOwner();
		Activity info = infoTab();
		info.findViewById(R.id.fabu).performClick();
		Activity pub = next();
		assertEquals("房产信息发布", ((TextView) pub.findViewById(R.id.title)).getText().toString());
		pickCategory(pub);
		assertEquals("房产/出租", ((TextView) pub.findViewById(R.id.tv_fenlei)).getText().toString());

		AdapterView<?> chosen = pub.findViewById(R.id.top_GridView);
		// Options then confirmed away, or backed out of, leave none to send.
		pickOptions(pub, R.id.right, 1);
		pickOptions(pub, R.id.right);
		assertEquals(0, chosen.getAdapter().getCount());
		pickOptions(pub, R.id.right, 1);
		pickOptions(pub, R.id.back);
		assertEquals(0, chosen.getAdapter().getCount());
		// With no options chosen the grid is hidden; ticking rows 0 and 2 shows it, with the
		// second ticked option at row 1.
		assertEquals(View.GONE, chosen.getVisibility());
		pickOptions(pub, R.id.right, 0, 2);
		assertEquals(View.VISIBLE, chosen.getVisibility());
		assertEquals("宽带\n", row(chosen, 1));

		AdapterView<?> photos = pub.findViewById(R.id.noScrollgridview);
		photos.performItemClick(null, 0, 0);
		// Tapping the first photo cell opens a choice dialog, and item 1 starts a gallery pick for
		// a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(pub).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick result is given as a 400×300 PNG written to the cache directory.
		shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(400, 300))));
		Activity crop = next();
		// The crop screen's result goes back to the form, after which the photo grid's adapter
		// counts 2 cells.
		returnResult(crop, pub);
		waitFor(() -> photos.getAdapter().getCount() == 2);

		type(pub, R.id.et1, "测试花园两室出租");
		type(pub, R.id.et2, "900元/月");
		type(pub, R.id.et3, "淮滨县测试路1号");
		type(pub, R.id.et5, "新装修");
		type(pub, R.id.et6, "测试人");
		type(pub, R.id.et7, "13712345678");
		pub.findViewById(R.id.fabu).performClick();
		waitFor(pub::isFinishing);
		assertEquals("发布成功", toast());

		// The new entry is the first row of the rent page, with the price shown after the currency
		// sign.
		ListView page = currentPage(openSubTypes(info));
		waitFor(() -> rows(page) == 10);
		assertTrue(row(page, 1).contains("测试花园两室出租") && row(page, 1).contains("￥900元/月"));
		page.performItemClick(null, 1, 0);
		Activity detail = next();
		waitForText(detail, "淮滨县测试路1号");
		assertEquals("空调\n", row(detail.findViewById(R.id.top_GridView), 0));
		// Row 21 of info_entries is the new entry; the path of its image URL must lie under
		// /Uploads/up/.
		String img = Uri.parse(server.db.one("info_entries", "info_id", "21").get("info_imgs").getAsString()).getPath();
		assertTrue(img, img.startsWith("/Uploads/up/"));
		assertEquals(1, pictures(detail));

		Activity mine = Robolectric.buildActivity(Activity_Tab_User_Center_FaBu.class).setup().get();
		ListView mineList = mine.findViewById(R.id.mylist);
		// The owner's list grows from 8 to 9 entries, with the new one at row 0.
		waitFor(() -> mineList.getAdapter().getCount() == 9);
		assertTrue(row(mineList, 0).contains("测试花园两室出租"));
	}

	@Test
	public void myEntriesDeleteAndPublish() {
		loginOwner();
		Activity center = tab(startApp(), MainActivity.Activity_Tab_UserCenter);
		center.findViewById(R.id.l5).performClick();
		Activity mine = next();
		ListView list = mine.findViewById(R.id.mylist);
		waitFor(() -> list.getAdapter().getCount() == 8);
		assertTrue(row(list, 0).contains("周末餐厅服务员") && row(list, 0).contains("￥80元/天"));

		// clickRow clicks the cancel button of a freshly built row 0; the delete removes one row
		// and shows a toast.
		clickRow(list, 0, R.id.tv_cancel);
		waitFor(() -> list.getAdapter().getCount() == 7);
		assertEquals("删除成功", toast());
		// The detail of entry 17, type 2, must then show the no-data layout.
		Activity detail = Robolectric.buildActivity(Activity_Tab_Classification_Information_Detail.class,
				new Intent().putExtra("info_id", "17").putExtra("info_type", "2")).setup().get();
		waitFor(() -> detail.findViewById(R.id.service_nodata_layout).getVisibility() == View.VISIBLE);

		// The job button on the owner's list opens the publish form in job mode.
		mine.findViewById(R.id.tv_zhaopin).performClick();
		Activity pub = next();
		assertEquals("招聘信息发布", ((TextView) pub.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void publishFormRefusesMissingFields() {
		Activity house = publishForm(1);
		house.findViewById(R.id.fabu).performClick();
		// Without a category the form refuses first; once a category is picked, it refuses for the
		// missing title.
		assertEquals("请先选择类型", toast());
		pickCategory(house);
		house.findViewById(R.id.fabu).performClick();
		assertEquals("请先输入标题", toast());

		Activity job = publishForm(2);
		pickCategory(job);
		// Every listed field gets "x", yet the job form still refuses, asking for the head count.
		for (int id : new int[] {R.id.et1, R.id.et2, R.id.et3, R.id.et5, R.id.et6, R.id.et7, R.id.et8, R.id.et51}) {
			type(job, id, "x");
		}
		job.findViewById(R.id.fabu).performClick();
		assertEquals("请输入招聘人数", toast());
		// None of the refused forms reached the server: info_entries still has 20 rows.
		assertEquals(20, server.db.t("info_entries").size());
	}

	/** Pictures in the detail's banner (its adapter repeats them endlessly). */
	private static int pictures(Activity detail) {
		return ((AdapterBase<?>) ((AdapterView<?>) detail.findViewById(R.id.banner_gallery)).getAdapter()).getList().size();
	}

	private static Activity infoTab() {
		Activity info = tab(startApp(), MainActivity.Activity_Tab_Classification_Of_Information);
		// The home list loads asynchronously, so the helper waits for its first rows.
		waitFor(() -> ((ListView) info.findViewById(R.id.mylist)).getAdapter().getCount() > 0);
		return info;
	}

	/** Taps the first sub-type of the home grid and returns the tabbed list screen. */
	private static Activity openSubTypes(Activity info) {
		info.findViewById(R.id.tv_fangchan).performClick();
		((AdapterView<?>) info.findViewById(R.id.top_GridView)).performItemClick(null, 0, 0);
		return next();
	}

	/** The list of the page the pager shows. */
	private static ListView currentPage(Activity lists) {
		ViewPager pager = lists.findViewById(R.id.pager);
		// idle comes first, so the pager has created the current fragment's view before it is
		// read.
		idle();
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
				.findViewById(R.id.list);
	}

	/** Scrolls the list to its last row, which asks for the next page. */
	private static void pullUp(ListView list) {
		// Selecting the last row makes the list ask for the next page; 100 ms of main-looper time
		// lets that request start.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static int rows(ListView list) {
		// Header views are subtracted, so only entries are counted.
		return list.getCount() - list.getHeaderViewsCount();
	}

	/** The texts of one row as the adapter draws it. */
	private static String row(AdapterView<?> view, int position) {
		ListAdapter a = (ListAdapter) view.getAdapter();
		// A null convertView makes the adapter build a new row view, so the rows on screen are
		// left as they are.
		return texts(a.getView(position, null, view));
	}

	private static void clickRow(ListView list, int position, int id) {
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
		// idle runs what the click posted.
		idle();
	}

	/** Opens the options picker, ticks the rows and leaves it by the button (confirm or back). */
	private static void pickOptions(Activity pub, int button, int... ticked) {
		pub.findViewById(R.id.l4).performClick();
		Activity options = next();
		ListView optionList = options.findViewById(R.id.list);
		// The picker loads 6 options, and ticking waits until they are there.
		waitFor(() -> optionList.getAdapter().getCount() == 6);
		for (int i : ticked) {
			clickRow(optionList, i, R.id.r_select);
		}
		options.findViewById(button).performClick();
		// returnResult delivers the picker's result to the form, whether it was left by confirm or
		// by back.
		returnResult(options, pub);
	}

	private static Activity publishForm(int type) {
		// In these tests, type 1 gives the housing form and type 2 the job form.
		return Robolectric.buildActivity(Activity_Tab_User_Center_FaBu_Fangchan.class,
				new Intent().putExtra("type", type)).setup().get();
	}

	/** Opens the category dialog (APIinfo/alltypeInfo) and picks the first sub-type. */
	private static void pickCategory(Activity pub) {
		pub.findViewById(R.id.l1).performClick();
		// The category dialog appears only once it has loaded, so the helper waits until one is
		// showing.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ListView) dialog.findViewById(R.id.list)).performItemClick(null, 0, 0);
		idle();
	}

	private static File png(int width, int height) throws Exception {
		// A temporary file in the app's cache directory; the name gets a generated suffix.
		File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A fresh ARGB bitmap of the given size, compressed as PNG at quality 100.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}
}
