package zhipai.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request: the query parameters and, for a POST, the JSON body; body values win. */
final class Req {
	final String method;
	final Map<String, String> query = new HashMap<>();
	final JSONObject body;

	Req(String method, String rawQuery, String bodyText) {
		this.method = method;
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq <= 0) {
					continue;
				}
				query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
		String text = bodyText == null ? "" : bodyText.trim();
		body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	boolean has(String key) {
		return body.get(key) != null || (query.get(key) != null && !query.get(key).isEmpty());
	}

	String str(String key) {
		Object value = body.get(key);
		if (value == null) {
			value = query.get(key);
		}
		return value == null ? null : String.valueOf(value);
	}

	String str(String key, String fallback) {
		String value = str(key);
		return value == null ? fallback : value;
	}

	long lng(String key) {
		String value = str(key);
		if (value == null || value.trim().isEmpty() || "null".equals(value)) {
			return 0;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(value.trim());
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	int num(String key) {
		return (int) lng(key);
	}

	int pageNumber() {
		return Math.max(1, num("pageNumber"));
	}

	int pageSize() {
		int size = num("pageSize");
		return size <= 0 ? 10 : size;
	}
}
