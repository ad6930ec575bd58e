package apiserver;

import com.google.gson.JsonObject;

/** Endpoints of the replacement API server (see ApiServer): cities, version check, uploads. */
class CityApi {
	static void register(ApiServer s) {
		Store db = s.db;

		s.on("API/openCity", q -> db.t("cities"));

		// Maps the located district (then the city) to an open city by name.
		s.on("API/nameCity", q -> {
			JsonObject info = q.json("cityInfo");
			JsonObject city = null;
			if (info != null) {
				city = db.one("cities", "city_name", Store.str(info, "xian"));
				if (city == null) {
					city = db.one("cities", "city_name", Store.str(info, "shi"));
				}
			}
			JsonObject out = new JsonObject();
			if (city == null) {
				out = ApiServer.status("0", "当前城市未开通，已为您切换到淮滨县");
				out.addProperty("city_id", "2");
			} else {
				out.addProperty("status", "1");
				out.addProperty("city_id", Store.str(city, "city_id"));
			}
			return out;
		});

		// "1" when key is the latest version, else "0" with what the upgrade needs.
		s.on("API/version", q -> {
			JsonObject v = db.data.getAsJsonObject("version");
			if (q.p("key").equals(Store.str(v, "latest"))) {
				return ApiServer.status("1", "已经是最新版本");
			}
			JsonObject out = ApiServer.status("0", Store.str(v, "content"));
			out.addProperty("link_android", Store.str(v, "link_android"));
			out.addProperty("text", Store.str(v, "text"));
			return out;
		});

		// ApiServer has saved the file part under uploadDir already.
		s.on("Uploadify/upload", q -> {
			JsonObject out = new JsonObject();
			out.addProperty("status", q.file == null ? "0" : "1");
			out.addProperty("message", q.file == null ? "上传失败，没有收到文件" : "上传成功");
			if (q.file != null) {
				out.addProperty("file", "/Uploads/up/" + q.file.getName());
			}
			return out;
		});
	}
}
