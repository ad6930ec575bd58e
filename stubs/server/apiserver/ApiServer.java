package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Replacement for the app's HTTP backend, which cannot be had: one process on 127.0.0.1 answering
 * POSTs at /index.php/Home/Controller/action from in-memory state seeded from seed.json, and
 * serving images under /Uploads/.
 */
public class ApiServer {
	private static final String HOME = "/index.php/Home/";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	public static File uploadDir;

	public final Store db;
	private final Map<String, Action> actions = new HashMap<String, Action>();
	private final HttpServer http;

	private ApiServer(int port) throws IOException {
		db = new Store(seed());
		if (uploadDir == null) {
			uploadDir = Files.createTempDirectory("uploads").toFile();
		}
		register();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		http.setExecutor(Executors.newSingleThreadExecutor());
		http.createContext("/", this::serve);
	}

	public static ApiServer start(int port) throws IOException {
		ApiServer s = new ApiServer(port);
		s.http.start();
		return s;
	}

	private void register() {
		CityApi.register(this);
		ShopApi.register(this);
		GoodsApi.register(this);
		InfoApi.register(this);
		UserApi.register(this);
		OwnerApi.register(this);
	}

	/** Back to the seed state and the endpoints' own handlers. */
	public void reset() throws IOException {
		db.data = seed();
		register();
	}

	private static JsonObject seed() throws IOException {
		String seed = System.getProperty("seed", "stubs/server/seed.json");
		return JsonParser.parseString(new String(Files.readAllBytes(new File(seed).toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
	}

	public void stop() {
		http.stop(0);
	}

	public void on(String path, Action a) {
		actions.put(path, a);
	}

	private void serve(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			if (path.startsWith("/Uploads/")) {
				image(x, path);
				return;
			}
			Action a = path.startsWith(HOME) ? actions.get(path.substring(HOME.length())) : null;
			if (a == null) {
				reply(x, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object out = a.handle(request(x, path));
			if (out instanceof Raw) {
				reply(x, 200, ((Raw) out).contentType, ((Raw) out).body.getBytes(StandardCharsets.UTF_8));
			} else {
				reply(x, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Req request(HttpExchange x, String path) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		File file = null;
		String query = x.getRequestURI().getRawQuery();
		if (query != null) {
			form(query, params);
		}
		byte[] body = readAll(x.getRequestBody());
		String type = x.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			file = multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
		} else {
			form(new String(body, StandardCharsets.UTF_8), params);
		}
		return new Req(path, params, file);
	}

	private static void form(String text, Map<String, String> params) {
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Reads the fields of a multipart body into params; returns the file part, saved. */
	private static File multipart(byte[] body, String boundary, Map<String, String> params) throws IOException {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		File file = null;
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			String name = attr(headers, "name");
			String filename = attr(headers, "filename");
			if (filename != null) {
				String safe = System.currentTimeMillis() + "_" + new File(filename).getName().replaceAll("[^A-Za-z0-9._-]", "");
				file = new File(uploadDir, safe);
				Files.write(file.toPath(), value.getBytes(StandardCharsets.ISO_8859_1));
			} else if (name != null) {
				params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return file;
	}

	private static String attr(String headers, String key) {
		int i = headers.indexOf(" " + key + "=\"");
		if (i < 0) {
			i = headers.indexOf(";" + key + "=\"");
		}
		return i < 0 ? null : headers.substring(i + key.length() + 3, headers.indexOf('"', i + key.length() + 3));
	}

	/** Uploaded files under /Uploads/up/, plain placeholder pictures under /Uploads/seed/. */
	private static void image(HttpExchange x, String path) throws IOException {
		if (path.startsWith("/Uploads/up/")) {
			File f = new File(uploadDir, new File(path).getName());
			if (f.isFile()) {
				reply(x, 200, "image/png", Files.readAllBytes(f.toPath()));
				return;
			}
		} else if (path.startsWith("/Uploads/seed/")) {
			BufferedImage img = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
			Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
			for (int y = 0; y < img.getHeight(); y++) {
				for (int i = 0; i < img.getWidth(); i++) {
					img.setRGB(i, y, c.getRGB());
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			reply(x, 200, "image/png", out.toByteArray());
			return;
		}
		reply(x, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length);
		OutputStream out = x.getResponseBody();
		out.write(body);
		out.close();
	}

	public static JsonObject status(String status, String content) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("content", content);
		return o;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		start(port);
		System.out.println("API replacement listening on http://127.0.0.1:" + port);
	}
}
