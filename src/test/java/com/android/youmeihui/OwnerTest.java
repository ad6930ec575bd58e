/*
 * Drives the shop owner's screens in Robolectric against the local API server: applying for a
 * shop, accepting the agreement and paying the opening fee, editing the store, its pictures and
 * its products, and the grade upgrade. Each test works the screens and then checks the server's
 * tables, such as companies, company_imgs, products and pay_orders. The helpers build on each
 * other: manage logs in the owner and opens the store row once its label reads 已开通, products goes
 * on into the product list, and pickPhoto answers the album pick and crop requests a screen
 * starts. The static paid flag of PayService decides whether a payment succeeds, and tearDown sets
 * it back to false after every test.
 */
package com.android.youmeihui;

import static com.android.youmeihui.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.controls.ApplicationExtend;
import com.android.dragdroplistview.DragListAdapter;
import com.android.dragdroplistview.DragListView;
import com.cropimage.CropImageActivity;
import com.google.gson.JsonObject;
import com.pay.PayService;
import com.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.Raw;
import apiserver.Store;

/** Jobs 29-34: the shop owner's back office, through the screens against the replacement. */
@RunWith(RobolectricTestRunner.class)
public class OwnerTest {

	@Before
	public void setUp() throws Exception {
		// Each test starts its own server before building any screen.
		startServer();
		ApplicationExtend.is_Auto_Login = false;
	}

	@After
	public void tearDown() throws Exception {
		settle();
		// paid is static, so it is reset after every test; otherwise a test that sets it would
		// change the outcome of payments in later tests.
		setPaid(false);
	}

	@Test
	public void applyForShop() throws Exception {
		// User "2" has no shop yet, so the store row reads 申请开店; startShops waits until the shop
		// types the form offers are cached.
		login("13800000002", "123456");
		MainActivity main = startShops();
		Activity apply = store(main, "申请开店");
		assertTrue(apply instanceof Activity_Tab_User_Center_Appley_Shop);
		fillForm(apply);
		apply.findViewById(R.id.tijiao).performClick();
		// The form finishes itself after a successful submit, and the test waits for that before
		// reading the store.
		waitFor(apply::isFinishing);

		JsonObject c = server.db.one("companies", "user_id", "2");
		// A new application is stored with company_status "2", which the user centre then shows as
		// 待确认协议.
		assertEquals("2", Store.str(c, "company_status"));
		assertEquals("幸福二店", Store.str(c, "company_name"));
		assertEquals("3", Store.str(c, "company_type_id"));
		assertTrue(Store.str(c, "company_card").startsWith("/Uploads/up/"));
		assertTrue(store(main, "待确认协议") instanceof Activity_Tab_User_Center_Appley_Shop_XieYI);
	}

	@Test
	public void agreementThenPaymentRefusedUnlessPaid() throws Exception {
		// applied puts a status "2" shop for user "2" straight into the store, skipping the form.
		applied("2");
		login("13800000002", "123456");
		MainActivity main = startApp();
		Activity xieyi = store(main, "待确认协议");
		xieyi.findViewById(R.id.agree).performClick();
		// Agreeing finishes the agreement screen at once and opens the payment screen for the 300
		// fee.
		assertTrue(xieyi.isFinishing());
		Activity pay = next();
		assertEquals("￥300", text(pay, R.id.tv_money));
		pay.findViewById(R.id.pay).performClick();
		// With paid false, the payment is refused, the status moves to "3" and the label becomes
		// 待支付开店费用.
		waitFor(() -> "支付未完成".equals(toast()));
		assertEquals("支付未完成，店铺未开通", text(pay, R.id.tv_result));
		JsonObject c = server.db.one("companies", "user_id", "2");
		assertEquals("3", Store.str(c, "company_status"));
		assertTrue(store(main, "待支付开店费用") instanceof Activity_Tab_User_Center_Appley_Shop_Pay);

		setPaid(true);
		pay.findViewById(R.id.pay).performClick();
		waitFor(pay::isFinishing);
		assertEquals("开通成功", toast());
		// c is read again without a new lookup, so this check relies on the store updating the
		// same object in place.
		assertEquals("1", Store.str(c, "company_status"));
		// Exactly one pay order is recorded for the company after the paid attempt.
		assertEquals(1, server.db.all("pay_orders", "company_id", Store.str(c, "company_id")).size());
		Activity detail = shopDetail(Store.str(c, "company_id"));
		waitForText(detail, "幸福二店");
	}

	@Test
	public void manageStore() throws Exception {
		Activity manage = manage();
		assertEquals("3/5", text(manage, R.id.tv_qiyezhanshi));
		assertEquals("普通会员", text(manage, R.id.tv_vip));
		// Each edit opens the field editor, types the value and hands it back through
		// returnResult; l3 is the shop name and l6 the notice.
		edit(manage, R.id.l3, "张三新派火锅");
		edit(manage, R.id.l6, "新店开业，全场八折。");
		assertEquals("张三新派火锅", text(manage, R.id.tv3));
		manage.findViewById(R.id.riv_photo).performClick();
		pickPhoto(manage);
		waitFor(() -> "上传成功".equals(toast()));
		// Saving sends the name, notice and uploaded icon together; the shop detail screen then
		// shows them.
		manage.findViewById(R.id.right).performClick();
		waitFor(() -> "保存成功".equals(toast()));

		assertTrue(Store.str(server.db.one("companies", "company_id", "1"), "company_ico").startsWith("/Uploads/up/"));
		Activity detail = shopDetail("1");
		waitForText(detail, "张三新派火锅");
		waitForText(detail, "新店开业，全场八折。");

		// Save before any company has loaded does nothing.
		server.on("APIuser/mycompany", q -> Raw.of("false"));
		Activity unloaded = Robolectric.buildActivity(Activity_User_Center_Manage_Stores.class).setup().get();
		waitFor(() -> "获取数据失败请重试".equals(toast()));
		unloaded.findViewById(R.id.right).performClick();
		assertEquals("获取数据失败请重试", toast());
	}

	@Test
	public void shopPictures() throws Exception {
		Activity manage = manage();
		manage.findViewById(R.id.l7).performClick();
		Activity display = next();
		// A frame has to pass before the grid lays out its children, so getChildAt(0) below finds
		// a view.
		frame();
		AdapterView<?> grid = display.findViewById(R.id.noScrollgridview);
		assertEquals(3, grid.getAdapter().getCount());
		// Deleting picture 0 and uploading one leaves the count back at 3.
		grid.getChildAt(0).findViewById(R.id.img_delete).performClick();
		display.findViewById(R.id.l_below).performClick();
		pickPhoto(display);
		waitFor(() -> grid.getAdapter().getCount() == 3);
		display.findViewById(R.id.right).performClick();
		waitFor(() -> "保存成功".equals(toast()));

		List<JsonObject> imgs = server.db.all("company_imgs", "company_id", "1");
		assertEquals(3, imgs.size());
		// After the delete, the former second seed picture comes first and the upload is last.
		assertEquals("/Uploads/seed/shop1_pic2.png", Store.str(imgs.get(0), "img"));
		assertTrue(Store.str(imgs.get(2), "img").startsWith("/Uploads/up/"));
		display.findViewById(R.id.back).performClick();
		// The back button sets result code 51; returnResult delivers it to the management screen,
		// and reopening the pictures shows the same three.
		assertEquals(51, shadowOf(display).getResultCode());
		returnResult(display, manage);
		manage.findViewById(R.id.l7).performClick();
		AdapterView<?> again = next().findViewById(R.id.noScrollgridview);
		assertEquals(3, again.getAdapter().getCount());
	}

	/** Two new products come first; editing the top one keeps the order everywhere. */
	@Test
	public void productsAddAndEdit() throws Exception {
		Activity pm = products();
		ListView list = pm.findViewById(R.id.mylist);
		// Three seeded products; each addProduct puts its new product at position 0, so the later
		// one leads.
		assertEquals(3, list.getAdapter().getCount());
		addProduct(pm, "麻辣香锅");
		addProduct(pm, "香辣烤鱼");
		assertEquals(5, list.getAdapter().getCount());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity edit = next();
		assertEquals("香辣烤鱼", text(edit, R.id.et_title));
		type(edit, R.id.et_title, "麻辣烤鱼");
		type(edit, R.id.et_remarks, "￥88/条");
		edit.findViewById(R.id.add).performClick();
		waitFor(edit::isFinishing);
		returnResult(edit, pm);
		assertEquals("麻辣烤鱼", rowTitle(list, 0));
		assertEquals("麻辣香锅", rowTitle(list, 1));

		// A fresh management screen reloads from the server, which proves the order was saved and
		// not only shown.
		ListView again = products().findViewById(R.id.mylist);
		assertEquals("麻辣烤鱼", rowTitle(again, 0));
		assertEquals("麻辣香锅", rowTitle(again, 1));
		Activity detail = shopDetail("1");
		waitForText(detail, "麻辣烤鱼");
		String shown = texts(detail.getWindow().getDecorView());
		// The shop detail lists the products in the same order: 麻辣烤鱼 before 麻辣香锅 before the seeded
		// 招牌鸳鸯锅.
		assertTrue(shown, shown.indexOf("麻辣烤鱼") < shown.indexOf("麻辣香锅") && shown.indexOf("麻辣香锅") < shown.indexOf("招牌鸳鸯锅"));
	}

	@Test
	public void gradeUpgradeEndsUnpaid() {
		Activity manage = manage();
		manage.findViewById(R.id.l10).performClick();
		// The grade row finishes the management screen as it opens the grade screen.
		assertTrue(manage.isFinishing());
		Activity grade = next();
		assertEquals("当前等级：普通会员", text(grade, R.id.tv_level));
		String shown = texts(grade.getWindow().getDecorView());
		assertTrue(shown, shown.contains("金牌会员") && shown.contains("店铺图片12张") && shown.contains("银牌会员  ￥600"));
		grade.findViewById(R.id.upgrade).performClick();
		waitFor(() -> "支付未完成".equals(toast()));
		assertEquals("支付未完成，店铺未升级", text(grade, R.id.tv_result));
		// With paid false, the level stays 普通会员, yet a pay order of type "up" is still written.
		assertEquals("普通会员", Store.str(server.db.one("companies", "company_id", "1"), "company_level"));
		assertEquals("up", Store.str(server.db.one("pay_orders", "company_id", "1"), "type"));
	}

	/** A status reply that parses to nothing leaves the label as it is and opens no screen. */
	@Test
	public void emptyStatusOpensNothing() {
		loginOwner();
		server.on("APIuser/statuscompany", q -> Raw.of("null"));
		Activity center = tab(startApp(), MainActivity.Activity_Tab_UserCenter);
		// settle lets the status request finish before the tap, so the tap sees the
		// parsed-to-nothing status.
		settle();
		center.findViewById(R.id.l3).performClick();
		settle();
		assertEquals("正在获取店铺状态", toast());
		assertNull(shadowOf(center).getNextStartedActivity());
	}

	/** The form's agreement link only shows the agreement. */
	@Test
	public void agreementLinkOnlyShowsIt() {
		Activity apply = Robolectric.buildActivity(Activity_Tab_User_Center_Appley_Shop.class).setup().get();
		apply.findViewById(R.id.tv_read_xieyi).performClick();
		// Opened from the form, the agreement hides its agree button.
		assertEquals(View.GONE, next().findViewById(R.id.agree).getVisibility());
	}

	/** The form's own checks, then the server's one shop per user. */
	@Test
	public void applicationRefusals() throws Exception {
		loginOwner();
		startShops();
		Activity apply = Robolectric.buildActivity(Activity_Tab_User_Center_Appley_Shop.class).setup().get();
		// An empty form is checked field by field; the name comes first.
		apply.findViewById(R.id.tijiao).performClick();
		assertEquals("请输入店铺名称", toast());
		type(apply, R.id.et1, "幸福二店");
		type(apply, R.id.et2, "淮滨县人民路1号");
		type(apply, R.id.et5, "张三");
		type(apply, R.id.et6, "13800000001");
		apply.findViewById(R.id.tijiao).performClick();
		assertEquals("请选择店铺分类", toast());
		// The sub-category row refuses until a top category is chosen.
		apply.findViewById(R.id.l4).performClick();
		assertEquals("请先选择店铺大分类", toast());
		chooseType(apply);
		// Another top category drops the sub-category chosen under the first.
		apply.findViewById(R.id.l3).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 1, 0);
		// Picking another top category at position 1 clears tv4, so the submit asks for a category
		// again.
		assertEquals("", text(apply, R.id.tv4));
		apply.findViewById(R.id.tijiao).performClick();
		assertEquals("请选择店铺分类", toast());
		chooseType(apply);
		apply.findViewById(R.id.tijiao).performClick();
		assertEquals("请上传营业执照", toast());
		addLicence(apply);
		// A tap on iv_xieyi leaves the agreement unaccepted, and a tap on tv_xieyi accepts it
		// again.
		apply.findViewById(R.id.iv_xieyi).performClick();
		apply.findViewById(R.id.tijiao).performClick();
		assertEquals("请选择阅读协议", toast());
		apply.findViewById(R.id.tv_xieyi).performClick();
		apply.findViewById(R.id.tijiao).performClick();
		// User "1" already owns a shop, so the server refuses, the form stays open and the store
		// still holds one company for that user.
		waitFor(() -> "您已经申请过店铺".equals(toast()));
		assertFalse(apply.isFinishing());
		assertEquals(1, server.db.all("companies", "user_id", "1").size());
	}

	/** The drag's new order is what the save sends; a delete removes one row only. */
	@Test
	public void dragOrderSentAndDeleteRemovesOneRow() {
		Activity pm = products();
		DragListView list = pm.findViewById(R.id.mylist);
		assertEquals(3, list.getChildCount());
		View row = list.getChildAt(2);
		View handle = row.findViewById(R.id.drag_handle);
		// The touch x is the centre of the drag handle in list coordinates: the row's left plus
		// the handle's left plus half its width.
		float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
		// The drop point is 2 pixels below the first row's top, so the drop lands on position 0.
		float top = list.getChildAt(0).getTop() + 2;
		long t = SystemClock.uptimeMillis();
		// Down in the middle of the third row, move to the drop point, then up; the timestamps
		// step by 100 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, row.getTop() + row.getHeight() / 2f, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, top, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, top, 0));
		assertEquals("毛肚拼盘", rowTitle(list, 0));
		pm.findViewById(R.id.right).performClick();
		waitFor(() -> "排序已保存".equals(toast()));
		// After the drag, ids 3, 1 and 2 are saved with listorder 0, 1 and 2: the dragged product
		// leads and the others keep their relative order.
		assertEquals("0", Store.str(server.db.one("products", "company_pro_id", "3"), "company_pro_listorder"));
		assertEquals("1", Store.str(server.db.one("products", "company_pro_id", "1"), "company_pro_listorder"));
		assertEquals("2", Store.str(server.db.one("products", "company_pro_id", "2"), "company_pro_listorder"));

		// Visible row 2 now holds product 2, and only that product leaves the adapter and the
		// store.
		list.getChildAt(2).findViewById(R.id.tv_delete).performClick();
		waitFor(() -> "删除成功".equals(toast()));
		assertEquals(2, ((DragListAdapter) list.getAdapter()).getList().size());
		assertNull(server.db.one("products", "company_pro_id", "2"));
		pm.findViewById(R.id.back).performClick();
		Intent back = shadowOf(pm).getResultIntent();
		// The back button returns a model whose product list already has the two remaining
		// products.
		assertEquals(2, ((com.android.model.Result_Manage_Shop_Model) back.getSerializableExtra("model")).getCompany_pro().size());
	}

	/** Sets the payment stand-in's answer, which only test code may do. */
	private static void setPaid(boolean paid) throws Exception {
		Field f = PayService.class.getDeclaredField("paid");
		f.setAccessible(true);
		// A null receiver works because paid is a static field.
		f.setBoolean(null, paid);
	}

	/** The app, once the shops tab has cached the shop types the application form offers. */
	private static MainActivity startShops() {
		MainActivity main = startApp();
		// The shop types are read from the youmeihui_home_middle preference, so an empty value
		// means the shops tab has not cached them yet.
		waitFor(() -> !SharedPreferencesUtils.getStringValue("youmeihui_home_middle", "").equals(""));
		return main;
	}

	/** User 2's shop, applied for (status 2). */
	private static JsonObject applied(String user) {
		// Company 4 is copied, so the seeded row stays as it was; the copy gets id "90", the given
		// user, a name and status "2".
		JsonObject c = Store.copy(server.db.one("companies", "company_id", "4"));
		c.addProperty("company_id", "90");
		c.addProperty("user_id", user);
		c.addProperty("company_name", "幸福二店");
		c.addProperty("company_status", "2");
		server.db.t("companies").add(c);
		return c;
	}

	/** Taps the user centre's store row once the status label reads content; the screen it opens. */
	@SuppressWarnings("deprecation")
	private static Activity store(MainActivity main, String content) {
		Activity center = tab(main, MainActivity.Activity_Tab_UserCenter);
		// Cycling pause and resume on the tab's hosted activities runs their resume handling
		// again, which the wait on tv4 relies on after the login.
		main.getLocalActivityManager().dispatchPause(false);
		main.getLocalActivityManager().dispatchResume();
		// The click waits until the status label reads the expected text, so the right screen for
		// that status is opened.
		waitFor(() -> content.equals(text(center, R.id.tv4)));
		center.findViewById(R.id.l3).performClick();
		return next();
	}

	private static Activity manage() {
		loginOwner();
		Activity manage = store(startApp(), "已开通");
		// Waits for the seeded shop name, so the management screen has loaded its company before
		// the caller uses it.
		waitFor(() -> "张三老街火锅店".equals(text(manage, R.id.tv3)));
		return manage;
	}

	private static Activity products() {
		Activity manage = manage();
		// l8 opens the product list, and a frame lets its rows lay out.
		manage.findViewById(R.id.l8).performClick();
		Activity pm = next();
		frame();
		return pm;
	}

	private static Activity shopDetail(String id) {
		// The intent names the class directly, and company_id picks the shop to show.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Shop_Detail.class).putExtra("company_id", id);
		return Robolectric.buildActivity(Activity_Shop_Detail.class, intent).setup().get();
	}

	private static void fillForm(Activity apply) throws Exception {
		type(apply, R.id.et1, "幸福二店");
		type(apply, R.id.et2, "淮滨县人民路1号");
		type(apply, R.id.et5, "李四");
		type(apply, R.id.et6, "13800000002");
		// chooseType and addLicence both go through dialogs and a photo pick, so this helper needs
		// the form to be on screen.
		chooseType(apply);
		addLicence(apply);
	}

	/** First level 美食, then its first second-level type 火锅烧烤 (id 3). */
	private static void chooseType(Activity apply) {
		apply.findViewById(R.id.l3).performClick();
		pickInDialog();
		apply.findViewById(R.id.l4).performClick();
		pickInDialog();
		assertEquals("火锅烧烤", text(apply, R.id.tv4));
	}

	private static void pickInDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		ListView l = d.findViewById(R.id.list);
		// Always picks position 0 of the newest dialog's list.
		l.performItemClick(null, 0, 0);
	}

	private static void addLicence(Activity apply) throws Exception {
		AdapterView<?> grid = apply.findViewById(R.id.noScrollgridview);
		// Grid item 0 opens the photo source dialog; after the upload the grid holds two items,
		// the licence and the add tile count together.
		grid.performItemClick(null, 0, 0);
		pickPhoto(apply);
		waitFor(() -> grid.getAdapter().getCount() == 2);
	}

	/** Chooses the album in the source dialog, picks a picture there and lets the crop answer. */
	private static void pickPhoto(Activity a) throws Exception {
		// Item 1 of the source dialog is the album, which is why the next request is an
		// ACTION_PICK.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		File png = File.createTempFile("pic", ".png");
		// A 60 by 40 PNG is written to a temp file and used as the picked picture.
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		// The crop activity is really run with the crop intent, and its result code and intent are
		// passed back to the screen.
		Activity c = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
		shadowOf(a).receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
	}

	private static void addProduct(Activity pm, String title) throws Exception {
		pm.findViewById(R.id.l_below).performClick();
		Activity add = next();
		type(add, R.id.et_title, title);
		type(add, R.id.et_content, "精选食材");
		type(add, R.id.et_remarks, "￥58/份");
		// l1 opens the photo source for the product image, and the upload toast must appear before
		// the product is added.
		add.findViewById(R.id.l1).performClick();
		pickPhoto(add);
		waitFor(() -> "上传成功".equals(toast()));
		add.findViewById(R.id.add).performClick();
		waitFor(add::isFinishing);
		returnResult(add, pm);
		// The new product appears at position 0 of the list.
		assertEquals(title, rowTitle(pm.findViewById(R.id.mylist), 0));
	}

	/** Opens a field of the management screen in the editor, types the value and hands it back. */
	private static void edit(Activity manage, int row, String value) {
		manage.findViewById(row).performClick();
		Activity change = next();
		type(change, R.id.et1, value);
		change.findViewById(R.id.ok).performClick();
		returnResult(change, manage);
	}

	/** Lets a frame pass, so lists lay out their new rows. */
	private static void frame() {
		// Runs the main looper for 100 ms of its clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static String rowTitle(ListView list, int i) {
		// A frame passes first so row i is laid out; getChildAt counts visible rows, not adapter
		// positions.
		frame();
		return text(list.getChildAt(i), R.id.tv_title);
	}
}
