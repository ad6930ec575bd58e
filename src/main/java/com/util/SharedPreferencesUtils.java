package com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.controls.ApplicationExtend;

/**
 * The app's one preferences file. An absent string reads as "" unless a default is given; saving
 * null removes the key.
 */
public class SharedPreferencesUtils {

	private static final String NAME = "youmeihui";

	private static SharedPreferences getPreferences() {
		return ApplicationExtend.getInstance().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
	}

	public static String getStringValue(String key) {
		return getStringValue(key, "");
	}

	public static String getStringValue(String key, String def) {
		return getPreferences().getString(key, def);
	}

	public static void saveStringValue(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}

	public static boolean getBooleanValue_T_F(String key, boolean def) {
		return getPreferences().getBoolean(key, def);
	}

	public static void saveBooleanValue(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}
}
