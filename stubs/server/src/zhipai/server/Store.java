package zhipai.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's data: tables of JSON records filled from seed.json (its "{base}" placeholders
 * become this server's address) and from what the app sends. Callers hold the store's lock.
 */
final class Store {
	/** A 1x1 PNG served for the seed's pictures. */
	private static final byte[] PIXEL = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

	final String base;
	final Map<String, List<JSONObject>> tables = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	String appVersion;
	byte[] apk;
	private long nextId = 900000;

	Store(String base) {
		this.base = base;
		String text;
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			if (in == null) {
				throw new IllegalStateException("seed.json is not on the class path");
			}
			text = new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		JSONObject seed = JSON.parseObject(text.replace("{base}", base));
		for (String name : seed.keySet()) {
			Object value = seed.get(name);
			if (value instanceof JSONArray) {
				List<JSONObject> rows = new ArrayList<>();
				for (Object row : (JSONArray) value) {
					rows.add((JSONObject) row);
				}
				tables.put(name, rows);
			}
		}
		JSONObject app = seed.getJSONObject("app");
		appVersion = app.getString("version");
		apk = ("ZhiPai " + appVersion + " (stand-in package)").getBytes(StandardCharsets.UTF_8);
	}

	List<JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	JSONObject one(String table, String key, long id) {
		for (JSONObject row : table(table)) {
			if (row.getLongValue(key) == id) {
				return row;
			}
		}
		return null;
	}

	List<JSONObject> where(String table, Predicate<JSONObject> test) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject row : table(table)) {
			if (test.test(row)) {
				rows.add(row);
			}
		}
		return rows;
	}

	boolean remove(String table, String key, long id) {
		return table(table).removeIf(row -> row.getLongValue(key) == id);
	}

	long newId() {
		return ++nextId;
	}

	/** Newest first by the given time field. */
	static List<JSONObject> newestFirst(List<JSONObject> rows, String field) {
		rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue(field)).reversed());
		return rows;
	}

	/** The description of a para_detail value, e.g. WANTPOST 2. */
	String paramDesc(String name, int value) {
		for (JSONObject row : table("paraDetail")) {
			if (name.equals(row.getString("paramName")) && row.getIntValue("paramValue") == value) {
				return row.getString("paramDesc");
			}
		}
		return "";
	}

	/** Name of a second-level area (city) or a top-level one (province). */
	String areaName(int areaId) {
		for (JSONObject top : table("areas")) {
			if (top.getIntValue("areaId") == areaId) {
				return top.getString("areaName");
			}
			for (Object sub : top.getJSONArray("areas")) {
				if (((JSONObject) sub).getIntValue("areaId") == areaId) {
					return ((JSONObject) sub).getString("areaName");
				}
			}
		}
		return "";
	}

	/** The top-level function of a function id (itself when it is top-level). */
	int topFunction(int functionId) {
		for (JSONObject top : table("functions")) {
			if (top.getIntValue("functionId") == functionId) {
				return functionId;
			}
			for (Object sub : top.getJSONArray("functions")) {
				if (((JSONObject) sub).getIntValue("functionId") == functionId) {
					return top.getIntValue("functionId");
				}
			}
		}
		return functionId;
	}

	String fileUrl(long cmId, String name) {
		return base + "/files/" + cmId + "/" + name;
	}

	byte[] file(String path) {
		if (path.startsWith("seed/")) {
			return PIXEL;
		}
		return uploads.get(path);
	}

	/** A user's record without the password, as the app may see it. */
	JSONObject publicCustomer(JSONObject customer) {
		JSONObject copy = Json.copy(customer);
		copy.remove("password");
		return copy;
	}
}
