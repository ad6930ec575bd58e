package com.util;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Text helpers for request parameters.
 */
public class StringUtils {

	/**
	 * A JSON object with every entry as a string member ({} for an empty map). Quotes, backslashes
	 * and control characters in the values are escaped; a null value becomes "null".
	 */
	public static String hashMapToJson(HashMap map) {
		HashMap<String, String> strings = new HashMap<String, String>();
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			strings.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		}
		return new GsonBuilder().disableHtmlEscaping().create().toJson(strings);
	}
}
