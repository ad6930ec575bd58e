package com.android.controls;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.util.SharedPreferencesUtils;

/**
 * The application. Holds the state every screen shares (screen width, the chosen city, the last
 * location fix, the login flag) in static fields, and gives context-free utilities their Context.
 */
public class ApplicationExtend extends Application {

	private static ApplicationExtend instance;

	/**
	 * Screen width in px.
	 */
	public static int width;

	/**
	 * Width in px of the right-hand pane of the proprietary platform tab (the screen minus its
	 * menu column).
	 */
	public static int search_top_width;

	/**
	 * Width of the left menu column of the proprietary platform tab.
	 */
	private static final int MENU_WIDTH_DP = 90;

	public static String city_id = "";

	public static String county = "";

	/**
	 * District of the last location fix.
	 */
	public static String location_county = "";

	public static String province = "";

	public static String city = "";

	public static String address = "";

	public static String cityCode = "";

	public static double latitude;

	public static double longitude;

	public static boolean is_Auto_Login = false;

	/**
	 * Crop mode for the next photo: 0 a square, anything else the whole picture.
	 */
	public static int cut_photo = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		width = getResources().getDisplayMetrics().widthPixels;
		search_top_width = width - dip2px(MENU_WIDTH_DP);

		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));

		// A login is restored only when the user asked to be remembered.
		is_Auto_Login = SharedPreferencesUtils.getBooleanValue_T_F(
				"youmeihui_login_user", false)
				&& !SharedPreferencesUtils.getStringValue("user_id", "").equals("");
	}

	public static ApplicationExtend getInstance() {
		return instance;
	}

	/**
	 * Replaces every \\uXXXX escape by its character. Escapes of a quote, a backslash or a control
	 * character stay as they are, so a JSON text stays valid.
	 */
	public static String decodeUnicode(String s) {
		if (s == null || s.indexOf("\\u") < 0) {
			return s;
		}
		StringBuilder _Builder = new StringBuilder(s.length());
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'u'
					&& isHex(s, i + 2)) {
				char _Char = (char) Integer.parseInt(s.substring(i + 2, i + 6), 16);
				if (_Char < 0x20 || _Char == '"' || _Char == '\\') {
					_Builder.append(s, i, i + 6);
				} else {
					_Builder.append(_Char);
				}
				i += 6;
			} else if (c == '\\' && i + 1 < s.length()) {
				// Any other escape is copied whole, so an escaped backslash is never read as the
				// start of a unicode escape.
				_Builder.append(s, i, i + 2);
				i += 2;
			} else {
				_Builder.append(c);
				i++;
			}
		}
		return _Builder.toString();
	}

	private static boolean isHex(String s, int start) {
		if (start + 4 > s.length()) {
			return false;
		}
		for (int i = start; i < start + 4; i++) {
			if (Character.digit(s.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An 11-digit mainland mobile number.
	 */
	public static boolean isMobileNum(String s) {
		return s != null && s.matches("^1[3-9]\\d{9}$");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * Masks the middle digits: 13812345678 becomes 138****5678. Text shorter than 7 characters is
	 * returned as it is.
	 */
	public static String change_Phone_To_Xing(String phone) {
		if (phone == null) {
			return "";
		}
		if (phone.length() < 7) {
			return phone;
		}
		StringBuilder _Builder = new StringBuilder(phone.substring(0, 3));
		for (int i = 3; i < phone.length() - 4; i++) {
			_Builder.append('*');
		}
		return _Builder.append(phone.substring(phone.length() - 4)).toString();
	}

	public static int dip2px(float dp) {
		float density = instance.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
