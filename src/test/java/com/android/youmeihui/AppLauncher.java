package com.android.youmeihui;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.BindException;

/**
 * Starts the app as its user does (README: "Start the app"): the API replacement, then the
 * launcher activity; prints the screen's view tree and saves target/screens/start.png.
 * Not a test (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	@Test
	public void start() throws Exception {
		try {
			TestSupport.startServer();
		} catch (BindException e) {
			System.out.println("using the API replacement already running");
		}
		MainActivity main = TestSupport.startApp();
		TextView city = main.findViewById(R.id.switch_city_info);
		TestSupport.waitFor(() -> city.getText().length() > 0);
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) {
			TestSupport.idle();
			Thread.sleep(50);
		}
		TestSupport.dump(main, "start");
	}
}
