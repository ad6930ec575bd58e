/*
 * Registers the account, notice and page endpoints on the given ApiServer, reading and changing
 * the users, sms_codes, notices, pages and orders tables of its Store. For a phone, smscodeUser
 * must run before registerUser or resetpass: it stores a six-digit code per phone in sms_codes
 * without sending it anywhere, and validCode compares the typed code with that stored one.
 * Registration first sets every name in FIELDS to an empty string; login, registration and profile
 * updates return the user row under userinfo. The Page routes build small HTML pages through Raw:
 * one route for each pages row present when register runs, plus the bill page.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Endpoints of the replacement API server (see ApiServer): accounts, profile, notices and the web
 * pages. The SMS gateway is stood in for by the table sms_codes, which only records each code.
 */
class UserApi {
	private static final String[] FIELDS = { "user_id", "user_num", "user_name", "user_password", "user_status",
			"user_integral", "user_qq", "user_mail", "user_phone", "user_address", "user_phone2", "user_address2",
			"user_addtime", "vip", "next_integral", "vip_content", "userinfo", "user_sex", "user_birthday", "mybill" };
	private static final String[] PROFILE = { "user_name", "user_phone", "user_qq", "user_address", "user_mail",
			"user_phone2", "user_address2", "user_sex", "user_birthday" };
	private static final Random RANDOM = new Random();

	static void register(ApiServer s) {
		Store db = s.db;

		// A fresh code per phone, kept here only; registerUser and resetpass check the typed one.
		s.on("APIuser/smscodeUser", q -> {
			String phone = q.p("user_phone");
			if (!phone.matches("1\\d{10}")) {
				return ApiServer.status("0", "请输入正确的手机号");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			JsonObject sms = db.one("sms_codes", "user_phone", phone);
			if (sms == null) {
				sms = new JsonObject();
				sms.addProperty("user_phone", phone);
				db.t("sms_codes").add(sms);
			}
			sms.addProperty("validcode", code);
			sms.addProperty("addtime", Store.now());
			return ApiServer.status("1", "验证码已发送");
		});

		s.on("APIuser/registerUser", q -> {
			String phone = q.p("user_phone");
			if (!phone.matches("1\\d{10}") || !q.has("user_password")) {
				return ApiServer.status("0", "请输入手机号和密码");
			}
			if (!validCode(db, phone, q.p("validcode"))) {
				return ApiServer.status("0", "请输入正确的验证码");
			}
			if (db.one("users", "user_phone", phone) != null) {
				return ApiServer.status("0", "该手机号已注册");
			}
			JsonObject user = new JsonObject();
			for (String f : FIELDS) {
				user.addProperty(f, "");
			}
			String id = db.nextId("users", "user_id");
			user.addProperty("user_id", id);
			user.addProperty("user_num", "YMH" + id);
			user.addProperty("user_name", phone);
			user.addProperty("user_password", q.p("user_password"));
			user.addProperty("user_status", "1");
			user.addProperty("user_integral", "0");
			user.addProperty("user_phone", phone);
			user.addProperty("user_addtime", Store.now());
			user.addProperty("vip", "V0");
			user.addProperty("next_integral", "100");
			user.addProperty("mybill", "/index.php/Home/Page/bill?user_id=" + id);
			db.t("users").add(user);
			return withUser(ApiServer.status("1", "注册成功"), user);
		});

		// Status 1 only for a registered phone with its password.
		s.on("APIuser/loginUser", q -> {
			JsonObject user = db.one("users", "user_phone", q.p("user_phone"));
			if (user == null || !q.has("user_phone") || !Store.str(user, "user_password").equals(q.p("user_password"))) {
				return ApiServer.status("0", "手机号或密码错误");
			}
			return withUser(ApiServer.status("1", "登录成功"), user);
		});

		s.on("APIuser/resetpass", q -> {
			JsonObject user = db.one("users", "user_phone", q.p("user_phone"));
			if (user == null || !q.has("user_phone")) {
				return ApiServer.status("0", "该手机号未注册");
			}
			if (!q.has("new_pass")) {
				return ApiServer.status("0", "请输入新密码");
			}
			if (!validCode(db, q.p("user_phone"), q.p("validcode"))) {
				return ApiServer.status("0", "请输入正确的验证码");
			}
			user.addProperty("user_password", q.p("new_pass"));
			return ApiServer.status("1", "密码重置成功");
		});

		s.on("APIuser/updatepass", q -> {
			JsonObject user = db.one("users", "user_id", q.p("user_id"));
			if (user == null || !Store.str(user, "user_password").equals(q.p("oldpass"))) {
				return ApiServer.status("0", "旧密码不正确");
			}
			if (!q.has("newpass") || !q.p("newpass").equals(q.p("newpass2"))) {
				return ApiServer.status("0", "新密码不正确");
			}
			user.addProperty("user_password", q.p("newpass"));
			return ApiServer.status("1", "密码修改成功");
		});

		// The nine profile fields of InterfaceAPI.getData_ChangeUser_Info; the phone stays unique.
		s.on("APIuser/updateUser", q -> {
			JsonObject user = db.one("users", "user_id", q.p("user_id"));
			if (user == null) {
				return ApiServer.status("0", "请先登录");
			}
			JsonObject owner = db.one("users", "user_phone", q.p("user_phone"));
			if (!q.has("user_name") || !q.p("user_phone").matches("1\\d{10}") || owner != null && owner != user) {
				return ApiServer.status("0", "姓名或手机号不可用");
			}
			for (String f : PROFILE) {
				user.addProperty(f, q.p(f));
			}
			return withUser(ApiServer.status("1", "修改成功"), user);
		});

		// Notices for everybody (no user_id) and for this user, newest first.
		s.on("APIuser/listNotice", q -> {
			List<JsonObject> rows = new ArrayList<JsonObject>(db.all("notices", "user_id", ""));
			if (q.has("user_id")) {
				rows.addAll(db.all("notices", "user_id", q.p("user_id")));
			}
			rows.sort((a, b) -> Store.str(b, "notice_addtime").compareTo(Store.str(a, "notice_addtime")));
			return rows;
		});

		// The fixed web pages (agreement, level): rows of "pages", named by the path's last part.
		Action fixed = q -> {
			JsonObject p = db.one("pages", "page", q.path.substring(q.path.lastIndexOf('/') + 1));
			return page(Store.str(p, "title"), Store.str(p, "body"));
		};
		for (JsonElement p : db.t("pages")) {
			s.on("Page/" + Store.str(p.getAsJsonObject(), "page"), fixed);
		}

		// The user's orders, the page that the stored mybill path names.
		s.on("Page/bill", q -> {
			JsonObject user = db.one("users", "user_id", q.p("user_id"));
			if (user == null) {
				return page("我的账单", "<p>没有这个用户</p>");
			}
			StringBuilder rows = new StringBuilder("<p>" + Store.str(user, "user_name") + "，积分 "
					+ Store.str(user, "user_integral") + "</p><table border=\"1\" cellpadding=\"6\">"
					+ "<tr><th>订单号</th><th>金额</th><th>时间</th></tr>");
			for (JsonObject o : db.all("orders", "user_id", q.p("user_id"))) {
				rows.append("<tr><td>" + Store.str(o, "order_sn") + "</td><td>" + Store.str(o, "order_amount")
						+ "</td><td>" + Store.str(o, "order_addtime") + "</td></tr>");
			}
			return page("我的账单", rows + "</table>");
		});
	}

	/** True when the code is the last one sent to the phone. */
	private static boolean validCode(Store db, String phone, String code) {
		JsonObject sms = db.one("sms_codes", "user_phone", phone);
		return sms != null && !code.isEmpty() && Store.str(sms, "validcode").equals(code);
	}

	private static JsonObject withUser(JsonObject out, JsonObject user) {
		out.add("userinfo", user);
		return out;
	}

	private static Raw page(String title, String body) {
		return Raw.of("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body + "</body></html>");
	}
}
