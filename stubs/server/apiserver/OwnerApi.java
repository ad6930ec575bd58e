package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Endpoints of the replacement API server (see ApiServer): the shop owner's back office. A user's
 * shop is his row of "companies"; company_status "2" = applied (agreement next), "3" = opening fee
 * ordered, not paid, "1" = open. company_level is the name of a row of "levels". A "pay_orders" row
 * (type "open" or "up") is made by opencompany / upcompany and applied only by opencompanysuccess.
 */
class OwnerApi {
	static void register(ApiServer s) {
		Store db = s.db;

		// 0 = no shop, else the shop's company_status, with its quotas, upgrades and opening fee.
		s.on("APIuser/statuscompany", q -> {
			JsonObject out = new JsonObject();
			JsonObject user = db.one("users", "user_id", q.p("user_id"));
			if (user != null) {
				out.addProperty("user_integral", Store.str(user, "user_integral"));
				out.addProperty("vip", Store.str(user, "vip"));
				out.addProperty("next_integral", Store.str(user, "next_integral"));
			}
			JsonObject c = db.one("companies", "user_id", q.p("user_id"));
			if (c == null) {
				out.addProperty("status", 0);
				out.addProperty("content", "申请开店");
				return out;
			}
			int status = Integer.parseInt(Store.str(c, "company_status"));
			JsonObject level = level(db, Store.str(c, "company_level"));
			JsonObject first = db.t("levels").get(0).getAsJsonObject();
			out.addProperty("status", status);
			out.addProperty("content", status == 1 ? "已开通" : status == 2 ? "待确认协议" : "待支付开店费用");
			out.addProperty("company_id", Store.str(c, "company_id"));
			out.addProperty("company_level", Store.str(level, "level_name"));
			out.add("company_img_num", level.get("img_num"));
			out.add("company_pro_num", level.get("pro_num"));
			out.add("company_video_num", level.get("video_num"));
			JsonArray up = new JsonArray();
			for (JsonElement e : db.t("levels")) {
				JsonObject l = e.getAsJsonObject();
				if (Store.num(l, "level_id") > Store.num(level, "level_id")) {
					JsonObject a = new JsonObject();
					a.addProperty("payid", Store.str(l, "level_id"));
					a.addProperty("name", Store.str(l, "level_name"));
					a.addProperty("pay_money", Store.str(l, "money"));
					a.addProperty("pay_text", "升级为" + Store.str(l, "level_name") + "一年");
					up.add(a);
				}
			}
			out.addProperty("addlevel_status", up.size() > 0 ? "1" : "0");
			out.add("addlevel", up);
			out.addProperty("pay_button", "立即支付");
			out.addProperty("pay_vip1_money", Store.str(first, "money"));
			out.addProperty("pay_text", "开通" + Store.str(first, "level_name") + "一年");
			JsonObject order = openOrder(db, Store.str(c, "company_id"));
			out.addProperty("pay_order", order == null ? "" : Store.str(order, "order_sn"));
			out.addProperty("text", "缴纳开店费用后，店铺即可在本平台展示店铺、图片和产品。");
			return out;
		});

		// One shop per user, of a known second-level type; it waits for the agreement (status 2).
		s.on("APIuser/addcompany", q -> {
			JsonObject info = q.json("companyInfo");
			if (info == null) {
				return ApiServer.status("0", "提交的信息有误");
			}
			String user = v(info, "user_id");
			JsonObject type = db.one("company_types", "company_type_id", v(info, "company_type_id"));
			if (db.one("users", "user_id", user) == null) {
				return ApiServer.status("0", "请先登录");
			}
			if (db.one("companies", "user_id", user) != null) {
				return ApiServer.status("0", "您已经申请过店铺");
			}
			if (type == null || Store.str(type, "company_type_pid").equals("0")) {
				return ApiServer.status("0", "请选择店铺分类");
			}
			String id = db.nextId("companies", "company_id");
			JsonObject c = new JsonObject();
			c.addProperty("company_id", id);
			c.addProperty("user_id", user);
			c.addProperty("city_id", db.one("cities", "city_id", v(info, "city_id")) == null ? "2" : v(info, "city_id"));
			c.addProperty("company_type_id", v(info, "company_type_id"));
			c.addProperty("company_status", "2");
			c.addProperty("company_name", v(info, "company_name"));
			c.addProperty("company_shortname", v(info, "company_name"));
			c.addProperty("company_contact", v(info, "company_contact"));
			c.addProperty("company_tel", v(info, "company_tel"));
			c.addProperty("company_address", v(info, "company_address"));
			c.addProperty("company_about", "");
			c.addProperty("company_ico", "");
			c.addProperty("company_ad", "");
			c.addProperty("company_video", "");
			c.addProperty("company_card", v(info, "company_card"));
			c.addProperty("company_hits", "0");
			c.addProperty("company_level", Store.str(db.t("levels").get(0).getAsJsonObject(), "level_name"));
			c.addProperty("company_iscomment", "1");
			c.addProperty("company_isrecommend", "0");
			c.addProperty("company_listorder", id);
			c.addProperty("company_applytime", Store.now());
			c.addProperty("company_throughtime", "");
			c.addProperty("share_title", v(info, "company_name"));
			c.addProperty("share_content", v(info, "company_name") + "：" + v(info, "company_address"));
			c.addProperty("share_url", "https://example.com/shop?company_id=" + id);
			c.addProperty("share_img", "");
			db.t("companies").add(c);
			return ApiServer.status("1", "申请已提交，请确认店铺协议");
		});

		// The user's shop with pictures, products (by listorder) and the levels' services;
		// company_card carries the video address, as the management screen edits it.
		s.on("APIuser/mycompany", q -> {
			JsonObject c = db.one("companies", "user_id", q.p("user_id"));
			if (c == null) {
				return ApiServer.status("0", "您还没有店铺");
			}
			String id = Store.str(c, "company_id");
			JsonObject out = Store.copy(c);
			out.addProperty("company_card", Store.str(c, "company_video"));
			JsonArray imgs = new JsonArray();
			for (JsonObject i : Store.sorted(db.all("company_imgs", "company_id", id), "listorder", false)) {
				JsonObject img = new JsonObject();
				img.addProperty("img", Store.str(i, "img"));
				imgs.add(img);
			}
			out.add("company_imgs_new", imgs);
			JsonArray pro = new JsonArray();
			Store.sorted(db.all("products", "company_id", id), "company_pro_listorder", false).forEach(pro::add);
			out.add("company_pro", pro);
			JsonArray vip = new JsonArray();
			for (JsonElement e : db.t("levels")) {
				vip.add(e.getAsJsonObject().get("vip_content"));
			}
			out.add("company_vip_content", vip);
			return out;
		});

		s.on("APIuser/updatecompany", q -> {
			JsonObject info = q.json("companyInfo");
			JsonObject c = info == null ? null : db.one("companies", "company_id", v(info, "company_id"));
			if (c == null) {
				return ApiServer.status("0", "店铺不存在");
			}
			for (String k : new String[] { "company_name", "company_shortname", "company_contact", "company_tel",
					"company_about", "company_address", "company_video", "company_iscomment", "company_ico" }) {
				c.addProperty(k, v(info, k));
			}
			return ApiServer.status("1", "保存成功");
		});

		// The shop's pictures become the given list, in its order.
		s.on("APIuser/updatecompanyimgs", q -> {
			JsonArray imgs = q.jsonArray("company_imgs");
			if (imgs == null || db.one("companies", "company_id", q.p("company_id")) == null) {
				return ApiServer.status("0", "保存失败");
			}
			for (JsonObject i : db.all("company_imgs", "company_id", q.p("company_id"))) {
				db.t("company_imgs").remove(i);
			}
			for (int i = 0; i < imgs.size(); i++) {
				JsonObject row = new JsonObject();
				row.addProperty("company_id", q.p("company_id"));
				row.addProperty("img", Store.str(imgs.get(i).getAsJsonObject(), "img"));
				row.addProperty("listorder", String.valueOf(i + 1));
				db.t("company_imgs").add(row);
			}
			return ApiServer.status("1", "保存成功");
		});

		// A new product comes first and is answered as lastpro.
		s.on("APIuser/addpro", q -> {
			if (db.one("companies", "company_id", q.p("company_id")) == null) {
				return ApiServer.status("0", "店铺不存在");
			}
			JsonObject p = new JsonObject();
			p.addProperty("company_pro_id", db.nextId("products", "company_pro_id"));
			p.addProperty("company_id", q.p("company_id"));
			p.addProperty("company_pro_imgsrc", q.p("company_pro_imgsrc"));
			p.addProperty("company_pro_title", q.p("company_pro_title"));
			p.addProperty("company_pro_content", q.p("company_pro_content"));
			p.addProperty("company_pro_remarks", q.p("company_pro_remarks"));
			p.addProperty("company_pro_listorder", "-1");
			db.t("products").add(p);
			renumber(db, q.p("company_id"));
			JsonObject out = ApiServer.status("1", "添加成功");
			out.add("lastpro", p);
			return out;
		});

		s.on("APIuser/updatepro", q -> {
			JsonObject p = db.one("products", "company_pro_id", q.p("company_pro_id"));
			if (p == null) {
				return ApiServer.status("0", "产品不存在");
			}
			for (String k : new String[] { "company_pro_imgsrc", "company_pro_title", "company_pro_content",
					"company_pro_remarks", "company_pro_listorder" }) {
				p.addProperty(k, q.p(k));
			}
			return ApiServer.status("1", "修改成功");
		});

		s.on("APIuser/updateprolistorder", q -> {
			JsonArray list = q.jsonArray("listorder");
			if (list == null) {
				return ApiServer.status("0", "保存失败");
			}
			for (JsonElement e : list) {
				JsonObject p = db.one("products", "company_pro_id", Store.str(e.getAsJsonObject(), "company_pro_id"));
				if (p != null) {
					p.addProperty("company_pro_listorder", Store.str(e.getAsJsonObject(), "company_pro_listorder"));
				}
			}
			return ApiServer.status("1", "排序已保存");
		});

		s.on("APIuser/deletepro", q -> {
			JsonObject p = db.one("products", "company_pro_id", q.p("company_pro_id"));
			if (p == null) {
				return ApiServer.status("0", "产品不存在");
			}
			db.t("products").remove(p);
			renumber(db, Store.str(p, "company_id"));
			return ApiServer.status("1", "产品已删除");
		});

		// The opening fee of the user's applied shop: its unpaid order, or a new one (status 3).
		s.on("APIuser/opencompany", q -> {
			JsonObject c = db.one("companies", "company_id", q.p("company_id"));
			if (c == null || !Store.str(c, "user_id").equals(q.p("user_id"))
					|| Store.str(c, "company_status").equals("1")) {
				return ApiServer.status("0", "该店铺无需开通");
			}
			JsonObject order = openOrder(db, q.p("company_id"));
			if (order == null) {
				order = order(db, "open", c, db.t("levels").get(0).getAsJsonObject());
			}
			c.addProperty("company_status", "3");
			JsonObject out = ApiServer.status("1", "订单已生成，请支付");
			out.addProperty("order_sn", Store.str(order, "order_sn"));
			return out;
		});

		// An upgrade order of the user's open shop to a higher level.
		s.on("APIuser/upcompany", q -> {
			JsonObject c = db.one("companies", "company_id", q.p("company_id"));
			JsonObject level = db.one("levels", "level_id", q.p("payid"));
			if (c == null || !Store.str(c, "user_id").equals(q.p("user_id"))
					|| !Store.str(c, "company_status").equals("1")) {
				return ApiServer.status("0", "店铺未开通");
			}
			if (level == null || Store.num(level, "level_id") <= Store.num(level(db, Store.str(c, "company_level")), "level_id")) {
				return ApiServer.status("0", "请选择更高的等级");
			}
			JsonObject out = ApiServer.status("1", "升级订单已生成，请支付");
			out.addProperty("order_sn", Store.str(order(db, "up", c, level), "order_sn"));
			return out;
		});

		// Confirms a paid order: an opening order opens the shop, an upgrade order raises its level.
		s.on("APIuser/opencompanysuccess", q -> {
			JsonObject order = db.one("pay_orders", "order_sn", q.p("order_sn"));
			if (order == null || Store.str(order, "paid").equals("1")) {
				return ApiServer.status("0", "订单不存在或已处理");
			}
			order.addProperty("paid", "1");
			order.addProperty("pay_time", Store.now());
			JsonObject c = db.one("companies", "company_id", Store.str(order, "company_id"));
			c.addProperty("company_level", Store.str(db.one("levels", "level_id", Store.str(order, "level_id")), "level_name"));
			if (Store.str(order, "type").equals("up")) {
				return ApiServer.status("1", "升级成功");
			}
			c.addProperty("company_status", "1");
			c.addProperty("company_throughtime", Store.now());
			return ApiServer.status("1", "开通成功");
		});
	}

	/** A value of a JSON-in-a-string field; the text "null" counts as empty. */
	private static String v(JsonObject o, String key) {
		String s = Store.str(o, key);
		return s.equals("null") ? "" : s;
	}

	/** Numbers the shop's products 0, 1, ... in their order: the positions the app shows and sends back. */
	private static void renumber(Store db, String companyId) {
		int i = 0;
		for (JsonObject p : Store.sorted(db.all("products", "company_id", companyId), "company_pro_listorder", false)) {
			p.addProperty("company_pro_listorder", String.valueOf(i++));
		}
	}

	/** The level of that name; the first level for an unknown name. */
	private static JsonObject level(Store db, String name) {
		JsonObject l = db.one("levels", "level_name", name);
		return l != null ? l : db.t("levels").get(0).getAsJsonObject();
	}

	private static JsonObject openOrder(Store db, String companyId) {
		for (JsonObject o : db.all("pay_orders", "company_id", companyId)) {
			if (Store.str(o, "type").equals("open") && Store.str(o, "paid").equals("0")) {
				return o;
			}
		}
		return null;
	}

	private static JsonObject order(Store db, String type, JsonObject c, JsonObject level) {
		JsonObject o = new JsonObject();
		o.addProperty("order_sn", "PAY" + System.currentTimeMillis() + db.nextId("pay_orders", "pay_id"));
		o.addProperty("pay_id", db.nextId("pay_orders", "pay_id"));
		o.addProperty("type", type);
		o.addProperty("user_id", Store.str(c, "user_id"));
		o.addProperty("company_id", Store.str(c, "company_id"));
		o.addProperty("level_id", Store.str(level, "level_id"));
		o.addProperty("pay_money", Store.str(level, "money"));
		o.addProperty("paid", "0");
		o.addProperty("addtime", Store.now());
		db.t("pay_orders").add(o);
		return o;
	}
}
