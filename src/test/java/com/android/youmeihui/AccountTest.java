/*
 * Robolectric tests that drive registration, login, password reset, settings, logout and the
 * user-centre links through the real screens against the test server, which is started before each
 * test. They also inspect the server's database for the results. Each test builds activities,
 * types into fields and clicks, then waits for a toast or a finish, because the server calls
 * complete asynchronously. Private helpers wrap the recurring steps: fetching a verification code
 * from the sms_codes table, submitting the reset and login forms, reaching the user-centre tab,
 * replaying a tab resume, and reading a loaded web page back over HTTP.
 */
package com.android.youmeihui;

import static com.android.youmeihui.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.controls.ApplicationExtend;
import com.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.Store;

/** Jobs 24-28: accounts, settings, notices and web pages, through the screens against the replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		startServer();
		// Each test starts with the auto-login flag cleared, so the screens behave as they do for
		// a logged-out user.
		ApplicationExtend.is_Auto_Login = false;
	}

	@After
	public void tearDown() {
		settle();
	}

	@Test
	public void registerWithCodeLogsIn() {
		Activity reg = Robolectric.buildActivity(Activity_Registered.class).setup().get();
		// The code is issued for the first number, but the form then goes on with a second one.
		// Registration must therefore be refused with the wrong-code toast, and no user row for
		// the second number may exist.
		type(reg, R.id.et_login_username, "13800000008");
		getCode(reg, "13800000008");
		type(reg, R.id.et_login_username, "13800000009");
		type(reg, R.id.et_login_userpassword, "abc123");
		reg.findViewById(R.id.registered).performClick();
		waitFor(() -> "请输入正确的验证码".equals(toast()));
		assertNull(server.db.one("users", "user_phone", "13800000009"));
		// Once a code is issued for the second number itself, registration succeeds, the screen
		// finishes and the auto-login flag is set.
		getCode(reg, "13800000009");
		reg.findViewById(R.id.registered).performClick();
		waitFor(reg::isFinishing);
		assertEquals("注册成功", toast());
		assertTrue(ApplicationExtend.is_Auto_Login);

		// A fresh app start shows the registered phone number in the name field.
		TextView name = userCenter(startApp()).findViewById(R.id.tv_name);
		assertEquals("13800000009", name.getText().toString());
	}

	@Test
	public void loginShowsProfile() {
		MainActivity main = startApp();
		Activity center = userCenter(main);
		// A visible l_login means the logged-out layout is shown.
		assertEquals(View.VISIBLE, center.findViewById(R.id.l_login).getVisibility());
		center.findViewById(R.id.b_login).performClick();
		Activity login = next();
		type(login, R.id.et_login_username, "13800000001");
		type(login, R.id.et_login_userpassword, "123456");
		login.findViewById(R.id.login).performClick();
		waitFor(login::isFinishing);

		// The login screen finished without the tab being told, so resume replays its pause and
		// resume and the user centre reloads the profile.
		resume(main);
		assertEquals(View.GONE, center.findViewById(R.id.l_login).getVisibility());
		String shown = texts(center.findViewById(R.id.r_login));
		// The assertion message carries all the shown texts, so a failure lists what was on
		// screen.
		assertTrue(shown, shown.contains("张三") && shown.contains("320") && shown.contains("V1"));
	}

	@Test
	public void forgotPasswordSetsNewOne() throws Exception {
		Activity find = Robolectric.buildActivity(Activity_Find_PassWord.class).setup().get();
		type(find, R.id.et_login_username, "13800000003");
		getCode(find, "13800000003");
		// The code was sent for a different number, so the reset screen that opens is refused by
		// the server with the wrong-code toast.
		type(find, R.id.et_login_username, "13800000002");
		find.findViewById(R.id.next).performClick();
		reset(next(), "654321", "请输入正确的验证码");
		getCode(find, "13800000002");
		find.findViewById(R.id.next).performClick();
		Activity reset = next();
		// The reset screen masks the middle four digits of the phone number.
		assertEquals("账户名：138****0002", ((TextView) reset.findViewById(R.id.tv_user_phone)).getText().toString());
		reset(reset, "654321", "密码重置成功");

		// After the reset, the old password no longer logs in and the new one does.
		assertFalse(tryLogin("13800000002", "123456").isFinishing());
		login("13800000002", "654321");
	}

	@Test
	public void settingsNamePasswordLogout() {
		loginOwner();
		MainActivity main = startApp();
		Activity center = userCenter(main);
		center.findViewById(R.id.b_setting).performClick();
		Activity setting = next();
		assertEquals("张三", ((TextView) setting.findViewById(R.id.tv1)).getText().toString());

		setting.findViewById(R.id.l1).performClick();
		Activity change = next();
		type(change, R.id.et1, "王五");
		change.findViewById(R.id.ok).performClick();
		// returnResult hands the change screen's result back to settings; waitFor allows for the
		// server round trip before the new name shows.
		returnResult(change, setting);
		waitFor(() -> "王五".equals(((TextView) setting.findViewById(R.id.tv1)).getText().toString()));
		resume(main);
		assertEquals("王五", ((TextView) center.findViewById(R.id.tv_name)).getText().toString());

		setting.findViewById(R.id.l_password).performClick();
		Activity password = next();
		type(password, R.id.et_login_userpassword0, "123456");
		type(password, R.id.et_login_userpassword1, "654321");
		type(password, R.id.et_login_userpassword2, "654321");
		password.findViewById(R.id.ok).performClick();
		waitFor(() -> "密码修改成功".equals(toast()));

		// Logout clears the auto-login flag and leaves an empty stored user_id, and after a resume
		// the user centre is back on the login layout.
		setting.findViewById(R.id.b_logout).performClick();
		assertFalse(ApplicationExtend.is_Auto_Login);
		assertEquals("", SharedPreferencesUtils.getStringValue("user_id"));
		resume(main);
		assertEquals(View.VISIBLE, center.findViewById(R.id.l_login).getVisibility());

		// The new password and name persisted on the server: logging in with the new password
		// shows the new name.
		login("13800000001", "654321");
		resume(main);
		assertEquals("王五", ((TextView) center.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void hotlineNoticesWebPages() throws Exception {
		loginOwner();
		Activity center = userCenter(startApp());
		center.findViewById(R.id.kefu).performClick();
		// The hotline button only starts the dialer with the number filled in; the shadow records
		// the intent instead of starting it.
		Intent dial = shadowOf(center).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:000-0000000", dial.getDataString());

		center.findViewById(R.id.user_center_notice).performClick();
		Activity notice = next();
		waitForText(notice, "您的店铺已开通");
		waitForText(notice, "积分规则调整");

		center.findViewById(R.id.look_class_description).performClick();
		// page fetches the URL the WebView was given, so these checks look at the server's page
		// content and not at any rendering.
		assertTrue(page(next()).contains("V3"));
		center.findViewById(R.id.l11).performClick();
		assertTrue(page(next()).contains("张三"));
		Activity reg = Robolectric.buildActivity(Activity_Registered.class).setup().get();
		reg.findViewById(R.id.tv_xieyi).performClick();
		assertTrue(page(next()).contains("注册协议"));
	}

	/** Each refusal is a branch of the screens' own checks or of the server's. */
	@Test
	public void refusals() {
		Activity reg = Robolectric.buildActivity(Activity_Registered.class).setup().get();
		reg.findViewById(R.id.registered).performClick();
		// An empty phone number is refused by the screen before any request is made.
		assertEquals("请输入您的手机号", toast());
		type(reg, R.id.et_login_username, "12345");
		reg.findViewById(R.id.tv_get_data_verification_code).performClick();
		// A number of the wrong form is refused when a code is requested.
		assertEquals("请输入正确的手机号", toast());
		type(reg, R.id.et_login_username, "13800000001");
		getCode(reg, "13800000001");
		type(reg, R.id.et_login_userpassword, "abc123");
		// Unticking the agreement box blocks registration; the next click on it ticks it again.
		reg.findViewById(R.id.remember).performClick();
		reg.findViewById(R.id.registered).performClick();
		assertEquals("请选择阅读协议", toast());
		reg.findViewById(R.id.remember).performClick();
		// The valid code is kept, so it can be restored after the invalid one has been refused.
		String code = ((EditText) reg.findViewById(R.id.et_verification_code)).getText().toString();
		type(reg, R.id.et_verification_code, "000000x");
		reg.findViewById(R.id.registered).performClick();
		waitFor(() -> "请输入正确的验证码".equals(toast()));
		type(reg, R.id.et_verification_code, code);
		reg.findViewById(R.id.registered).performClick();
		// With a valid code, the server still refuses a phone number that is already registered,
		// and the screen stays open.
		waitFor(() -> "该手机号已注册".equals(toast()));
		assertFalse(reg.isFinishing());

		// An empty password is refused locally, so tryLogin does not wait and the toast is already
		// there.
		tryLogin("13800000001", "");
		assertEquals("请输入您的登录密码", toast());
		assertFalse(tryLogin("13800000001", "wrong").isFinishing());
		assertFalse(ApplicationExtend.is_Auto_Login);

		loginOwner();
		Activity password = Robolectric.buildActivity(Activity_Change_Password.class).setup().get();
		type(password, R.id.et_login_userpassword0, "wrong");
		type(password, R.id.et_login_userpassword1, "654321");
		type(password, R.id.et_login_userpassword2, "654321");
		password.findViewById(R.id.ok).performClick();
		// A wrong old password is refused by the server, and the original password still logs in
		// afterwards.
		waitFor(() -> "旧密码不正确".equals(toast()));
		assertTrue(tryLogin("13800000001", "123456").isFinishing());
	}

	/** Asks for a code and types the one the SMS stand-in recorded. */
	private static void getCode(Activity a, String phone) {
		a.findViewById(R.id.tv_get_data_verification_code).performClick();
		waitFor(() -> "验证码已发送".equals(toast()));
		// Store.str reads the validcode column, as a string, from the row that server.db.one finds
		// for the phone.
		type(a, R.id.et_verification_code, Store.str(server.db.one("sms_codes", "user_phone", phone), "validcode"));
	}

	/** Sets a new password on the reset screen and waits for the server's answer. */
	private static void reset(Activity reset, String password, String answer) {
		type(reset, R.id.et_login_userpassword1, password);
		type(reset, R.id.et_login_userpassword2, password);
		reset.findViewById(R.id.ok).performClick();
		waitFor(() -> answer.equals(toast()));
	}

	/** Submits the login form and waits for the refusal toast (or the finish). */
	private static Activity tryLogin(String phone, String password) {
		Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(login, R.id.et_login_username, phone);
		type(login, R.id.et_login_userpassword, password);
		login.findViewById(R.id.login).performClick();
		// An empty password is refused without a request, so there is nothing to wait for.
		if (!password.isEmpty()) {
			waitFor(() -> login.isFinishing() || "登录失败请重试".equals(toast()));
		}
		return login;
	}

	private static Activity userCenter(MainActivity main) {
		return tab(main, MainActivity.Activity_Tab_UserCenter);
	}

	/** MainActivity back in front after another screen: its tab resumes. */
	@SuppressWarnings("deprecation")
	private static void resume(MainActivity main) {
		// dispatchPause(false) pauses the current tab activity without finishing it; idle then
		// runs what onPause and onResume posted.
		main.getLocalActivityManager().dispatchPause(false);
		main.getLocalActivityManager().dispatchResume();
		idle();
	}

	/** The page the WebActivity loaded, fetched from the replacement. */
	private static String page(Activity web) throws Exception {
		// The shadow WebView only records the last URL it was asked to load, so the page is
		// fetched again here and decoded as UTF-8.
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
