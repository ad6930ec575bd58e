// Stands for the location SDK's client (com.baidu.location): reports one fix taken from the location_* string resources.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.youmeihui.R;

/**
 * start() reports one fix to the listener, on the main thread. The district, city and province
 * are the string resources location_district, location_city and location_province; the
 * coordinates are fixed.
 */
public class LocationClient {

	private static final double LATITUDE = 32.47;
	private static final double LONGITUDE = 115.42;

	private final Context context;

	private BDLocationListener listener;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void start() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onReceiveLocation(new BDLocation(LATITUDE, LONGITUDE,
						context.getString(R.string.location_province),
						context.getString(R.string.location_city),
						context.getString(R.string.location_district)));
			}
		});
	}

	/**
	 * Ends the SDK's periodic fixes; the stand-in makes none after the one of start().
	 */
	public void stop() {
	}
}
