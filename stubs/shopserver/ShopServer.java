// Stand-in for the shop server service.example/api.php: its REST routes over in-memory state, on 127.0.0.1.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import lanritra.unity.Consignee;
import lanritra.unity.Count;
import lanritra.unity.Cut;
import lanritra.unity.Food;
import lanritra.unity.Order;
import lanritra.unity.OrderStatus;
import lanritra.unity.db.UserDb;

public final class ShopServer {
	static final String SECRET = "YOUR_APP_SECRET";
	static final String[] STEPS = {"订单已提交", "支付成功", "商家已接单", "等待配送", "配送中", "已送达", "交易完成"};
	static final String[] PROCESS = {"WAIT_BUYER_PAY", "WAIT_SELLER_ACCEPT", "WAIT_SELLER_SEND", "WAIT_SELLER_SEND",
			"SELLER_SENDING", "WAIT_BUYER_CONFIRM_GOODS", "TRADE_FINISHED"};
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Random RANDOM = new Random();

	static HttpServer http;
	static String base;
	static JsonObject data;
	static final Map<String, String> catalogParent = new HashMap<String, String>();
	static final Map<String, Member> tokens = new HashMap<String, Member>();
	static final List<Member> users = new ArrayList<Member>();
	static final List<Consignee> addresses = new ArrayList<Consignee>();
	static final List<Bill> orders = new ArrayList<Bill>();
	static final Map<String, String> smsCodes = new HashMap<String, String>();
	static final Map<String, Long> smsTimes = new HashMap<String, Long>();
	static final Map<String, String> captchas = new HashMap<String, String>();
	static final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
	static String lastCaptcha;
	static int seq, perpage;
	/** Whether the gateways' wap page pays: off after start, so it answers not paid; only a test's own call sets it. */
	public static boolean wapPays;

	/** A member with what only the server knows. */
	static class Member extends UserDb {
		transient String password, key, signDay;
	}

	/** An order with its owner, payment and status step (1..7). */
	static class Bill extends Order {
		transient Member owner;
		transient String payId;
		transient boolean mixed;
		transient int step;
		transient long[] times = new long[7];
	}

	static class Fail extends RuntimeException {
		Fail(String errcode) {
			super(errcode);
		}
	}

	/** Starts on a free port of 127.0.0.1 with fresh seed data and points shop.api.root at it. */
	public static synchronized void start() throws IOException {
		System.setProperty("java.awt.headless", "true");
		reset();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", ShopServer::handle);
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		System.setProperty("shop.api.root", base + "api.php");
		log("listening on " + base + "api.php");
	}

	/** Stops without holding the lock that a request in flight waits for. */
	public static void stop() {
		HttpServer h;
		synchronized (ShopServer.class) {
			h = http;
			http = null;
		}
		if (h != null) h.stop(0);
	}

	static void reset() {
		data = GSON.fromJson(new InputStreamReader(ShopServer.class.getResourceAsStream("shop-data.json"),
				StandardCharsets.UTF_8), JsonObject.class);
		catalogParent.clear();
		for (JsonElement root : data.getAsJsonArray("catalog"))
			for (JsonElement sub : root.getAsJsonObject().getAsJsonArray("sublogs"))
				catalogParent.put(str(sub, "id"), str(root, "id"));
		tokens.clear(); users.clear(); addresses.clear(); orders.clear();
		smsCodes.clear(); smsTimes.clear(); captchas.clear(); requests.clear();
		seq = 100;
		perpage = 10;
		wapPays = false;
		for (JsonElement u : data.getAsJsonArray("users")) {
			Member m = GSON.fromJson(u, Member.class);
			m.password = str(u, "password");
			users.add(m);
		}
	}

	// ---- accessors for tests

	public static synchronized String root() {
		return base + "api.php";
	}

	/** Every API request so far: its params, the route under "r". */
	public static synchronized List<Map<String, String>> requests() {
		return new ArrayList<Map<String, String>>(requests);
	}

	/** The member with this phone (money and scores as the server holds them), or null. */
	public static synchronized UserDb user(String phone) {
		return find(phone);
	}

	public static synchronized List<Order> orders() {
		return new ArrayList<Order>(orders);
	}

	public static synchronized List<Consignee> addresses() {
		return new ArrayList<Consignee>(addresses);
	}

	public static synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	public static synchronized String captcha() {
		return lastCaptcha;
	}

	/** Sets the page size of the list routes (10 after start). */
	public static synchronized void setPerPage(int n) {
		perpage = n;
	}

	/** Publishes a release; clients with an older build get newest=false. */
	public static synchronized void setRelease(String build, String vstring, String changelog) {
		JsonObject r = new JsonObject();
		r.addProperty("build", build);
		r.addProperty("vstring", vstring);
		r.addProperty("changelog", changelog);
		data.add("release", r);
	}

	/** The seller's side: moves a paid order one status step on, up to delivered. */
	public static synchronized void advance(String orderid) {
		Bill b = bill(orderid, null);
		if (b.step >= 2 && b.step < 6) step(b, b.step + 1);
	}

	/** A payment notice (what a gateway's success page sends): the order becomes paid. */
	public static synchronized void payOrder(String orderid) {
		Bill b = bill(orderid, null);
		if (b.step != 1) return;
		if (b.mixed) {
			BigDecimal part = dec(b.owner.money).min(dec(b.paymoney));
			b.owner.money = money(dec(b.owner.money).subtract(part));
		}
		step(b, 2);
		JsonObject s = seller(b.sellerid);
		int n = 0;
		for (Food f : b.attrs) n += Integer.parseInt(f.num);
		s.addProperty("sell_out", String.valueOf(Integer.parseInt(str(s, "sell_out")) + n));
	}

	// ---- HTTP

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = params(ex.getRequestURI().getRawQuery());
		// Passwords come only in a POST's form, whose fields join the query's.
		p.keySet().removeIf(k -> k.endsWith("password"));
		p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replace("+", "%20")));
		byte[] body;
		String type = "text/html;charset=UTF-8";
		synchronized (ShopServer.class) {
			try {
				if (path.endsWith("/api.php") && "/account/seccode".equals(p.get("r"))) {
					body = captchaPng(p.get("token") == null ? "" : p.get("token"));
					type = "image/png";
				} else if (path.endsWith("/api.php")) {
					body = answer(p).getBytes(StandardCharsets.UTF_8);
					type = "application/json;charset=UTF-8";
				} else if (path.equals("/wap/pay")) {
					body = (wapPays ? "<html><body><a href=\"" + base + "paymobile/query/pay/success?pay_result=0&order="
							+ p.get("order") + "\">确认支付</a></body></html>" : "<html><body>未支付</body></html>")
							.getBytes(StandardCharsets.UTF_8);
				} else if (path.contains("paymobile/query/pay/success")) {
					if (wapPays) payOrder(p.get("order"));
					body = ("<html><body>" + (wapPays ? "支付成功" : "未支付") + "</body></html>").getBytes(StandardCharsets.UTF_8);
				} else {
					body = png(80, 80, new Color(0xFF000000 | path.hashCode() & 0x7F7F7F), null);
					type = "image/png";
				}
			} catch (Fail f) {
				body = f.getMessage().getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static Map<String, String> params(String query) throws IOException {
		Map<String, String> p = new LinkedHashMap<String, String>();
		if (query != null)
			for (String kv : query.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1).replace("+", "%2B"), "UTF-8"));
			}
		return p;
	}

	static String answer(Map<String, String> p) {
		requests.add(p);
		log("request " + p);
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		try {
			Object result = route(p.get("r"), p);
			out.put("status", "ok");
			out.put("data", result);
		} catch (Fail f) {
			out.put("status", "error");
			out.put("errcode", f.getMessage());
		}
		return GSON.toJson(out);
	}

	// ---- routes

	static Object route(String r, Map<String, String> p) {
		if ("/token/get".equals(r)) {
			if (!md5(p.get("time") + ":" + p.get("appcode") + "/" + SECRET).equals(p.get("sign")))
				throw new Fail("client.seckey.error");
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, null);
			return map("token", token);
		}
		String token = p.get("token");
		if (!tokens.containsKey(token)) throw new Fail("client.token.error");
		Member u = tokens.get(token);
		if (r == null) throw new Fail("server.handler.missing");
		switch (r) {
			case "/catalog/mixed":
				return map("list", data.get("catalog"));
			case "/catalog/hot": {
				JsonArray hot = new JsonArray();
				for (JsonElement root : data.getAsJsonArray("catalog"))
					for (JsonElement sub : root.getAsJsonObject().getAsJsonArray("sublogs")) {
						JsonObject c = sub.getAsJsonObject().deepCopy();
						c.addProperty("icon-raw", base + str(sub, "icon-raw"));
						hot.add(c);
					}
				return map("list", hot);
			}
			case "/seller/all":
				return sellers(p);
			case "/seller/info":
				return sellerOut(seller(need(p, "id")), null);
			case "/product/info": {
				JsonObject s = seller(need(p, "id"));
				List<Cut> cuts = new ArrayList<Cut>();
				if (s.has("newbie_cut")) cuts.add(cut("newbie_cut", str(s, "newbie_cut"), newbie(u), "新用户首单立减"));
				return map("id", str(s, "productid"), "name", str(s, "sellername"), "is_day_time", open(str(s, "trade_time")) ? "1" : null,
						"cuts", cuts, "entity", s.get("entity"));
			}
			case "/ad/d0": {
				JsonArray ads = new JsonArray();
				for (JsonElement e : data.getAsJsonArray("adverts")) {
					JsonObject a = e.getAsJsonObject().deepCopy();
					a.addProperty("image", base + str(a, "image"));
					if (!str(a, "link").isEmpty()) a.addProperty("link", base + str(a, "link"));
					ads.add(a);
				}
				return map("list", ads, "config", map("time", 3));
			}
			case "/version/query": {
				JsonObject rel = data.getAsJsonObject("release");
				return map("newest", need(p, "build").compareTo(str(rel, "build")) >= 0, "release", map("vstring", str(rel, "vstring"),
						"changelog", str(rel, "changelog"), "url", base + "download/wm-" + str(rel, "vstring") + ".apk"));
			}
			case "/account/login": {
				Member m = find(need(p, "username"));
				if (m == null || m.password == null) throw new Fail("account.login.username.wrong");
				if (!m.password.equals(p.get("password"))) throw new Fail("account.login.password.wrong");
				tokens.put(token, m);
				return null;
			}
			case "/account/quickSignIn": {
				if (!"dynamicCode".equals(p.get("signInType"))) throw new Fail("account.signin.param.error");
				String phone = need(p, "signInPhone"), code = p.get("signInDynamicCode");
				if (code == null || code.isEmpty()) throw new Fail("account.signin.dynamiccode.empty");
				useSms(phone, code, "account.signin.phone.didnotsend", "account.signin.dynamiccode.wrong");
				Member m = find(phone);
				tokens.put(token, m != null ? m : member(phone, phone, null, null));
				return null;
			}
			case "/account/register_phone": {
				String phone = need(p, "phone"), code = p.get("vfcode"), password = p.get("password");
				if (find(phone) != null) throw new Fail("account.phone.exists.error");
				if (code == null || code.isEmpty()) throw new Fail("account.register_phone.vfcode.empty");
				if (password == null || password.isEmpty()) throw new Fail("account.register.password.empty");
				if (password.length() < 4) throw new Fail("account.register.password.illegal");
				useSms(phone, code, "account.register_phone.vfcode.first", "account.register_phone.vfcode.error");
				tokens.put(token, member(phone, phone, password, null));
				return null;
			}
			case "/account/vfsend": {
				String phone = p.get("phone");
				if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("account.phone.format.error");
				String captcha = captchas.containsKey(token) ? captchas.get(token) : captchas.get("");
				if (captcha == null || !captcha.equalsIgnoreCase(p.get("seccode"))) throw new Fail("account.vfsend.seccode.error");
				Long last = smsTimes.get(phone);
				if (last != null && System.currentTimeMillis() - last < 60000) throw new Fail("account.phone.send.error");
				String code = String.format("%06d", RANDOM.nextInt(1000000));
				smsCodes.put(phone, code);
				smsTimes.put(phone, System.currentTimeMillis());
				log("SMS to " + phone + ": " + code);
				return null;
			}
			case "/account/tencentlogin": {
				String key = "qq:" + need(p, "openid");
				Member m = find(key);
				tokens.put(token, m != null ? m : member(null, p.get("nickname"), null, key));
				return null;
			}
			case "/account/wechatlogin": {
				String key = "wx:" + need(p, "wxcode");
				Member m = find(key);
				tokens.put(token, m != null ? m : member(null, "微信用户", null, key));
				return null;
			}
			case "/account/logout":
				tokens.put(token, null);
				return null;
		}
		if (u == null) throw new Fail("client.login.no");
		switch (r) {
			case "/member/info":
				return u;
			case "/member/updatepassword":
				if (u.password == null || !u.password.equals(p.get("scrap_password"))) throw new Fail("member.scrap_password.error");
				if (!need(p, "fresh_password").equals(p.get("confi_password"))) throw new Fail("member.diffrent.password");
				u.password = p.get("fresh_password");
				return null;
			case "/account/phone": {
				String phone = p.get("phone");
				if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("account.phone.format.error");
				if (find(phone) != null && find(phone) != u) throw new Fail("account.phone.exists.error");
				u.phone = phone;
				return null;
			}
			case "/signin/signin": {
				if (!u.id.equals(p.get("id"))) throw new Fail("client.login.no");
				String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				if (today.equals(u.signDay)) return map("result", "今天已经签到过了");
				u.signDay = today;
				u.scores = String.valueOf(Integer.parseInt(u.scores) + 5);
				return map("result", "签到成功，获得5积分");
			}
			case "/address/mine": {
				String sellerid = p.get("sellerid");
				JsonObject s = sellerid == null || sellerid.isEmpty() ? null : seller(sellerid);
				List<Consignee> mine = new ArrayList<Consignee>();
				for (Consignee c : addresses)
					if (c.owner.equals(u.id)) {
						c.is_local = s != null && c.latitude != null && c.latitude.contains(",")
								&& distance(c.latitude.split(",")[0], c.latitude.split(",")[1], s) <= 5000 ? "1" : null;
						mine.add(c);
					}
				return map("list", mine);
			}
			case "/address/save": {
				Consignee c;
				if (p.get("id") != null) {
					c = address(p.get("id"), u);
				} else {
					c = new Consignee();
					c.id = String.valueOf(++seq);
					c.owner = u.id;
					addresses.add(c);
				}
				c.name = need(p, "name");
				c.phone = need(p, "phone");
				c.address = need(p, "address");
				c.sex = p.get("sex");
				if (p.get("id") == null || !"".equals(p.get("latitude"))) c.latitude = p.get("latitude");
				c.now_position = p.get("now_position");
				return null;
			}
			case "/address/delete":
				addresses.remove(address(need(p, "id"), u));
				return null;
			case "/order/create":
				return create(u, p);
			case "/order/mine": {
				List<Order> mine = new ArrayList<Order>();
				for (Bill b : orders) if (b.owner == u) mine.add(0, b);
				return page(mine, p.get("page"));
			}
			case "/order/info":
				return bill(p.get("order"), u);
			case "/order/status": {
				Bill b = bill(p.get("orderid"), u);
				List<OrderStatus> list = new ArrayList<OrderStatus>();
				for (int i = 0; i < b.step; i++) {
					OrderStatus s = new OrderStatus();
					s.type = String.valueOf(i + 1);
					s.name = STEPS[i];
					s.tip = i == 0 ? "订单号：" + b.orderid : i == 5 ? "请确认收货" : "";
					s.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(b.times[i]));
					s.phone = str(seller(b.sellerid), "sellerphone");
					list.add(s);
				}
				return map("list", list);
			}
			case "/order/trade_confirm": {
				Bill b = bill(p.get("order"), u);
				if (b.step != 6) throw new Fail("order.status.invalid");
				step(b, 7);
				return null;
			}
			case "/payment/all":
				bill(p.get("order"), u);
				return map("list", data.get("payments"));
			case "/order/put": {
				Bill b = unpaid(p.get("order"), u);
				String id = need(p, "payment_id");
				if (!id.equals("1") && payment(id) == null) throw new Fail("payment.gateway.illegal");
				b.payId = id;
				b.mixed = "1".equals(p.get("is_mixed"));
				b.paytype = id.equals("1") ? "余额支付" : (b.mixed ? "余额+" : "") + str(payment(id), "name");
				return null;
			}
			case "/payment/wallet": {
				Bill b = unpaid(p.get("order"), u);
				if (!"1".equals(b.payId)) throw new Fail("order.payment.no");
				if (dec(u.money).compareTo(dec(b.paymoney)) < 0) throw new Fail("payment.gateway.illegal");
				u.money = money(dec(u.money).subtract(dec(b.paymoney)));
				payOrder(b.orderid);
				return null;
			}
			case "/payment/gateway":
				return gateway(unpaid(p.get("order"), u));
		}
		throw new Fail("server.handler.missing");
	}

	static Object sellers(Map<String, String> p) {
		String sort = p.get("sort"), location = p.get("location"), catalog = p.get("catalog");
		boolean located = location != null && location.contains(",");
		if ("location".equals(sort) && !located) throw new Fail("product.location.point.invalid");
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("sellers")) {
			boolean in = catalog == null || catalog.isEmpty();
			for (JsonElement c : e.getAsJsonObject().getAsJsonArray("catalog"))
				in |= c.getAsString().equals(catalog) || catalogParent.get(c.getAsString()).equals(catalog);
			if (in) list.add(sellerOut(e.getAsJsonObject(), located ? location.split(",") : null));
		}
		if ("location".equals(sort))
			list.sort(Comparator.comparingLong(s -> Long.parseLong(str(s, "gdistance"))));
		else if ("sells".equals(sort))
			list.sort(Comparator.comparingInt(s -> -Integer.parseInt(str(s, "sell_out"))));
		return page(list, p.get("page"));
	}

	/** A seller as the app sees it, with gdistance in metres when a "lng,lat" location is given. */
	static JsonObject sellerOut(JsonObject s, String[] lngLat) {
		JsonObject o = s.deepCopy();
		o.remove("catalog");
		o.remove("entity");
		if (lngLat != null) o.addProperty("gdistance", String.valueOf(Math.round(distance(lngLat[1], lngLat[0], s))));
		return o;
	}

	static Object create(Member u, Map<String, String> p) {
		JsonObject s = seller(need(p, "product"));
		Consignee a = address(need(p, "address_id"), u);
		String attrs = p.get("attrs");
		if (attrs == null || attrs.isEmpty()) throw new Fail("order.product.id.false");
		Bill b = new Bill();
		b.attrs = new ArrayList<Food>();
		BigDecimal goods = BigDecimal.ZERO;
		for (String item : attrs.split("\\|")) {
			String[] kv = item.split(":");
			JsonObject f = null;
			for (JsonElement cat : s.getAsJsonArray("entity"))
				for (JsonElement e : cat.getAsJsonObject().getAsJsonArray("attrs"))
					if (str(e, "id").equals(kv[0])) f = e.getAsJsonObject();
			if (f == null || kv.length < 2) throw new Fail("order.product.found.no");
			int n = Integer.parseInt(kv[1]);
			if (n > Integer.parseInt(str(f, "num"))) throw new Fail("order.product.surplus.enough.no");
			Food food = new Food();
			food.id = kv[0];
			food.name = str(f, "name");
			food.img = str(f, "img");
			food.price = str(f, "price_moves");
			food.num = String.valueOf(n);
			b.attrs.add(food);
			goods = goods.add(dec(food.price).multiply(new BigDecimal(n)));
		}
		if ("newbie_cut".equals(p.get("cuts")) && s.has("newbie_cut") && newbie(u))
			b.cuts = cut("newbie_cut", str(s, "newbie_cut"), true, "首单立减");
		else if (s.has("full_set"))
			for (JsonElement set : s.getAsJsonArray("full_set"))
				if (goods.compareTo(dec(str(set, "man"))) >= 0)
					b.cuts = cut("full_cut", str(set, "jian"), true, "满" + str(set, "man") + "减" + str(set, "jian"));
		BigDecimal total = goods.add(dec(str(s, "deliver_fee")));
		b.orderid = String.valueOf(++seq);
		b.owner = u;
		b.productname = str(s, "sellername");
		b.img = str(s, "img");
		b.sellerid = str(s, "id");
		b.lowest_deliver_fee = str(s, "lowest_deliver_fee");
		b.deliver_fee = s.has("deliver_fee") ? str(s, "deliver_fee") : null;
		b.totalprice = money(total);
		b.paymoney = money(b.cuts == null ? total : total.subtract(dec(b.cuts.cut)));
		b.buytime = String.valueOf(System.currentTimeMillis() / 1000);
		b.phone = a.phone;
		b.uname = a.name;
		b.address = (a.now_position == null ? "" : a.now_position + " ") + a.address;
		step(b, 1);
		orders.add(b);
		return b;
	}

	static Object gateway(Bill b) {
		if (b.payId == null || b.payId.equals("1")) throw new Fail("order.payment.no");
		BigDecimal due = dec(b.paymoney);
		if (b.mixed) due = due.subtract(due.min(dec(b.owner.money)));
		String code = str(payment(b.payId), "code"), linker;
		if (code.equals("tenpaywap")) linker = base + "wap/pay?order=" + b.orderid;
		else if (code.equals("alipaymobile"))
			linker = "partner=\"standin\"&out_trade_no=\"" + b.orderid + "\"&subject=\"" + b.productname + "\"&total_fee=\"" + money(due) + "\"";
		else linker = "{\"no_order\":\"" + b.orderid + "\",\"money_order\":\"" + money(due) + "\",\"name_goods\":\"" + b.productname + "\"}";
		String nonce = md5(UUID.randomUUID().toString()), time = String.valueOf(System.currentTimeMillis() / 1000);
		return map("linker", linker, "appid", "wxstandin", "partnerid", "1900000000", "prepayid", "wx" + b.orderid,
				"package", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", md5(b.orderid + nonce + time + SECRET));
	}

	// ---- helpers

	static void useSms(String phone, String code, String notSent, String wrong) {
		if (!smsCodes.containsKey(phone)) throw new Fail(notSent);
		if (!smsCodes.get(phone).equals(code)) throw new Fail(wrong);
		smsCodes.remove(phone);
	}

	static Member member(String phone, String name, String password, String key) {
		Member m = new Member();
		m.id = String.valueOf(++seq);
		m.phone = phone;
		m.name = name;
		m.password = password;
		m.key = key;
		m.money = "0.00";
		m.scores = "0";
		users.add(m);
		return m;
	}

	static Member find(String login) {
		for (Member m : users)
			if (login != null && (login.equals(m.phone) || login.equals(m.key) || login.equals(m.name))) return m;
		return null;
	}

	static boolean newbie(Member u) {
		for (Bill b : orders) if (b.owner == u) return false;
		return true;
	}

	/** A seller by its id or its product id. */
	static JsonObject seller(String id) {
		for (JsonElement e : data.getAsJsonArray("sellers"))
			if (str(e, "id").equals(id) || str(e, "productid").equals(id)) return e.getAsJsonObject();
		throw new Fail("order.product.found.no");
	}

	static JsonObject payment(String id) {
		for (JsonElement e : data.getAsJsonArray("payments")) if (str(e, "id").equals(id)) return e.getAsJsonObject();
		return null;
	}

	static Consignee address(String id, Member u) {
		for (Consignee c : addresses)
			if (c.id.equals(id)) {
				if (!c.owner.equals(u.id)) throw new Fail("address.save.privilege.denied");
				return c;
			}
		throw new Fail("address.found.no");
	}

	static Bill bill(String id, Member u) {
		for (Bill b : orders)
			if (b.orderid.equals(id)) {
				if (u != null && b.owner != u) throw new Fail("order.info.access.denied");
				return b;
			}
		throw new Fail("order.found.no");
	}

	static Bill unpaid(String id, Member u) {
		Bill b = bill(id, u);
		if (b.step != 1) throw new Fail("order.payment.overdue");
		return b;
	}

	static void step(Bill b, int step) {
		b.step = step;
		b.times[step - 1] = System.currentTimeMillis();
		b.process = PROCESS[step - 1];
		b.processName = STEPS[step - 1];
	}

	static Cut cut(String flag, String amount, boolean enable, String desc) {
		Cut c = new Cut();
		c.flag = flag;
		c.cut = amount;
		c.enable = enable;
		c.desc = desc;
		return c;
	}

	static Map<String, Object> page(List<?> all, String pageParam) {
		int pageall = Math.max(1, (all.size() + perpage - 1) / perpage);
		int page = Math.min(Math.max(1, pageParam == null || pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam)), pageall);
		List<?> list = all.subList(Math.min((page - 1) * perpage, all.size()), Math.min(page * perpage, all.size()));
		return map("list", list, "count", new Count(page, pageall, perpage, all.size(), page < pageall));
	}

	/** Whether now is within "HH:mm-HH:mm". */
	static boolean open(String tradeTime) {
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		String[] t = tradeTime.split("-");
		return now.compareTo(t[0]) >= 0 && now.compareTo(t[1]) < 0;
	}

	/** Metres from lat,lng to the seller. */
	static double distance(String lat, String lng, JsonObject s) {
		double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(Double.parseDouble(str(s, "latitude")));
		double dLng = Math.toRadians(Double.parseDouble(str(s, "longitude")) - Double.parseDouble(lng));
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static String need(Map<String, String> p, String key) {
		String v = p.get(key);
		if (v == null || v.isEmpty()) throw new Fail("params.item.missing");
		return v;
	}

	static String str(JsonElement o, String key) {
		JsonElement v = o.getAsJsonObject().get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	static BigDecimal dec(String s) {
		return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
	}

	static String money(BigDecimal d) {
		return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A new captcha for this token, recorded and logged, as a PNG that shows it. */
	static byte[] captchaPng(String token) {
		lastCaptcha = String.format("%04d", RANDOM.nextInt(10000));
		captchas.put(token, lastCaptcha);
		log("captcha for token " + token + ": " + lastCaptcha);
		return png(80, 30, Color.WHITE, lastCaptcha);
	}

	static byte[] png(int w, int h, Color color, String text) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, w, h);
		if (text != null) {
			g.setColor(Color.BLACK);
			g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
			g.drawString(text, 12, 22);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static void log(String line) {
		System.out.println("[shop stand-in] " + line);
	}
}
