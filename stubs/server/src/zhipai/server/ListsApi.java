package zhipai.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** The fixed lists: areas, businesses, functions (two levels each), parameters, labels, banners. */
final class ListsApi {

	static void register(StandInServer server) {
		Store store = server.store;
		tree(server, store, "areas", "areaId", "areas", "/api/area/all", "/api/area/topLeveAreas",
				"/api/area/children", "areaId");
		tree(server, store, "businesses", "businessId", "business", "/api/bussiness/getAllBusiness",
				"/api/bussiness/topLeveBusiness", "/api/bussiness/getChildren", "businessId");
		tree(server, store, "functions", "functionId", "functions", "/api/functions/getAllFunctions",
				"/api/functions/topLeveFunctions", "/api/functions/getChildren", "functionsId");
		server.route("/api/paraDetail/getAllParaDetail", r -> Json.array(store.table("paraDetail")));
		server.route("/api/sysLabel/queryUserLabel", r -> Json.array(store.table("labels")));
		server.route("/api/adv/banner", r -> Json.array(store.table("banners")));
	}

	/**
	 * all: the whole two-level tree; top: the first level without children; children: the second
	 * level under the parent given by parentParam (all of it when none is given).
	 */
	private static void tree(StandInServer server, Store store, String table, String idKey, String childKey,
			String all, String top, String children, String parentParam) {
		server.route(all, r -> Json.array(store.table(table)));
		server.route(top, r -> {
			JSONArray reply = new JSONArray();
			for (JSONObject row : store.table(table)) {
				JSONObject copy = Json.copy(row);
				copy.remove(childKey);
				reply.add(copy);
			}
			return reply;
		});
		server.route(children, r -> {
			long parent = r.has(parentParam) ? r.lng(parentParam) : r.lng("parentId");
			JSONArray reply = new JSONArray();
			List<JSONObject> rows = store.table(table);
			for (JSONObject row : rows) {
				if (parent == 0 || row.getLongValue(idKey) == parent) {
					for (Object child : row.getJSONArray(childKey)) {
						JSONObject copy = Json.copy((JSONObject) child);
						copy.put("parentId", row.getLongValue(idKey));
						reply.add(copy);
					}
				}
			}
			return reply;
		});
	}
}
