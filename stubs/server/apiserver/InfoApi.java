package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the replacement API server (see ApiServer): classified information (APIinfo/*), a
 * two-level type tree (seed "info_types"; the first top type is housing, the second jobs), the
 * entries ("info_entries", stored with comma lists) and the options of each sub-type ("info_config"). The paths of the options list, my entries and delete
 * (addInfoconfig, myInfo, deleteInfo) are not in the app's code; these names were chosen for them.
 */
class InfoApi {
	static void register(ApiServer s) {
		Store db = s.db;
		s.on("APIinfo/typeInfo", q -> {
			JsonObject o = new JsonObject();
			o.add("type", tree(db, db.cityId(q)));
			return o;
		});
		s.on("APIinfo/alltypeInfo", q -> tree(db, null));
		s.on("APIinfo/typelistInfo", q -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject e : entries(db, "city_id", db.cityId(q))) {
				if (Store.str(e, "info_type_id").equals(q.p("info_type_id"))) {
					rows.add(e);
				}
			}
			JsonObject o = new JsonObject();
			o.add("listInfo", Store.page(rows, q));
			return o;
		});
		s.on("APIinfo/contentInfo", q -> {
			JsonObject e = db.one("info_entries", "info_id", q.p("info_id"));
			if (e == null) {
				JsonObject none = new JsonObject();
				none.addProperty("info_id", "");
				none.addProperty("info_tel", "");
				none.add("info_imgs_new", new JsonArray());
				return none;
			}
			e.addProperty("info_hits", String.valueOf(Long.parseLong(Store.str(e, "info_hits")) + 1));
			JsonObject o = row(db, e);
			JsonArray imgs = new JsonArray();
			for (String p : split(Store.str(e, "info_imgs"))) {
				JsonObject img = new JsonObject();
				img.addProperty("img", p);
				imgs.add(img);
			}
			o.add("info_imgs_new", imgs);
			o.add("info_home_config_new", names(Store.str(e, "info_home_config")));
			o.add("info_job_weal_new", names(Store.str(e, "info_job_weal")));
			o.addProperty("share_title", Store.str(e, "info_title"));
			o.addProperty("share_content", Store.str(o, "info_money") + " " + Store.str(o, "info_address")
					+ " 电话 " + Store.str(e, "info_tel"));
			o.addProperty("share_url", "");
			o.addProperty("share_img", Store.str(o, "info_imgs"));
			return o;
		});
		s.on("APIinfo/addInfo", q -> {
			JsonObject in = q.json("infos");
			if (in == null) {
				return ApiServer.status("0", "信息格式有误，请检查后重试");
			}
			JsonObject sub = db.one("info_types", "info_type_id", Store.str(in, "info_type_id"));
			if (db.one("users", "user_id", Store.str(in, "user_id")) == null) {
				return ApiServer.status("0", "请先登录");
			} else if (sub == null || Store.str(sub, "info_type_pid").equals("0")) {
				return ApiServer.status("0", "请先选择分类");
			} else if (Store.str(in, "info_title").trim().isEmpty()) {
				return ApiServer.status("0", "请输入标题");
			}
			JsonObject e = new JsonObject();
			for (String k : in.keySet()) {
				e.addProperty(k, Store.str(in, k).equals("null") ? "" : Store.str(in, k));
			}
			e.addProperty("info_id", db.nextId("info_entries", "info_id"));
			e.addProperty("city_id", db.one("cities", "city_id", Store.str(in, "city_id")) == null ? "2"
					: Store.str(in, "city_id"));
			e.addProperty("info_addtime", Store.now());
			e.addProperty("info_hits", "0");
			db.t("info_entries").add(e);
			return ApiServer.status("1", "发布成功");
		});
		s.on("APIinfo/addInfoconfig", q -> {
			JsonObject c = db.one("info_config", "info_type_id", q.p("info_type_id"));
			return names(c == null ? "" : Store.str(c, "names"));
		});
		s.on("APIinfo/myInfo", q -> {
			JsonArray out = new JsonArray();
			for (JsonObject e : entries(db, "user_id", q.p("user_id"))) {
				out.add(e);
			}
			return out;
		});
		s.on("APIinfo/deleteInfo", q -> {
			JsonObject e = db.one("info_entries", "info_id", q.p("info_id"));
			if (e == null) {
				return ApiServer.status("0", "信息不存在");
			}
			db.t("info_entries").remove(e);
			return ApiServer.status("1", "删除成功");
		});
	}

	/** Top types in seed order, each with its sub-types and (city given) its latest entries. */
	private static JsonArray tree(Store db, String city) {
		JsonArray out = new JsonArray();
		for (JsonObject top : db.all("info_types", "info_type_pid", "0")) {
			JsonObject o = Store.copy(top);
			JsonArray subs = new JsonArray();
			for (JsonObject sub : db.all("info_types", "info_type_pid", Store.str(top, "info_type_id"))) {
				subs.add(Store.copy(sub));
			}
			o.add("small_infp_type", subs);
			if (city != null) {
				JsonArray latest = new JsonArray();
				for (JsonObject e : entries(db, "city_id", city)) {
					if (latest.size() < 10 && Store.str(e, "info_type_pid").equals(Store.str(top, "info_type_id"))) {
						latest.add(e);
					}
				}
				o.add("listinfo", latest);
			}
			out.add(o);
		}
		return out;
	}

	/** Entries whose key equals value, newest first, in their listing form. */
	private static List<JsonObject> entries(Store db, String key, String value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject e : db.all("info_entries", key, value)) {
			rows.add(row(db, e));
		}
		rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "info_addtime"))
				.thenComparingLong(o -> Long.parseLong(Store.str(o, "info_id"))).reversed());
		return rows;
	}

	/**
	 * A copy of the entry with what the lists show: its parent type, info_type ("1" housing, "2"
	 * jobs), price or salary as info_money, address or position as info_address, and only the
	 * first picture.
	 */
	private static JsonObject row(Store db, JsonObject e) {
		JsonObject o = Store.copy(e);
		JsonObject sub = db.one("info_types", "info_type_id", Store.str(e, "info_type_id"));
		String pid = sub == null ? "" : Store.str(sub, "info_type_pid");
		boolean home = pid.equals(Store.str(db.all("info_types", "info_type_pid", "0").get(0), "info_type_id"));
		o.addProperty("info_type_pid", pid);
		o.addProperty("info_type_name", sub == null ? "" : Store.str(sub, "info_type_name"));
		o.addProperty("info_type", home ? "1" : "2");
		o.addProperty("info_money", Store.str(e, home ? "info_home_price" : "info_job_salary"));
		o.addProperty("info_address", Store.str(e, home ? "info_home_address" : "info_job_position"));
		List<String> imgs = split(Store.str(e, "info_imgs"));
		o.addProperty("info_imgs", imgs.isEmpty() ? "" : imgs.get(0));
		o.addProperty("info_imgs_one", imgs.isEmpty() ? "" : imgs.get(0));
		return o;
	}

	private static List<String> split(String commaList) {
		List<String> out = new ArrayList<String>();
		for (String p : commaList.split(",")) {
			if (!p.trim().isEmpty()) {
				out.add(p.trim());
			}
		}
		return out;
	}

	/** [{"name": x, "text": x}, ...] of a comma list. */
	private static JsonArray names(String commaList) {
		JsonArray out = new JsonArray();
		for (String p : split(commaList)) {
			JsonObject o = new JsonObject();
			o.addProperty("name", p);
			o.addProperty("text", p);
			out.add(o);
		}
		return out;
	}
}
