/*
 * Registers the shop endpoints on the given ApiServer; each handler reads request fields through
 * Req and reads or changes rows of the shared in-memory Store. The helper open keeps companies
 * whose company_status is "1", filters them by city and type when given, and sorts them ascending
 * by company_listorder. Every listing, search and single-shop lookup goes through open or shop, so
 * a closed shop is never returned. Comments and reports are appended as new rows with ids from
 * Store.nextId, and content_company raises the stored company_hits by one on each call.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the replacement API server (see ApiServer): the shops tab. A shop is a row of
 * "companies"; it is listed only while company_status is "1" (open). Its company_type_id is a
 * second-level type of "company_types" (company_type_pid "0" = first level).
 */
class ShopApi {
	static void register(ApiServer s) {
		Store db = s.db;

		s.on("API/recommendCompany", q -> {
			JsonArray out = new JsonArray();
			for (JsonObject c : open(db, db.cityId(q), null)) {
				if (Store.str(c, "company_isrecommend").equals("1")) {
					out.add(c);
				}
			}
			return out;
		});

		// Every first-level type with its promoted shops and its second-level types with their shops.
		s.on("API/companyType", q -> {
			String city = db.cityId(q);
			JsonArray out = new JsonArray();
			for (JsonObject top : db.all("company_types", "company_type_pid", "0")) {
				JsonObject t = type(top);
				JsonArray ads = new JsonArray(), subs = new JsonArray();
				for (JsonObject sub : db.all("company_types", "company_type_pid", Store.str(top, "company_type_id"))) {
					JsonObject st = type(sub);
					JsonArray shops = new JsonArray();
					for (JsonObject c : open(db, city, Store.str(sub, "company_type_id"))) {
						shops.add(c);
						if (Store.str(c, "company_isrecommend").equals("1")) {
							ads.add(c);
						}
					}
					st.add("company", shops);
					subs.add(st);
				}
				t.add("add_company", ads);
				t.add("small_company_type", subs);
				out.add(t);
			}
			return out;
		});

		// The second-level types of one first-level type that have open shops in the city.
		s.on("API/listCompany", q -> {
			JsonArray out = new JsonArray();
			for (JsonObject sub : db.all("company_types", "company_type_pid", q.p("company_type_id"))) {
				JsonArray shops = list(open(db, db.cityId(q), Store.str(sub, "company_type_id")));
				if (shops.size() > 0) {
					JsonObject row = type(sub);
					row.add("list_company", shops);
					out.add(row);
				}
			}
			return out;
		});

		// One open shop with pictures, products and comments (newest first); counts the visit.
		s.on("API/content_company", q -> {
			JsonObject c = shop(db, q.p("company_id"));
			if (c == null) {
				JsonObject out = new JsonObject();
				out.addProperty("company_id", "");
				out.add("company_imgs_new", new JsonArray());
				return out;
			}
			c.addProperty("company_hits", String.valueOf((long) Store.num(c, "company_hits") + 1));
			String id = Store.str(c, "company_id");
			JsonObject out = Store.copy(c);
			JsonArray imgs = new JsonArray();
			for (JsonObject i : Store.sorted(db.all("company_imgs", "company_id", id), "listorder", false)) {
				JsonObject img = new JsonObject();
				img.addProperty("img", Store.str(i, "img"));
				imgs.add(img);
			}
			out.add("company_imgs_new", imgs);
			out.add("company_pro", list(Store.sorted(db.all("products", "company_id", id), "company_pro_listorder", false)));
			out.add("company_comment", list(Store.sorted(db.all("comments", "company_id", id), "comment_id", true)));
			return out;
		});

		s.on("API/add_comment", q -> {
			JsonObject c = shop(db, q.p("company_id"));
			JsonObject user = db.one("users", "user_id", q.p("user_id"));
			if (c == null || Store.str(c, "company_iscomment").equals("0")) {
				return ApiServer.status("0", "该店铺暂未开启评论功能");
			}
			if (user == null) {
				return ApiServer.status("0", "请先登录");
			}
			if (q.p("comment_content").trim().isEmpty()) {
				return ApiServer.status("0", "请输入您的评论");
			}
			JsonObject row = new JsonObject();
			row.addProperty("comment_id", db.nextId("comments", "comment_id"));
			row.addProperty("company_id", Store.str(c, "company_id"));
			row.addProperty("user_id", Store.str(user, "user_id"));
			row.addProperty("user_name", Store.str(user, "user_name"));
			row.addProperty("comment_content", q.p("comment_content"));
			row.addProperty("comment_addtime", Store.now());
			db.t("comments").add(row);
			JsonObject out = ApiServer.status("1", "评论成功");
			out.add("lastcomment", row);
			return out;
		});

		s.on("API/add_report", q -> {
			if (shop(db, q.p("company_id")) == null) {
				return ApiServer.status("0", "店铺不存在");
			}
			JsonObject row = new JsonObject();
			row.addProperty("report_id", db.nextId("reports", "report_id"));
			row.addProperty("user_id", q.p("user_id"));
			row.addProperty("company_id", q.p("company_id"));
			row.addProperty("report_content", q.p("report_content"));
			row.addProperty("report_addtime", Store.now());
			db.t("reports").add(row);
			return ApiServer.status("1", "举报成功，我们会尽快处理");
		});

		// Open shops of any city whose name or short name contains key, paged.
		s.on("API/search", q -> {
			String key = q.p("key");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject c : open(db, null, null)) {
				if (!key.isEmpty() && (Store.str(c, "company_name").contains(key) || Store.str(c, "company_shortname").contains(key))) {
					rows.add(c);
				}
			}
			return Store.page(rows, q);
		});
	}

	/** Open shops, of the city and second-level type when given, by company_listorder. */
	private static List<JsonObject> open(Store db, String city, String type) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject c : db.all("companies", "company_status", "1")) {
			if ((city == null || Store.str(c, "city_id").equals(city))
					&& (type == null || Store.str(c, "company_type_id").equals(type))) {
				rows.add(c);
			}
		}
		return Store.sorted(rows, "company_listorder", false);
	}

	private static JsonObject shop(Store db, String id) {
		JsonObject c = db.one("companies", "company_id", id);
		return c != null && Store.str(c, "company_status").equals("1") ? c : null;
	}

	private static JsonObject type(JsonObject t) {
		JsonObject out = Store.copy(t);
		out.remove("company_type_pid");
		return out;
	}

	private static JsonArray list(List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		rows.forEach(out::add);
		return out;
	}
}
