/*
 * Stand-in for the app's server (the /Apps123/*.action back end), written for this project;
 * used by the start run and the tests. Plain JDK only (com.sun.net.httpserver).
 *
 * Every action is POST (or GET) /Apps123/<name>.action with form-urlencoded UTF-8 parameters
 * (body and/or query string); the answer is exactly "apps123callback(" + json + ")".
 * All data comes from stubs/server/data.json (relative to the working directory); "{server}"
 * in it is replaced by "http://<Host header>". Images are served from stubs/images/.
 */
package cn.tormerio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Apps123Server {
	static final Path DATA_FILE = Paths.get("stubs", "server", "data.json");
	static final Path IMAGE_DIR = Paths.get("stubs", "images");
	static final int PAGE_SIZE = 10;

	private static HttpServer server;
	private static Map<String, Object> data;
	/** token -> appointments (oldest first) */
	private static final Map<String, List<Map<String, Object>>> appointments = new HashMap<>();
	private static int lastId;
	private static int lastOrder;

	private Apps123Server() {
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18123;
		ensureStarted(port);
		System.out.println("Apps123 stub server on http://127.0.0.1:" + port + "/Apps123/");
		new CountDownLatch(1).await();
	}

	/** Starts the server on 127.0.0.1:port once per JVM (daemon threads); no-op when already started. */
	public static synchronized void ensureStarted(int port) {
		if (server != null) {
			return;
		}
		if (data == null) {
			reset();
		}
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			s.createContext("/", Apps123Server::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "apps123-stub");
				t.setDaemon(true);
				return t;
			}));
			// the dispatcher thread inherits the daemon flag of the thread calling start()
			Thread starter = new Thread(s::start, "apps123-stub-start");
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

	/** Reloads the data file and forgets all stored appointments and order numbers. */
	@SuppressWarnings("unchecked")
	public static synchronized void reset() {
		try {
			data = (Map<String, Object>) new Json(new String(Files.readAllBytes(DATA_FILE), UTF_8)).parse();
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read " + DATA_FILE.toAbsolutePath(), e);
		}
		appointments.clear();
		lastId = 0;
		lastOrder = 0;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/images/")) {
				String name = path.substring("/images/".length());
				Path file = IMAGE_DIR.resolve(name);
				if (name.matches("[A-Za-z0-9_-]+\\.png") && Files.isRegularFile(file)) {
					send(ex, 200, "image/png", Files.readAllBytes(file));
				} else {
					send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF_8));
				}
				return;
			}
			Object answer = null;
			if (path.startsWith("/Apps123/") && path.endsWith(".action")) {
				Map<String, String> p = new HashMap<>();
				parseForm(ex.getRequestURI().getRawQuery(), p);
				parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
				answer = answer(path.substring("/Apps123/".length(), path.length() - ".action".length()), p);
			}
			if (answer == null) {
				send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF_8));
				return;
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null || host.isEmpty()) {
				host = "127.0.0.1:" + ex.getLocalAddress().getPort();
			}
			String json = Json.write(answer).replace("{server}", "http://" + host);
			send(ex, 200, "text/plain; charset=utf-8", ("apps123callback(" + json + ")").getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	private static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
		}
	}

	/** The JSON answer of an action, or null for an unknown action. */
	private static synchronized Object answer(String action, Map<String, String> p) {
		switch (action) {
			case "tabs_getAdvertisement":
				return data.get("advertisements");
			case "tabs_getHomePage":
				return object("picArry", data.get("homePics"));
			case "tabs_getSMSSubscribe":
				return object("picUrl", data.get("smsPicUrl"));
			case "tabs_getSMSBranchInfoList":
				return data.get("smsShops");
			case "tabs_getSMSBranchInfoByPage":
				return page(list(data.get("smsShops")), p.get("current"));
			case "tabs_addSMSEnquiryAppointment":
				return addAppointment(p);
			case "tabs_saveAppOrderTaXiTa":
				return saveOrder(p);
			case "tabs_getSMSEnquiryAppointByPage":
				return appointmentPage(p);
			case "tabs_getGeoByCustomizeTabId":
				return data.get("geo");
			case "tabs_getBranchSearchRange":
				return data.get("branchSearchRange");
			case "tabs_getBranchInfoList":
				return branches(p);
			default:
				return null;
		}
	}

	private static Map<String, Object> addAppointment(Map<String, String> p) {
		String token = p.get("token");
		if (token == null || empty(p.get("contactName")) || empty(p.get("mobilePhone"))) {
			return object("isSuccess", 0);
		}
		String tab = p.getOrDefault("customizeTabId", "");
		Map<?, ?> pay = (Map<?, ?>) ((Map<?, ?>) data.get("payTabs")).get(tab);
		String isPay = pay == null ? "0" : String.valueOf(pay.get("isPayVersion"));
		String money = pay == null ? "0" : String.valueOf(pay.get("payMoney"));
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("id", String.valueOf(++lastId));
		a.put("orderNO", "");
		a.put("totalMoney", money);
		a.put("payStatus", "0");
		a.put("customizeTabId", tab);
		for (String k : new String[] {"message", "appointTime", "mobilePhone", "contactName", "branchInfoId"}) {
			a.put(k, p.getOrDefault(k, ""));
		}
		appointments.computeIfAbsent(token, k -> new ArrayList<>()).add(a);
		Map<String, Object> r = object("isSuccess", 1);
		r.put("id", a.get("id"));
		r.put("payMoney", money);
		r.put("isPayVersion", isPay);
		return r;
	}

	private static Map<String, Object> saveOrder(Map<String, String> p) {
		String orderNo = "NO" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
				+ String.format("%04d", ++lastOrder);
		List<String> ids = List.of(p.getOrDefault("productIds", "").split(","));
		for (List<Map<String, Object>> list : appointments.values()) {
			for (Map<String, Object> a : list) {
				if (ids.contains(a.get("id"))) {
					a.put("orderNO", orderNo);
				}
			}
		}
		return object("orderNO", orderNo);
	}

	private static Map<String, Object> appointmentPage(Map<String, String> p) {
		String tab = p.getOrDefault("customizeTabId", "");
		List<Object> mine = new ArrayList<>();
		for (Map<String, Object> a : appointments.getOrDefault(p.getOrDefault("token", ""), Collections.emptyList())) {
			if (tab.equals(a.get("customizeTabId"))) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String k : new String[] {"id", "orderNO", "totalMoney", "payStatus"}) {
					row.put(k, a.get(k));
				}
				mine.add(row);
			}
		}
		Collections.reverse(mine);
		return page(mine, p.get("current"));
	}

	private static List<Object> branches(Map<String, String> p) {
		List<Object> all = list(data.get("branches"));
		String disId = p.get("disId");
		Double lat = number(p.get("latitude")), lng = number(p.get("longitude")), range = number(p.get("searchRange"));
		boolean byDistrict = !empty(disId);
		boolean byDistance = !byDistrict && lat != null && lng != null && range != null;
		List<Object> out = new ArrayList<>();
		for (Object o : all) {
			Map<?, ?> b = (Map<?, ?>) o;
			if (byDistrict && !disId.equals(b.get("disId"))) {
				continue;
			}
			if (byDistance && distanceKm(lat, lng, Double.parseDouble((String) b.get("latitude")),
					Double.parseDouble((String) b.get("longitude"))) > range) {
				continue;
			}
			out.add(b);
		}
		return out;
	}

	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	private static Map<String, Object> page(List<Object> items, String current) {
		Double n = number(current);
		int page = n == null || n < 1 ? 1 : n.intValue();
		int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
		Map<String, Object> r = object("current", page);
		r.put("pageList", new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE))));
		return r;
	}

	private static Map<String, Object> object(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put(key, value);
		return m;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Object o) {
		return (List<Object>) o;
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static Double number(String s) {
		try {
			return empty(s) ? null : Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Minimal JSON reader (objects, arrays, strings, numbers, true/false/null) and writer. */
	static final class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object parse() {
			Object v = value();
			skip();
			if (i != s.length()) {
				throw error("trailing characters");
			}
			return v;
		}

		private Object value() {
			skip();
			if (i >= s.length()) {
				throw error("unexpected end");
			}
			char c = s.charAt(i);
			if (c == '{') {
				i++;
				Map<String, Object> m = new LinkedHashMap<>();
				if (!eat('}')) {
					do {
						skip();
						String k = string();
						expect(':');
						m.put(k, value());
					} while (eat(','));
					expect('}');
				}
				return m;
			}
			if (c == '[') {
				i++;
				List<Object> l = new ArrayList<>();
				if (!eat(']')) {
					do {
						l.add(value());
					} while (eat(','));
					expect(']');
				}
				return l;
			}
			if (c == '"') {
				return string();
			}
			for (String w : new String[] {"true", "false", "null"}) {
				if (s.startsWith(w, i)) {
					i += w.length();
					return w.equals("null") ? null : Boolean.valueOf(w);
				}
			}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			String num = s.substring(start, i);
			if (num.isEmpty()) {
				throw error("unexpected character");
			}
			return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
		}

		private String string() {
			expect('"');
			StringBuilder b = new StringBuilder();
			while (true) {
				if (i >= s.length()) {
					throw error("unterminated string");
				}
				char c = s.charAt(i++);
				if (c == '"') {
					return b.toString();
				}
				if (c != '\\') {
					b.append(c);
					continue;
				}
				char e = s.charAt(i++);
				switch (e) {
					case 'n': b.append('\n'); break;
					case 't': b.append('\t'); break;
					case 'r': b.append('\r'); break;
					case 'b': b.append('\b'); break;
					case 'f': b.append('\f'); break;
					case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
					default: b.append(e);
				}
			}
		}

		private void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		private boolean eat(char c) {
			skip();
			if (i < s.length() && s.charAt(i) == c) {
				i++;
				return true;
			}
			return false;
		}

		private void expect(char c) {
			if (!eat(c)) {
				throw error("expected '" + c + "'");
			}
		}

		private IllegalArgumentException error(String what) {
			return new IllegalArgumentException("JSON: " + what + " at offset " + i);
		}

		static String write(Object v) {
			StringBuilder b = new StringBuilder();
			write(b, v);
			return b.toString();
		}

		private static void write(StringBuilder b, Object v) {
			if (v instanceof Map) {
				b.append('{');
				String sep = "";
				for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
					b.append(sep);
					write(b, String.valueOf(e.getKey()));
					b.append(':');
					write(b, e.getValue());
					sep = ",";
				}
				b.append('}');
			} else if (v instanceof List) {
				b.append('[');
				String sep = "";
				for (Object o : (List<?>) v) {
					b.append(sep);
					write(b, o);
					sep = ",";
				}
				b.append(']');
			} else if (v instanceof String) {
				b.append('"');
				for (char c : ((String) v).toCharArray()) {
					if (c == '"' || c == '\\') {
						b.append('\\').append(c);
					} else if (c < 0x20) {
						b.append(String.format("\\u%04x", (int) c));
					} else {
						b.append(c);
					}
				}
				b.append('"');
			} else {
				b.append(v); // numbers, booleans, null
			}
		}
	}
}
