package zhipai.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the ZhiPai back end, which can't be had: the JDK's HTTP server answering the app's
 * /api/... requests (JSON) from an in-memory store filled from seed.json and from what the app
 * sends, plus the TCP upload port (HTTP port + 1) that VideoUploadTask and UploadPicTask speak.
 * Uploaded files are served back under /files/<cmId>/<name>, and at the picture host's path
 * /<province>/<city>/<cmId>/<name> (e.g. /0000/0000/...); the app package under /download/.
 * SMS codes are printed on the console (the SMS gateway is a device).
 *
 * Standalone: java ... zhipai.server.StandInServer [httpPort] (or -Dstandin.port=; default 8080).
 */
public class StandInServer {
	private final HttpServer http;
	private final UploadPort uploadPort;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Map<String, Function<Req, Object>> routes = new HashMap<>();
	final Store store;

	private StandInServer(int httpPort) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
		int port = http.getAddress().getPort();
		store = new Store("http://127.0.0.1:" + port);
		try {
			uploadPort = new UploadPort(store, port + 1);
		} catch (IOException e) {
			http.stop(0);
			throw e;
		}
		AccountApi.register(this);
		ListsApi.register(this);
		JobsApi.register(this);
		ResumeApi.register(this);
		VideoApi.register(this);
		MessageApi.register(this);
		WalletApi.register(this);
		http.createContext("/", this::serve);
		http.setExecutor(executor);
	}

	/** Starts the server on httpPort (0 = a free port) and its upload port on httpPort + 1. */
	public static StandInServer start(int httpPort) {
		IOException last = null;
		for (int attempt = 0; attempt < 20; attempt++) {
			try {
				StandInServer server = new StandInServer(httpPort);
				server.uploadPort.start();
				server.http.start();
				return server;
			} catch (IOException e) {
				// with port 0 the upload port (HTTP port + 1) may be taken: try another port
				last = e;
				if (httpPort != 0) {
					break;
				}
			}
		}
		throw new IllegalStateException("stand-in server did not start", last);
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	/** "http://127.0.0.1:port", the value for the app's serverAddress setting. */
	public String address() {
		return store.base;
	}

	public void stop() {
		http.stop(0);
		uploadPort.stop();
		executor.shutdownNow();
	}

	/** The last SMS code sent to a phone number, as the phone would show it. */
	public String smsCode(String mobile) {
		synchronized (store) {
			return store.smsCodes.get(mobile);
		}
	}

	/** A file that arrived over the upload port, or null. */
	public byte[] uploadedFile(long cmId, String name) {
		synchronized (store) {
			return store.uploads.get(cmId + "/" + name);
		}
	}

	/** Publishes a new app version for /api/system/appUpdateC and /download/. */
	public void publishApp(String version, byte[] apk) {
		synchronized (store) {
			store.appVersion = version;
			store.apk = apk;
		}
	}

	/**
	 * A company posts one more position like a stored one under a new name (the companies' side of the
	 * back end); it is refreshed before every other, so it lists last.
	 */
	public void postPosition(long likePositionId, String positionName) {
		synchronized (store) {
			long oldest = Long.MAX_VALUE;
			for (com.alibaba.fastjson.JSONObject row : store.table("positions")) {
				oldest = Math.min(oldest, row.getLongValue("refreshTime"));
			}
			com.alibaba.fastjson.JSONObject position = Json.copy(store.one("positions", "positionId", likePositionId));
			position.put("positionId", store.newId());
			position.put("positionName", positionName);
			position.put("refreshTime", oldest - 1000);
			store.table("positions").add(position);
		}
	}

	/**
	 * One more contest player (the other users' side of the back end): a new user named playerName
	 * posts a passed, public video like a stored one, titled videoTitle, that has had `likes` likes; it
	 * is older than every other, so it lists last among the newest-first. Returns the new videoId.
	 */
	public long postContestVideo(long likeVideoId, String playerName, String videoTitle, int likes) {
		synchronized (store) {
			com.alibaba.fastjson.JSONObject video = Json.copy(store.one("cmVideos", "videoId", likeVideoId));
			com.alibaba.fastjson.JSONObject player = Json.copy(store.one("customers", "cmId", video.getLongValue("cmId")));
			long oldest = Long.MAX_VALUE;
			for (com.alibaba.fastjson.JSONObject row : store.table("cmVideos")) {
				oldest = Math.min(oldest, row.getLongValue("createTime"));
			}
			player.put("cmId", store.newId());
			player.put("loginName", "player" + player.getLongValue("cmId"));
			player.put("mobilephone", "");
			player.put("trueName", playerName);
			player.put("nickName", playerName);
			store.table("customers").add(player);
			video.put("videoId", store.newId());
			video.put("cmId", player.getLongValue("cmId"));
			video.put("videoTitle", videoTitle);
			video.put("videoSocial", likes);
			video.put("ifQrcodeVideo", 1);
			video.put("qrcodeMainVideo", 1);
			video.put("createTime", oldest - 1000);
			store.table("cmVideos").add(video);
			return video.getLongValue("videoId");
		}
	}

	/** The store's record of a user, for checks. */
	public com.alibaba.fastjson.JSONObject customer(long cmId) {
		synchronized (store) {
			return store.one("customers", "cmId", cmId);
		}
	}

	/** The recharge orders a user's recharges created (state "unpaid" until a payment arrives), for checks. */
	public java.util.List<com.alibaba.fastjson.JSONObject> payOrders(long cmId) {
		synchronized (store) {
			return store.where("payOrders", o -> o.getLongValue("cmId") == cmId);
		}
	}

	void route(String path, Function<Req, Object> handler) {
		routes.put(path, handler);
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = readAll(exchange.getRequestBody());
			// the picture host's /<province>/<city>/<cmId>/<name>: the uploaded picture
			String file = path.startsWith("/files/") ? path.substring(7)
					: path.matches("/\\d{4}/\\d{4}/\\d+/[^/]+") ? path.substring(11) : null;
			if (file != null || path.startsWith("/download/")) {
				byte[] data;
				synchronized (store) {
					data = file != null ? store.file(file) : store.apk;
				}
				send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data,
						path.startsWith("/download/") ? "application/vnd.android.package-archive"
								: "application/octet-stream");
				return;
			}
			int api = path.indexOf("/api/");
			Function<Req, Object> handler = api < 0 ? null : routes.get(path.substring(api));
			String text;
			if (handler == null) {
				text = JSON.toJSONString(Json.err("404", "没有这个接口: " + path));
			} else {
				Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
						new String(body, StandardCharsets.UTF_8));
				synchronized (store) {
					text = JSON.toJSONString(handler.apply(req), SerializerFeature.DisableCircularReferenceDetect);
				}
			}
			send(exchange, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		} catch (RuntimeException e) {
			e.printStackTrace();
			String text = JSON.toJSONString(Json.err("500", "服务器错误"));
			send(exchange, 500, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] data, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
		StandInServer server = start(port);
		System.out.println("[stand-in] ZhiPai back end on " + server.address()
				+ " (upload port " + (server.httpPort() + 1) + ")");
		System.out.println("[stand-in] set the app's serverAddress to " + server.address());
	}
}
