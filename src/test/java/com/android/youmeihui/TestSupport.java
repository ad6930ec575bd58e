package com.android.youmeihui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.controls.ApplicationExtend;
import com.android.httpservice.HttpUtil;
import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** What the tests share: the replacement server, waiting for replies, starting screens. */
public final class TestSupport {
	public static ApiServer server;
	private static Runnable stopper;

	private TestSupport() {
	}

	/** The replacement server on the app's own server_url port, in its seed state; no city, nobody logged in. */
	public static ApiServer startServer() throws Exception {
		ApplicationExtend.county = "";
		ApplicationExtend.city_id = "";
		ApplicationExtend.location_county = "";
		ApplicationExtend.is_Auto_Login = false;
		ApplicationExtend.cut_photo = 0;
		// Each Robolectric sandbox (class loader) has its own server class: the port's holder may be another's.
		Object running = System.getProperties().get("apiserver.stop");
		if (server == null || running != stopper) {
			if (running != null) {
				((Runnable) running).run();
			}
			String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
			server = ApiServer.start(Uri.parse(url).getPort());
			stopper = server::stop;
			System.getProperties().put("apiserver.stop", stopper);
		} else {
			server.reset();
		}
		return server;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (replies arrive from loopj's threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; screen shows: " + texts(null));
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Lets every request still under way answer while this test's app exists (run after each test):
	 * a late reply would otherwise reach the next test before its app is made.
	 */
	public static void settle() {
		AsyncHttpClient client = ReflectionHelpers.getStaticField(HttpUtil.class, "client");
		ThreadPoolExecutor pool = (ThreadPoolExecutor) client.getThreadPool();
		do {
			waitFor(() -> pool.getCompletedTaskCount() == pool.getTaskCount());
			idle();
		} while (pool.getCompletedTaskCount() != pool.getTaskCount());
	}

	/** Waits until some visible text of the activity contains the given text. */
	public static void waitForText(Activity a, String text) {
		waitFor(() -> texts(a.getWindow().getDecorView()).contains(text));
	}

	/** Starts the app from its launcher and returns MainActivity. */
	public static MainActivity startApp() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent intent = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** The activity of one of MainActivity's tabs (tags as MainActivity adds them). */
	@SuppressWarnings({"deprecation", "unchecked"})
	public static <T extends Activity> T tab(MainActivity main, String tag) {
		main.getTabHost().setCurrentTabByTag(tag);
		idle();
		return (T) main.getLocalActivityManager().getActivity(tag);
	}

	/** Starts, as the system would, the activity that the app last asked for. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Hands the finished child's result back to the activity that started it for a result. */
	public static void returnResult(Activity child, Activity caller) {
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		idle();
	}

	/** Logs in through the app's own login screen. */
	public static void login(String phone, String password) {
		Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(login, R.id.et_login_username, phone);
		type(login, R.id.et_login_userpassword, password);
		login.findViewById(R.id.login).performClick();
		waitFor(login::isFinishing);
	}

	public static void loginOwner() {
		login("13800000001", "123456");
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** All shown texts under the view, one per line. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v != null) {
			collect(v, sb, 0, false);
		}
		return sb.toString();
	}

	/** Prints the view tree with ids and texts and saves a picture to target/screens/name.png. */
	public static void dump(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		StringBuilder sb = new StringBuilder();
		collect(root, sb, 0, true);
		System.out.println("=== " + name + " ===\n" + sb);
		Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void collect(View v, StringBuilder sb, int depth, boolean tree) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (tree) {
			String id = v.getId() > 0 ? idName(v) : "";
			sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id.isEmpty() ? "" : " #" + id);
			if (v instanceof TextView) {
				sb.append(" \"").append(((TextView) v).getText()).append('"');
			}
			sb.append('\n');
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb, depth + 1, tree);
			}
		}
	}

	private static String idName(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return String.valueOf(v.getId());
		}
	}
}
