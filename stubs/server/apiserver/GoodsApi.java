package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of the replacement API server (see ApiServer): the mall (goods types, goods, search),
 * the cart, orders and collections. Goods types are shared by all cities, goods belong to one.
 * The cart endpoints answer the JSON strings "success" or "fail", which the app compares with
 * their quotes.
 */
class GoodsApi {
	private static final String SUCCESS = "success";
	private static final String FAIL = "fail";
	private static final String[] ORDER_FIELDS = { "user_id", "order_consignee", "order_tel", "order_address",
			"order_pay_id", "order_remarks", "order_delivery" };

	static void register(ApiServer s) {
		Store db = s.db;

		// Top-level types with the city's goods of each and the promoted ones for the banner.
		s.on("APIgoods/goodsType", q -> {
			String city = db.cityId(q);
			JsonArray out = new JsonArray();
			for (JsonObject type : db.all("goods_types", "goods_type_pid", "0")) {
				JsonArray listgoods = new JsonArray();
				JsonArray add_goods = new JsonArray();
				for (JsonObject g : onSale(db, city)) {
					if (Store.str(g, "goods_type_pid").equals(Store.str(type, "goods_type_id"))) {
						listgoods.add(g);
						if (Store.str(g, "goods_ishot").equals("1")) {
							add_goods.add(g);
						}
					}
				}
				JsonObject o = Store.copy(type);
				o.add("listgoods", listgoods);
				o.add("add_goods", add_goods);
				out.add(o);
			}
			return out;
		});

		// list_order 1 = price up, 2 = sales down, 3 = newest first.
		s.on("APIgoods/listGoods", q -> {
			String pid = q.p("goods_type_pid");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject g : onSale(db, db.cityId(q))) {
				if (Store.str(g, "goods_type_pid").equals(pid)
						&& (!q.has("goods_type_id") || Store.str(g, "goods_type_id").equals(q.p("goods_type_id")))) {
					rows.add(g);
				}
			}
			if (q.p("list_order").equals("2")) {
				Store.sorted(rows, "goods_sales", true);
			} else if (q.p("list_order").equals("3")) {
				rows.sort(Comparator.comparing((JsonObject g) -> Store.str(g, "goods_addtime")).reversed());
			} else {
				Store.sorted(rows, "goods_price", false);
			}
			JsonArray types = new JsonArray();
			for (JsonObject type : db.all("goods_types", "goods_type_pid", pid)) {
				types.add(type);
			}
			JsonObject o = new JsonObject();
			o.add("listGoods", Store.page(rows, q));
			o.add("listType", types);
			return o;
		});

		// JSON null for an unknown goods: the detail screen then shows its no-data panel.
		s.on("APIgoods/contentGoods", q -> {
			JsonObject g = db.one("goods", "goods_id", q.p("goods_id"));
			if (g == null) {
				return JsonNull.INSTANCE;
			}
			JsonObject o = Store.copy(g);
			JsonObject type = db.one("goods_types", "goods_type_id", Store.str(g, "goods_type_id"));
			o.addProperty("goods_typename", type == null ? "" : Store.str(type, "goods_type_name"));
			o.add("contentShop", db.data.get("platform_shop"));
			return o;
		});

		s.on("APIgoods/search", q -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject g : db.all("goods", "goods_status", "1")) {
				if (Store.str(g, "goods_name").contains(q.p("key")) || Store.str(g, "goods_title").contains(q.p("key"))) {
					rows.add(g);
				}
			}
			return Store.page(rows, q);
		});

		// The same goods again adds to the line's quantity.
		s.on("APIgoods/addcart", q -> {
			int number = count(q.p("goods_number"));
			if (db.one("users", "user_id", q.p("user_id")) == null || db.one("goods", "goods_id", q.p("goods_id")) == null
					|| number < 1) {
				return FAIL;
			}
			JsonObject line = cartLine(db, q.p("user_id"), q.p("goods_id"));
			if (line == null) {
				line = new JsonObject();
				line.addProperty("user_id", q.p("user_id"));
				line.addProperty("goods_id", q.p("goods_id"));
				line.addProperty("goods_number", 0);
				db.t("carts").add(line);
			}
			line.addProperty("goods_number", line.get("goods_number").getAsInt() + number);
			return SUCCESS;
		});

		// The user's lines with their goods; [] for an empty cart.
		s.on("APIgoods/listcart", q -> {
			JsonArray out = new JsonArray();
			for (JsonObject line : db.all("carts", "user_id", q.p("user_id"))) {
				JsonObject o = Store.copy(db.one("goods", "goods_id", Store.str(line, "goods_id")));
				o.add("goods_number", line.get("goods_number"));
				o.addProperty("is_check", true);
				out.add(o);
			}
			return out;
		});

		// Sets (not adds) the quantity of one line.
		s.on("APIgoods/updatecartgoods", q -> {
			JsonObject line = cartLine(db, q.p("user_id"), q.p("goods_id"));
			int number = count(q.p("goods_number"));
			if (line == null || number < 1) {
				return FAIL;
			}
			line.addProperty("goods_number", number);
			return SUCCESS;
		});

		s.on("APIgoods/deletecartgoods", q -> {
			JsonObject line = cartLine(db, q.p("user_id"), q.p("goods_id"));
			if (line == null) {
				return FAIL;
			}
			db.t("carts").remove(line);
			return SUCCESS;
		});

		s.on("APIgoods/deletecart", q -> {
			if (db.one("users", "user_id", q.p("user_id")) == null) {
				return FAIL;
			}
			for (JsonObject line : db.all("carts", "user_id", q.p("user_id"))) {
				db.t("carts").remove(line);
			}
			return SUCCESS;
		});

		// The user's profile as the consignee, and the fixed option lists (chosen by 1-based position).
		s.on("APIgoods/confOrder", q -> {
			JsonObject options = db.data.getAsJsonObject("order_options");
			JsonObject o = new JsonObject();
			JsonObject user = db.one("users", "user_id", q.p("user_id"));
			if (user != null) {
				JsonObject consignee = new JsonObject();
				for (String f : new String[] { "user_name", "user_phone", "user_phone2", "user_address", "user_address2" }) {
					consignee.addProperty(f, Store.str(user, f));
				}
				o.add("Consignee", consignee);
			}
			o.add("order_delivery", options.get("order_delivery"));
			o.add("order_pay_id", options.get("order_pay_id"));
			return o;
		});

		// Buy now: one goods x goods_number.
		s.on("APIgoods/buyorder", q -> {
			JsonObject g = db.one("goods", "goods_id", q.p("goods_id"));
			int number = count(q.p("goods_number"));
			if (g == null || number < 1) {
				return ApiServer.status("0", "商品不存在或数量不对");
			}
			JsonObject form = new JsonObject();
			for (String f : ORDER_FIELDS) {
				form.addProperty(f, q.p(f));
			}
			JsonArray lines = new JsonArray();
			lines.add(orderLine(g, number));
			return placeOrder(db, form, lines);
		});

		// From the cart: the listed goods with the cart's quantities; those lines leave the cart.
		s.on("APIgoods/addorder", q -> {
			JsonObject info = q.json("orderInfo");
			if (info == null) {
				return ApiServer.status("0", "订单信息有误");
			}
			// Built from a map whose null values arrive as the text "null".
			JsonObject form = new JsonObject();
			for (String f : ORDER_FIELDS) {
				form.addProperty(f, Store.str(info, f).equals("null") ? "" : Store.str(info, f));
			}
			String user = Store.str(form, "user_id");
			List<JsonObject> cart = new ArrayList<JsonObject>();
			JsonArray lines = new JsonArray();
			for (String id : Store.str(info, "goods_id").split(",")) {
				JsonObject line = cartLine(db, user, id);
				if (line == null) {
					return ApiServer.status("0", "购物车中没有该商品");
				}
				cart.add(line);
				lines.add(orderLine(db.one("goods", "goods_id", id), line.get("goods_number").getAsInt()));
			}
			JsonObject reply = placeOrder(db, form, lines);
			if (Store.str(reply, "status").equals("1")) {
				for (JsonObject line : cart) {
					db.t("carts").remove(line);
				}
			}
			return reply;
		});

		s.on("APIgoods/listorder", q -> {
			List<JsonObject> rows = db.all("orders", "user_id", q.p("user_id"));
			rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "order_sn")).reversed());
			return rows;
		});

		// Only a new order (status "0") can be cancelled; it is then gone.
		s.on("APIgoods/deleteorder", q -> {
			JsonObject order = db.one("orders", "order_sn", q.p("order_sn"));
			if (order == null || !Store.str(order, "order_status").equals("0")) {
				return ApiServer.status("0", "该订单不能取消");
			}
			db.t("orders").remove(order);
			return ApiServer.status("1", "订单已取消");
		});

		s.on("APIgoods/contentorder", q -> {
			JsonObject order = db.one("orders", "order_sn", q.p("order_sn"));
			return order == null ? ApiServer.status("0", "订单不存在") : order;
		});

		// One collection per user and goods.
		s.on("APIuser/add_collect", q -> {
			if (db.one("users", "user_id", q.p("user_id")) == null) {
				return ApiServer.status("0", "请先登录");
			}
			if (db.one("goods", "goods_id", q.p("goods_id")) == null) {
				return ApiServer.status("0", "商品不存在");
			}
			for (JsonObject c : db.all("collections", "user_id", q.p("user_id"))) {
				if (Store.str(c, "goods_id").equals(q.p("goods_id"))) {
					return ApiServer.status("0", "您已收藏过该商品");
				}
			}
			JsonObject c = new JsonObject();
			c.addProperty("collect_id", db.nextId("collections", "collect_id"));
			c.addProperty("user_id", q.p("user_id"));
			c.addProperty("goods_id", q.p("goods_id"));
			c.addProperty("collect_addtime", Store.now());
			db.t("collections").add(c);
			return ApiServer.status("1", "收藏成功");
		});

		// The user's collections with their goods, newest first.
		s.on("APIuser/listcollect", q -> {
			JsonArray out = new JsonArray();
			List<JsonObject> rows = db.all("collections", "user_id", q.p("user_id"));
			for (int i = rows.size() - 1; i >= 0; i--) {
				JsonObject c = Store.copy(rows.get(i));
				JsonObject g = db.one("goods", "goods_id", Store.str(c, "goods_id"));
				for (String f : new String[] { "goods_name", "goods_imgs", "goods_price" }) {
					c.add(f, g.get(f));
				}
				out.add(c);
			}
			return out;
		});

		s.on("APIuser/deletecollect", q -> {
			JsonObject c = db.one("collections", "collect_id", q.p("collect_id"));
			if (c == null) {
				return ApiServer.status("0", "该收藏不存在");
			}
			db.t("collections").remove(c);
			return ApiServer.status("1", "已取消收藏");
		});
	}

	private static List<JsonObject> onSale(Store db, String city) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject g : db.all("goods", "city_id", city)) {
			if (Store.str(g, "goods_status").equals("1")) {
				rows.add(g);
			}
		}
		return rows;
	}

	private static JsonObject cartLine(Store db, String user, String goods) {
		for (JsonObject line : db.all("carts", "user_id", user)) {
			if (Store.str(line, "goods_id").equals(goods)) {
				return line;
			}
		}
		return null;
	}

	private static JsonObject orderLine(JsonObject g, int number) {
		JsonObject line = new JsonObject();
		for (String f : new String[] { "goods_id", "goods_name", "goods_imgs", "goods_price", "goods_marke_price" }) {
			line.add(f, g.get(f));
		}
		line.addProperty("goods_number", number);
		return line;
	}

	/**
	 * Stores a new order: amount = prices x counts + the chosen delivery's money, a unique
	 * order_sn, status "0"; the goods' sales go up.
	 */
	private static JsonObject placeOrder(Store db, JsonObject form, JsonArray lines) {
		JsonObject options = db.data.getAsJsonObject("order_options");
		JsonArray delivery = options.getAsJsonArray("order_delivery");
		JsonArray pay = options.getAsJsonArray("order_pay_id");
		int d = count(Store.str(form, "order_delivery"));
		int p = count(Store.str(form, "order_pay_id"));
		if (db.one("users", "user_id", Store.str(form, "user_id")) == null) {
			return ApiServer.status("0", "请先登录");
		}
		if (Store.str(form, "order_consignee").isEmpty() || Store.str(form, "order_tel").isEmpty()
				|| Store.str(form, "order_address").isEmpty()) {
			return ApiServer.status("0", "请填写收货人、电话和地址");
		}
		if (d < 1 || d > delivery.size() || p < 1 || p > pay.size()) {
			return ApiServer.status("0", "请选择配送和支付方式");
		}
		double amount = Store.num(delivery.get(d - 1).getAsJsonObject(), "money");
		for (JsonElement e : lines) {
			JsonObject line = e.getAsJsonObject();
			amount += Store.num(line, "goods_price") * line.get("goods_number").getAsInt();
			JsonObject g = db.one("goods", "goods_id", Store.str(line, "goods_id"));
			g.addProperty("goods_sales", (long) Store.num(g, "goods_sales") + line.get("goods_number").getAsInt());
		}
		String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		for (int i = 1;; i++) {
			if (db.one("orders", "order_sn", sn + i) == null) {
				sn = sn + i;
				break;
			}
		}
		JsonObject order = Store.copy(form);
		order.addProperty("order_sn", sn);
		order.addProperty("order_amount", Math.round(amount * 100) / 100.0);
		order.addProperty("order_status", "0");
		order.addProperty("order_status_text", "待发货");
		order.addProperty("order_pay_status_text", "未付款");
		order.addProperty("order_delivery_text", Store.str(delivery.get(d - 1).getAsJsonObject(), "content"));
		order.addProperty("order_pay_text", Store.str(pay.get(p - 1).getAsJsonObject(), "content"));
		order.addProperty("order_addtime", Store.now());
		order.addProperty("order_edittime", Store.now());
		order.add("goods", lines);
		db.t("orders").add(order);
		JsonObject reply = ApiServer.status("1", "下单成功");
		reply.addProperty("order_sn", sn);
		return reply;
	}

	private static int count(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
