package zhipai.server;

import com.alibaba.fastjson.JSONObject;
/**
 * The wallet: each user's balance (jobyuanTotal), the records of recharges (jobyuanType 20),
 * consumption (30) and gifts (10), and recharge orders. An order stays unpaid: no payment reaches
 * the stand-in, so a recharge never changes the balance.
 */
final class WalletApi {

	static void register(StandInServer server) {
		Store store = server.store;
		server.route("/api/account/queryAccount", r -> {
			JSONObject account = store.one("accounts", "cmId", r.lng("cmId"));
			return account == null ? Json.err("600001", "账户不存在") : account;
		});
		server.route("/api/jobyuan/queryJobyuanRecord", r -> Json.page(Store.newestFirst(store.where("jobyuanRecords",
				j -> j.getLongValue("cmId") == r.lng("cmId") && j.getIntValue("jobyuanType") == r.num("jobyuanType")),
				"createTime"), r));
		server.route("/api/jobyuan/saveJobyuanRecord", r -> {
			long cmId = r.lng("cmId");
			if (store.one("accounts", "cmId", cmId) == null) {
				return Json.err("600001", "账户不存在");
			}
			long now = System.currentTimeMillis();
			if (r.num("jobyuanType") == 20) {
				JSONObject order = new JSONObject();
				order.put("orderNo", "ZP" + store.newId());
				order.put("cmId", cmId);
				order.put("free", r.num("free"));
				order.put("channelName", r.str("channelName", ""));
				order.put("state", "unpaid");
				order.put("createTime", now);
				store.table("payOrders").add(order);
				return Json.ok("订单已创建，等待支付");
			}
			JSONObject record = new JSONObject();
			record.put("id", store.newId());
			record.put("cmId", cmId);
			record.put("jobyuanType", r.num("jobyuanType"));
			record.put("value", String.valueOf(r.num("free")));
			record.put("type", r.num("jobyuanType") == 30 ? "消费" : "赠送");
			record.put("time", now);
			record.put("jobyuanDetail", record.getString("type") + r.num("free") + "职元");
			record.put("createTime", now);
			store.table("jobyuanRecords").add(record);
			return Json.ok("保存成功");
		});
		server.route("/api/pay/getPayInfo", r -> Json.page(store.table("moneyTypes"), r));
	}
}
