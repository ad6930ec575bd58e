package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the replacement API server (see ApiServer): its state, the seed data tree,
 * kept in memory and changed by the endpoints.
 */
public class Store {
	public JsonObject data;

	Store(JsonObject data) {
		this.data = data;
	}

	/** The table of that name, created empty when absent. */
	public JsonArray t(String table) {
		if (!data.has(table)) {
			data.add(table, new JsonArray());
		}
		return data.getAsJsonArray(table);
	}

	public JsonObject one(String table, String key, String value) {
		List<JsonObject> rows = all(table, key, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public List<JsonObject> all(String table, String key, String value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : t(table)) {
			JsonObject o = e.getAsJsonObject();
			if (str(o, key).equals(value)) {
				rows.add(o);
			}
		}
		return rows;
	}

	public String nextId(String table, String idKey) {
		long max = 0;
		for (JsonElement e : t(table)) {
			try {
				max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), idKey)));
			} catch (NumberFormatException ignored) {
			}
		}
		return String.valueOf(max + 1);
	}

	/** The request's city, the default city "2" when it is empty or unknown. */
	public String cityId(Req q) {
		String id = q.p("city_id");
		return one("cities", "city_id", id) == null ? "2" : id;
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Rows of the 1-based page page_num of page_size rows; [] past the end. */
	public static JsonArray page(List<JsonObject> rows, Req q) {
		int size = Integer.parseInt(q.has("page_size") ? q.p("page_size") : "10");
		int from = (Integer.parseInt(q.has("page_num") ? q.p("page_num") : "1") - 1) * size;
		JsonArray out = new JsonArray();
		for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	public static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** The field as a number; 0 when it is not one. */
	public static double num(JsonObject o, String key) {
		try {
			return Double.parseDouble(str(o, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The rows, sorted in place by a numeric field. */
	public static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean descending) {
		Comparator<JsonObject> c = Comparator.comparingDouble(o -> num(o, key));
		rows.sort(descending ? c.reversed() : c);
		return rows;
	}

	public static JsonObject copy(JsonObject o) {
		return o.deepCopy();
	}
}
