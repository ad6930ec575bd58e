/*
 * Drives the mall screens in Robolectric against a local API server that is started before each
 * test, and checks both what the screens show and what the server's store holds afterwards. Each
 * test builds the main app or a single activity, then acts on views by clicks, list selections and
 * typed text. It waits on asynchronous loads through polling helpers. server.on swaps one
 * endpoint's reply so a test can force null, wrong-shaped, hanging or failing answers, and
 * server.reset is used to go back to the normal replies. Private helpers open a goods detail,
 * collect a window's visible text, read a list's first goods row, find a cart line in the store
 * and read private fields by reflection.
 */
package com.android.youmeihui;

import static com.android.youmeihui.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.android.controls.ApplicationExtend;
import com.android.model.Result_Confirm_Order_Model;
import com.android.model.Result_MainActivity_City_Item_Model;
import com.android.model.Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.Raw;
import apiserver.Store;

/** Jobs 11-18: the mall tab, goods list and search, goods detail, cart, orders and collections. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest {

	@Before
	public void setUp() throws Exception {
		// The server is started before any screen is built, because every screen here loads its
		// data from it on creation.
		startServer();
		// With auto-login off, no saved session signs anyone in; tests that need a user call
		// loginOwner or login themselves.
		ApplicationExtend.is_Auto_Login = false;
		// city_id is static application state, so it is set for every test; the mall therefore
		// starts in city 2, and the first test later moves it to city 3.
		ApplicationExtend.city_id = "2";
	}

	@After
	public void tearDown() {
		// settle runs after every test, since several tests end with loads still in flight.
		settle();
	}

	@Test
	public void mallShowsCategoriesAndFollowsCityChange() {
		MainActivity main = startApp();
		// tab returns the activity hosted in the mall tab of the main screen, and the later city
		// switch happens on the main screen itself.
		Activity mall = tab(main, MainActivity.Activity_Tab_Proprietary_Platform);
		// 原味瓜子 is a city 2 goods name; waiting for it shows the category and goods load has
		// finished.
		waitForText(mall, "原味瓜子");
		assertTrue(shown(mall).contains("家居日用"));
		Gallery banner = mall.findViewById(R.id.banner_gallery);
		// Banner position 0 leads to goods "1", read from the started intent rather than from any
		// opened screen.
		banner.performItemClick(null, 0, 0);
		assertEquals("1", shadowOf(mall).getNextStartedActivity().getStringExtra("goods_id"));

		ListView menu = mall.findViewById(R.id.listview_menu);
		// Position 1 picks the second category; idle runs the main looper so its goods are drawn
		// before the check.
		menu.performItemClick(null, 1, 0);
		idle();
		assertTrue(shown(mall).contains("不锈钢炒锅"));

		// Another city: the chosen category now shows that city's goods only.
		main.findViewById(R.id.switch_city_info).performClick();
		GridView cities = main.findViewById(R.id.Open_City_GridView);
		// The city grid fills asynchronously, so the test waits for more than one entry before
		// scanning it.
		waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 1);
		// The scan goes by city_id instead of a fixed position, so any order of cities in the
		// reply still reaches city "3".
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			if (((Result_MainActivity_City_Item_Model) cities.getAdapter().getItem(i)).getCity_id().equals("3")) {
				cities.performItemClick(null, i, 0);
			}
		}
		// A city 3 name appearing, with the city 2 pan gone, shows that the mall reloaded for the
		// new city.
		waitForText(mall, "纸巾套装");
		assertFalse(shown(mall).contains("不锈钢炒锅"));
		menu.performItemClick(null, 0, 0);
		idle();
		assertTrue(shown(mall).contains("固始鹅块"));
		assertFalse(shown(mall).contains("原味瓜子"));

		// Leaving the mall while it loads takes the loading dialog along.
		CountDownLatch left = new CountDownLatch(1);
		// The handler blocks on the latch for up to five seconds and then fails, so the goodsType
		// request is still open while the activity is torn down.
		server.on("APIgoods/goodsType", q -> {
			left.await(5, TimeUnit.SECONDS);
			throw new IOException("down");
		});
		ActivityController<Activity_Tab_Proprietary_Platform> again = Robolectric.buildActivity(
				Activity_Tab_Proprietary_Platform.class).setup();
		// The loading dialog must be showing before teardown starts, or the check after destroy
		// would prove nothing.
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
		again.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Releasing the latch lets the blocked handler return at once instead of waiting out its
		// five seconds.
		left.countDown();
	}

	@Test
	public void categoryListSortsThreeWaysAndPages() throws Exception {
		// The category list is reached from a goods detail, here goods "1", through its
		// to_shop_classification button.
		Activity detail = openGoods("1", "原味瓜子");
		detail.findViewById(R.id.to_shop_classification).performClick();
		Activity list = next();
		ListView rows = list.findViewById(R.id.list);
		// A full first page gives 11 adapter entries; first() reads position 1, not 0.
		waitFor(() -> rows.getAdapter().getCount() == 11);
		assertEquals("山楂片", first(rows));
		// Page two comes back as null: the error panel; a tap on it loads the page and shows the list.
		server.on("APIgoods/listGoods", q -> Raw.of("null"));
		// Selecting the last row makes the list ask for its next page, which the null reply turns
		// into the error panel.
		rows.setSelection(rows.getCount() - 1);
		View error = list.findViewById(R.id.service_error_layout);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		// Normal replies are restored before the tap, so the retry really loads page two and the
		// count goes from 11 to 13.
		server.reset();
		error.performClick();
		waitFor(() -> rows.getAdapter().getCount() == 13);
		assertEquals(View.VISIBLE, rows.getVisibility());
		// Back to the top, or the re-sorted first page would pull up its next page at once.
		rows.setSelection(0);
		idle();

		// Each sort button reloads the list; the new first row, 五香花生 by sales and then 麻辣豆干 by
		// time, shows which order came back.
		list.findViewById(R.id.tv_xiaoliang).performClick();
		waitFor(() -> "五香花生".equals(first(rows)));
		list.findViewById(R.id.tv_time).performClick();
		waitFor(() -> "麻辣豆干".equals(first(rows)));

		// The drop-down holds the sub-types; picking 酒水饮料 lists its two goods.
		list.findViewById(R.id.l_feilei).performClick();
		// The drop-down's list is a private field of a private popMenu, so it is reached by two
		// reflective reads.
		ListView types = (ListView) field(field(list, "popMenu"), "listView");
		types.performItemClick(null, 1, 0);
		// Three entries here stand for the two goods of 酒水饮料, matching the offset that first()
		// uses.
		waitFor(() -> rows.getAdapter().getCount() == 3);
		rows.performItemClick(null, 1, 0);
		assertEquals("14", shadowOf(list).getNextStartedActivity().getStringExtra("goods_id"));

		// A reply that is no goods object shows the error panel too.
		server.on("APIgoods/listGoods", q -> Raw.of("[]"));
		// The price sort forces a new request, so the "[]" reply is actually fetched and parsed.
		list.findViewById(R.id.tv_jiage).performClick();
		waitFor(() -> error.getVisibility() == View.VISIBLE);
	}

	@Test
	public void goodsSearchFindsByNameAndPages() throws Exception {
		Activity search = Robolectric.buildActivity(Activity_Search2.class).setup().get();
		EditText key = search.findViewById(R.id.et_search);
		ListView rows = search.findViewById(R.id.list);
		// 鸭脖 matches two entries, and position 1 opens goods "12".
		key.setText("鸭脖");
		search.findViewById(R.id.l_right).performClick();
		waitFor(() -> rows.getAdapter().getCount() == 2);
		rows.performItemClick(null, 1, 0);
		assertEquals("12", shadowOf(search).getNextStartedActivity().getStringExtra("goods_id"));

		key.setText("精选");
		search.findViewById(R.id.l_right).performClick();
		// The broader 精选 search fills a first page of 11 entries; after page two the count is 21.
		waitFor(() -> rows.getAdapter().getCount() == 11);
		// Page two comes back as null: the error panel; a tap on it loads the page and shows the list.
		server.on("APIgoods/search", q -> Raw.of("null"));
		rows.setSelection(rows.getCount() - 1);
		View error = search.findViewById(R.id.service_error_layout);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		server.reset();
		error.performClick();
		waitFor(() -> rows.getAdapter().getCount() == 21);
		assertEquals(View.VISIBLE, rows.getVisibility());

		// A reply that is no list shows the error panel too.
		server.on("APIgoods/search", q -> Raw.of("{}"));
		search.findViewById(R.id.l_right).performClick();
		waitFor(() -> error.getVisibility() == View.VISIBLE);
	}

	@Test
	public void detailAddsToCartCollectsAndBuysNow() {
		// loginOwner signs in user "1", whose cart lines cartLine later reads.
		loginOwner();
		Activity detail = openGoods("5", "芝麻糖");
		assertTrue(shown(detail).contains("15.0元"));
		detail.findViewById(R.id.r_look_shop).performClick();
		assertEquals("乐购568自营店", text(detail, R.id.tv_shop_name));
		assertEquals("联系人：王经理", text(detail, R.id.tv_shop_contact_person));

		// add_btn is tapped before 3 is typed, and the stored count of 3 shows the typed value
		// wins over the button's step.
		detail.findViewById(R.id.add_btn).performClick();
		type(detail, R.id.goods_counts, "3");
		detail.findViewById(R.id.add_Shopping_Cart).performClick();
		waitFor(() -> "加入购物车成功".equals(toast()));
		assertEquals(3, cartLine("1", "5").get("goods_number").getAsInt());

		detail.findViewById(R.id.iv_my_collection).performClick();
		waitFor(() -> "收藏成功".equals(toast()));
		// A second collect tap does not add another collection and only reports 您已收藏过该商品.
		detail.findViewById(R.id.iv_my_collection).performClick();
		waitFor(() -> "您已收藏过该商品".equals(toast()));

		detail.findViewById(R.id.now_Buy).performClick();
		Intent buy = shadowOf(detail).getNextStartedActivity();
		// Buy now passes jump_number 1, while the cart's settlement further on passes 2; the
		// serialized list carries the chosen count of 3.
		assertEquals(1, buy.getIntExtra("jump_number", 0));
		@SuppressWarnings("unchecked")
		List<Result_Confirm_Order_Model> data = (List<Result_Confirm_Order_Model>) buy.getSerializableExtra("data");
		assertEquals(3, data.get(0).getGoods_number());
	}

	@Test
	public void cartEditsDeletesTotalsSettlesAndClears() {
		loginOwner();
		Activity cart = Robolectric.buildActivity(Activity_Tab_User_Center_ShopTrolley.class).setup().get();
		ListView rows = cart.findViewById(R.id.list);
		// The cart of user "1" starts with three adapter entries and a total of 93.0.
		waitFor(() -> rows.getAdapter().getCount() == 3);
		assertEquals("￥93.0", text(cart, R.id.tv_money));
		// Tapping row 1 changes the total from 93.0 to 68.0, with idle letting the recount draw.
		rows.performItemClick(null, 1, 0);
		idle();
		assertEquals("￥68.0", text(cart, R.id.tv_money));

		// Quantity of 信阳毛尖 1 -> 2 through the edit dialog.
		rows.getChildAt(2).findViewById(R.id.tv_edit).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		edit.findViewById(R.id.add_btn).performClick();
		edit.findViewById(R.id.button1).performClick();
		waitFor(() -> "编辑成功".equals(toast()));
		assertEquals("￥136.0", text(cart, R.id.tv_money));
		assertEquals(2, cartLine("1", "13").get("goods_number").getAsInt());
		// Then 2 -> 3 typed into the count field.
		rows.getChildAt(2).findViewById(R.id.tv_edit).performClick();
		edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.goods_counts)).setText("3");
		edit.findViewById(R.id.button1).performClick();
		waitFor(() -> "￥204.0".equals(text(cart, R.id.tv_money)));
		assertEquals(3, cartLine("1", "13").get("goods_number").getAsInt());
		// A failed edit shows the error panel; a tap on it reloads the same three rows.
		server.on("APIgoods/updatecartgoods", q -> {
			throw new IOException("down");
		});
		rows.getChildAt(2).findViewById(R.id.tv_edit).performClick();
		// The dialog is confirmed with its count unchanged, and the failing update switches the
		// screen to its error panel.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		waitFor(() -> cart.findViewById(R.id.service_error_layout).getVisibility() == View.VISIBLE);
		cart.findViewById(R.id.service_error_layout).performClick();
		waitFor(() -> rows.getVisibility() == View.VISIBLE);
		assertEquals(3, rows.getAdapter().getCount());

		// Deleting visible row 1 removes goods "1" of user "1" from the store, and the list then
		// drops to two entries.
		rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
		waitFor(() -> "删除成功".equals(toast()));
		assertNull(cartLine("1", "1"));
		waitFor(() -> rows.getAdapter().getCount() == 2);

		cart.findViewById(R.id.Settlement).performClick();
		Intent settle = shadowOf(cart).getNextStartedActivity();
		assertEquals(2, settle.getIntExtra("jump_number", 0));

		// The title bar's right button empties the cart, and the no-data panel replaces the list.
		cart.findViewById(R.id.right).performClick();
		waitFor(() -> "清空成功".equals(toast()));
		assertEquals(View.VISIBLE, cart.findViewById(R.id.service_nodata_layout).getVisibility());
		assertNull(cartLine("1", "13"));
		// A tap on the no-data panel reloads the empty cart into that panel again.
		cart.findViewById(R.id.service_nodata_layout).performClick();
		waitFor(() -> cart.findViewById(R.id.service_nodata_layout).getVisibility() == View.VISIBLE);
	}

	@Test
	public void confirmEditsAddressPlacesOrderAndOpensIt() {
		loginOwner();
		Activity cart = Robolectric.buildActivity(Activity_Tab_User_Center_ShopTrolley.class).setup().get();
		// The confirm screen is reached through the cart's settlement, so the three cart lines are
		// loaded first.
		waitFor(() -> ((ListView) cart.findViewById(R.id.list)).getAdapter().getCount() == 3);
		cart.findViewById(R.id.Settlement).performClick();
		Activity confirm = next();
		waitForText(confirm, "收货人：张三");
		assertEquals("￥93.0", text(confirm, R.id.tv_jine));
		// The payable total is 98.0, 5.0 above the goods amount of 93.0; choosing 到店自提 at position
		// 1 in the dialog brings it down to 93.0.
		assertEquals("98.0", text(confirm, R.id.tv_heji));

		confirm.findViewById(R.id.r3).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 1, 0);
		assertEquals("到店自提", text(confirm, R.id.tv3));
		assertEquals("93.0", text(confirm, R.id.tv_heji));

		confirm.findViewById(R.id.r1).performClick();
		// The address editor is a separate activity; returnResult hands its result back to the
		// confirm screen, which then shows the new address.
		Activity address = next();
		((EditText) address.findViewById(R.id.et_3)).setText("淮滨县新区1号");
		address.findViewById(R.id.ok).performClick();
		returnResult(address, confirm);
		assertEquals("收货地址：淮滨县新区1号", text(confirm, R.id.tv_address));

		confirm.findViewById(R.id.tijiao).performClick();
		waitFor(() -> "下单成功".equals(toast()));
		// After 下单成功 the order screen opens with the new address and a line for 原味瓜子 x2.
		Activity order = next();
		waitForText(order, "订单金额：￥93.0");
		String shown = shown(order);
		assertTrue(shown, shown.contains("收货地址：淮滨县新区1号") && shown.contains("原味瓜子") && shown.contains("x2"));
		// Placing the order removes every cart line of user "1" from the store.
		assertTrue(server.db.all("carts", "user_id", "1").isEmpty());
	}

	@Test
	public void myOrdersListOpenAndCancel() {
		loginOwner();
		Activity orders = Robolectric.buildActivity(Activity_Tab_User_Center_Order.class).setup().get();
		// The order list loads asynchronously; the order number appearing on screen marks the end
		// of the load.
		waitForText(orders, "订单号：202612010930001");
		assertTrue(shown(orders).contains("订单金额：￥40.0"));
		ListView rows = orders.findViewById(R.id.list);
		rows.performItemClick(null, 0, 0);
		Activity detail = next();
		waitForText(detail, "牛肉干");

		// Cancelling the only order deletes it from the store and leaves the list empty, so the
		// no-data panel shows.
		rows.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
		waitFor(() -> "订单已取消".equals(toast()));
		assertEquals(View.VISIBLE, orders.findViewById(R.id.service_nodata_layout).getVisibility());
		assertNull(server.db.one("orders", "order_sn", "202612010930001"));
	}

	@Test
	public void myCollectionsListOpenAndCancel() {
		loginOwner();
		Activity collections = Robolectric.buildActivity(Activity_Tab_User_Center_MyCollection.class).setup().get();
		waitForText(collections, "五香花生");
		ListView rows = collections.findViewById(R.id.list);
		rows.performItemClick(null, 0, 0);
		// The first collection opens goods "2", as the started intent shows.
		assertEquals("2", shadowOf(collections).getNextStartedActivity().getStringExtra("goods_id"));

		// Cancelling the only collection leaves user "1" with none, and the no-data panel shows.
		rows.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
		waitFor(() -> "已取消收藏".equals(toast()));
		assertEquals(View.VISIBLE, collections.findViewById(R.id.service_nodata_layout).getVisibility());
		assertTrue(server.db.all("collections", "user_id", "1").isEmpty());
	}

	@Test
	public void emptyCartShowsNoDataPanel() throws Exception {
		// User 2 has an empty cart: the no-data panel, not the error panel.
		login("13800000002", "123456");
		Activity cart = Robolectric.buildActivity(Activity_Tab_User_Center_ShopTrolley.class).setup().get();
		waitFor(() -> cart.findViewById(R.id.service_nodata_layout).getVisibility() == View.VISIBLE);
		// rbottom is the bottom bar, and it is hidden along with the empty list.
		assertEquals(View.GONE, cart.findViewById(R.id.rbottom).getVisibility());
	}

	@Test
	public void collectAndCartNeedLogin() throws Exception {
		// Without a login, the collect and cart buttons both start Activity_Login instead of
		// calling the server.
		Activity detail = openGoods("3", "麻辣豆干");
		detail.findViewById(R.id.iv_my_collection).performClick();
		assertEquals("请先登录", toast());
		assertEquals(Activity_Login.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.add_Shopping_Cart).performClick();
		assertEquals(Activity_Login.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// The collections table still holds its single row, so the refused tap wrote nothing.
		assertEquals(1, server.db.t("collections").size());
	}

	/**
	 * below_linear turning visible is the sign that the detail's load has finished; the helper
	 * returns only after that.
	 */
	private static Activity openGoods(String id, String name) {
		Activity detail = Robolectric.buildActivity(Activity_Tab_Proprietary_Platform_Detail.class,
				new Intent().putExtra("goods_id", id).putExtra("goods_name", name)).setup().get();
		waitFor(() -> detail.findViewById(R.id.below_linear).getVisibility() == View.VISIBLE);
		return detail;
	}

	/**
	 * texts gathers the text of the whole window, so callers test with contains and not with exact
	 * equality.
	 */
	private static String shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/**
	 * Reads adapter position 1, the first goods row as these tests count it, and casts it to the
	 * list goods model.
	 */
	private static String first(ListView rows) {
		return ((Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model) rows.getAdapter().getItem(1))
				.getGoods_name();
	}

	/**
	 * Returns the first line of the user's cart whose goods_id matches, or null when there is
	 * none; Store.str reads the field as a string.
	 */
	private static JsonObject cartLine(String user, String goods) {
		for (JsonObject line : server.db.all("carts", "user_id", user)) {
			if (Store.str(line, "goods_id").equals(goods)) {
				return line;
			}
		}
		return null;
	}

	/**
	 * getDeclaredField looks only at the object's own class, not its superclasses, and throws
	 * NoSuchFieldException when the name is absent.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
