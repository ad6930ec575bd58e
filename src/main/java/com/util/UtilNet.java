package com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.controls.ApplicationExtend;
import com.android.youmeihui.R;

/**
 * Server addresses and the network state.
 */
public class UtilNet {

	/**
	 * Base of every request, without a trailing slash: the string resource server_url.
	 */
	public static final String SERVER_URL = ApplicationExtend.getInstance().getString(
			R.string.server_url);

	/**
	 * Prefix of the relative image paths the server returns: the same server.
	 */
	public static final String SERVER_IMAGE_URL = SERVER_URL;

	public static boolean isConnection() {
		NetworkInfo info = getActiveNetworkInfo(ApplicationExtend.getInstance());
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context c) {
		NetworkInfo info = getActiveNetworkInfo(c);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetworkInfo(Context c) {
		ConnectivityManager manager = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
