/*
 * Checks app start, city switching and the update check, using the TestSupport server and looper
 * polling. A start locates the device, stores the county id in SharedPreferences and labels the
 * city. Picking a city rewrites that id and reloads the shop tab. The update test raises the
 * server's version row, follows the dialog into UpdateService, then repeats the start on Wi-Fi.
 * The last two tests replace MainActivity's handler to record which message codes a failed or
 * offline city request sends.
 */
package com.android.youmeihui;

import static com.android.youmeihui.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.controls.ApplicationExtend;
import com.android.controls.TabActivityBase;
import com.google.gson.JsonObject;
import com.util.SharedPreferencesUtils;
import com.youmeihui.service.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Raw;

/** Jobs 1-3: start, switching the city, the update check; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCityUpdateTest {
	/**
	 * Seed server and cleared ApplicationExtend city fields for every test.
	 */
	@Before
	public void setUp() throws Exception {
		startServer();
	}

	/**
	 * Drains pending loopj requests so that their replies stay within this test.
	 */
	@After
	public void tearDown() {
		settle();
	}

	@Test
	public void startShowsFourTabsLocatedCityAndShops() throws Exception {
		MainActivity main = startApp();
		assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
		TextView city = main.findViewById(R.id.switch_city_info);
		// The located county is stored as id "2" once the location and city lookups finish, so the
		// test waits for that value first.
		waitFor(() -> "2".equals(SharedPreferencesUtils.getStringValue("youmeihui_county_id", "")));
		assertEquals("淮滨县", city.getText().toString());
		Activity shops = tab(main, MainActivity.Activity_Tab_Business_Shop);
		waitForText(shops, "张三老街火锅店");
		// Prints the view tree and saves target/screens/start.png.
		dump(main, "start");

		// bar4 selects the user-centre tab: only bar4 is marked selected, and the top bar is
		// hidden.
		main.findViewById(R.id.bar4).performClick();
		idle();
		assertEquals(MainActivity.Activity_Tab_UserCenter, main.getTabHost().getCurrentTabTag());
		assertTrue(main.findViewById(R.id.bar4).isSelected());
		assertFalse(main.findViewById(R.id.bar1).isSelected());
		assertEquals(View.GONE, main.findViewById(R.id.top).getVisibility());
	}

	@Test
	public void switchCityReloadsTheTabs() {
		MainActivity main = startApp();
		Activity shops = tab(main, MainActivity.Activity_Tab_Business_Shop);
		waitForText(shops, "张三老街火锅店");

		main.findViewById(R.id.switch_city_info).performClick();
		View overlay = main.findViewById(R.id.city);
		waitFor(() -> overlay.getVisibility() == View.VISIBLE);
		GridView open = main.findViewById(R.id.Open_City_GridView);
		// The seed data opens two cities; item 1 is county "3".
		assertEquals(2, open.getAdapter().getCount());
		open.performItemClick(null, 1, 1);
		idle();

		// Picking a city closes the overlay, relabels the city, stores the new id, and reloads the
		// shop tab with that county's shops.
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals("固始县", ((TextView) main.findViewById(R.id.switch_city_info)).getText().toString());
		assertEquals("3", SharedPreferencesUtils.getStringValue("youmeihui_county_id", ""));
		waitForText(shops, "固始鹅块店");
		assertFalse(texts(shops.getWindow().getDecorView()).contains("张三老街火锅店"));
	}

	@Test
	public void newerVersionBringsTheDialogAndUpdateServiceFetchesIt() throws Exception {
		// The user centre's row says the version is current while the server's latest is ours.
		MainActivity main = startApp();
		Activity center = tab(main, MainActivity.Activity_Tab_UserCenter);
		// At this point the server's latest version equals the app's own, so the l6 row reports it
		// as current.
		center.findViewById(R.id.l6).performClick();
		waitFor(() -> "已经是最新版本".equals(toast()));

		JsonObject version = server.db.data.getAsJsonObject("version");
		// Raising latest makes the next start offer an update; the link points to a seed upload
		// that the server serves.
		version.addProperty("latest", "2.0");
		version.addProperty("link_android",
				RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/Uploads/seed/app.png");
		main = startApp();
		Dialog dialog = waitForUpgradeDialog();
		assertEquals("升级提示", ((TextView) dialog.findViewById(R.id.dlg_priority_titlebar_title)).getText().toString());
		assertEquals(version.get("content").getAsString(),
				((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
		// OK starts UpdateService with the download link in the url extra.
		dialog.findViewById(R.id.ok).performClick();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(version.get("link_android").getAsString(), service.getStringExtra("url"));

		// The service is built and started by hand. The test then waits until it stops itself,
		// after it has started an ACTION_VIEW install intent for the downloaded file.
		UpdateService updater = Robolectric.buildService(UpdateService.class, service).create().get();
		updater.onStartCommand(service, 0, 1);
		waitFor(() -> shadowOf(updater).isStoppedBySelf());
		Intent install = shadowOf(updater).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.length() > 0);

		// On Wi-Fi the service starts at once, without the dialog.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks the active network as connected Wi-Fi. ShadowDialog.reset clears the list of shown
		// dialogs, so upgradeDialog looks only at dialogs from the next start.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowDialog.reset();
		startApp();
		// On Wi-Fi the start launches the service directly, and no upgrade dialog appears.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		assertNull(upgradeDialog());
	}

	@Test
	public void cityFallsBackToTheDefaultWhenNameCityRefuses() {
		// With the first city row removed, the located city is refused: the app falls back to
		// county "2" and shows a toast carrying the refusal.
		server.db.t("cities").remove(0);
		MainActivity main = startApp();
		waitFor(() -> !SharedPreferencesUtils.getStringValue("youmeihui_county_id", "").equals(""));
		assertEquals("2", ApplicationExtend.city_id);
		assertEquals("淮滨县", ((TextView) main.findViewById(R.id.switch_city_info)).getText().toString());
		assertTrue(toast(), toast().contains("未开通"));
	}

	@Test
	public void falseReplyFailsAndNoNetworkGivesMessage6() throws Exception {
		MainActivity main = startApp();
		// Waits for the start's own city requests to finish, so their messages do not land in the
		// recording handler.
		waitFor(() -> "2".equals(SharedPreferencesUtils.getStringValue("youmeihui_county_id", "")));
		List<Integer> messages = new ArrayList<>();
		((TabActivityBase) main).mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		View city = main.findViewById(R.id.switch_city_info);
		View overlay = main.findViewById(R.id.city);
		// A literal false from openCity sends message 5, clears is_get_network and leaves the
		// overlay hidden.
		server.on("API/openCity", q -> Raw.of("false"));
		city.performClick();
		waitFor(() -> messages.contains(5));
		waitFor(() -> !main.is_get_network);
		assertEquals(View.GONE, overlay.getVisibility());

		messages.clear();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, the tap sends exactly message 6 along with the network toast; idle is enough,
		// because no request is made.
		shadowOf(cm).setActiveNetworkInfo(null);
		city.performClick();
		idle();
		assertEquals(List.of(6), messages);
		assertEquals("请检测您的网络是否开启", toast());
	}

	/**
	 * Returns the first showing dialog that has the upgrade title view, or null if there is none.
	 */
	private static Dialog upgradeDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.dlg_priority_titlebar_title) != null) {
				return d;
			}
		}
		return null;
	}

	/**
	 * Polls the looper until the upgrade dialog is showing, then returns it.
	 */
	private static Dialog waitForUpgradeDialog() {
		waitFor(() -> upgradeDialog() != null);
		return upgradeDialog();
	}
}
