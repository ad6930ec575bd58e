/*
 * Downloads an installer package on a background thread, then, back on the main thread, either
 * opens the package installer on it or shows a failure toast, and stops the service. The
 * downloading flag gates onStartCommand, so a start during a download only returns. The flag is
 * set in onStartCommand and cleared in the runnable posted to the main looper. Every download goes
 * to update.apk in the app's external files directory, so each one replaces the file from the
 * previous one.
 */
package com.youmeihui.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version from the "url" extra and opens the installer on the file. A start
 * while a download runs is ignored.
 */
public class UpdateService extends Service {

	private boolean downloading = false;

	/**
	 * Carries the download's outcome back to the main thread, where the flag, the installer start
	 * and the toast are handled.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a download already running leaves everything as it is, apart from the
		// return value.
		if (!downloading && intent != null) {
			downloading = true;
			final String url = intent.getStringExtra("url");
			final File file = new File(getExternalFilesDir(null), "update.apk");
			new Thread() {
				@Override
				public void run() {
					// download blocks on the network, so it runs off the main thread; its boolean
					// is all the main thread gets back.
					final boolean ok = download(url, file);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// Cleared before the outcome is handled, so a later start can download
							// again.
							downloading = false;
							if (ok) {
								install(file);
							} else {
								Toast.makeText(UpdateService.this, "下载失败",
										Toast.LENGTH_SHORT).show();
							}
							// The service stops after each attempt, whether it succeeded or
							// failed.
							stopSelf();
						}
					});
				}
			}.start();
		}
		// If the process is killed mid-download, the system does not restart the service.
		return START_NOT_STICKY;
	}

	/**
	 * Returns true only after a 200 response body has been copied in full to file. Any other
	 * status returns false, and any exception is printed and returns false.
	 */
	private boolean download(String url, File file) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return false;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			// Copies in 8 KB chunks, writing only the n bytes that each read filled.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			connection.disconnect();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// A Service is not an Activity context, so starting an activity from it needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
