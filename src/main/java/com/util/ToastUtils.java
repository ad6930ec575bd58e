package com.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.controls.ApplicationExtend;

/**
 * Toasts for code that has no Context at hand.
 */
public class ToastUtils {

	/**
	 * Empty text shows nothing.
	 */
	public static void showToastShort(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(ApplicationExtend.getInstance(), msg, Toast.LENGTH_SHORT).show();
		}
	}
}
