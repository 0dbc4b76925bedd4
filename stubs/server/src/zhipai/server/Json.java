package zhipai.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Reply shapes the app reads. */
final class Json {
	static final String OK = "000000";

	/** A save that worked: the app checks errCode 0/000000 and shows errMsg. */
	static JSONObject ok(String msg) {
		JSONObject reply = new JSONObject();
		reply.put("errCode", OK);
		reply.put("errMsg", msg);
		return reply;
	}

	static JSONObject err(String code, String msg) {
		JSONObject reply = new JSONObject();
		reply.put("errCode", code);
		reply.put("errMsg", msg);
		return reply;
	}

	/** One page of a list, with the paging flags the app reads. */
	static JSONObject page(List<JSONObject> all, Req req) {
		int number = req.pageNumber();
		int size = req.pageSize();
		int total = all.size();
		int pages = total == 0 ? 0 : (total + size - 1) / size;
		int from = Math.min(total, (number - 1) * size);
		int to = Math.min(total, from + size);
		JSONArray list = new JSONArray();
		for (JSONObject item : all.subList(from, to)) {
			list.add(copy(item));
		}
		JSONObject page = new JSONObject();
		page.put("list", list);
		page.put("pageNumber", number);
		page.put("pageSize", size);
		page.put("size", list.size());
		page.put("total", total);
		page.put("pages", pages);
		page.put("isFirstPage", number == 1);
		page.put("isLastPage", number >= pages);
		page.put("hasPreviousPage", number > 1);
		page.put("hasNextPage", number < pages);
		return page;
	}

	static JSONArray array(List<JSONObject> all) {
		JSONArray array = new JSONArray();
		for (JSONObject item : all) {
			array.add(copy(item));
		}
		return array;
	}

	static JSONObject copy(JSONObject item) {
		return item == null ? null : JSONObject.parseObject(item.toJSONString());
	}

	/** Copies the body's fields into a record, leaving out the request-only ones. */
	static void merge(JSONObject record, JSONObject body, String... skip) {
		for (String key : body.keySet()) {
			boolean skipped = "cmd".equals(key);
			for (String s : skip) {
				skipped |= s.equals(key);
			}
			if (!skipped && body.get(key) != null) {
				record.put(key, body.get(key));
			}
		}
	}

	/** Copies only the named fields that the body carries. */
	static void mergeOnly(JSONObject record, JSONObject body, String... keys) {
		for (String key : keys) {
			if (body.get(key) != null) {
				record.put(key, body.get(key));
			}
		}
	}

	static boolean contains(String text, String keyword) {
		return text != null && text.contains(keyword);
	}
}
