package com.android.httpservice;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * One shared HTTP client. A handler made on the main thread gets its callbacks there.
 */
public class HttpUtil {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	static {
		client.setTimeout(15000);
	}

	/**
	 * Posts the params as a form; a File entry makes it a multipart upload.
	 */
	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}
}
