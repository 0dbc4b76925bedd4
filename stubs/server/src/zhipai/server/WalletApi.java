package zhipai.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The wallet: each user's balance (jobyuanTotal), the records of recharges (jobyuanType 20),
 * consumption (30) and gifts (10), and recharge orders. An order is priced from the price list
 * (moneyTypes) and answered with what the payment app needs: Alipay's payInfo, or WeChat's signed
 * prepay fields. It stays unpaid: no payment reaches the stand-in, so a recharge never changes the
 * balance.
 */
final class WalletApi {
	private static final String WX_APP_ID = "wxstandin0000001";
	private static final String WX_PARTNER_ID = "1900000001";
	private static final String WX_MERCHANT_KEY = "standinmerchantkey";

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
				List<JSONObject> prices = store.where("moneyTypes", t -> t.getIntValue("jobMoney") == r.num("free"));
				if (prices.isEmpty()) {
					return Json.err("600002", "充值金额无效");
				}
				JSONObject order = new JSONObject();
				order.put("orderNo", "ZP" + store.newId());
				order.put("cmId", cmId);
				order.put("free", r.num("free"));
				order.put("trueMoney", prices.get(0).getIntValue("trueMoney"));
				order.put("channelName", r.str("channelName", ""));
				order.put("state", "unpaid");
				order.put("createTime", now);
				JSONObject reply = Json.ok("订单已创建，等待支付");
				reply.put("orderNo", order.getString("orderNo"));
				reply.put("free", order.getIntValue("free"));
				if ("微信".equals(order.getString("channelName"))) {
					reply.putAll(prepay(order));
				} else {
					// This payInfo carries only the order number, subject and fee, with no
					// partner, seller or sign fields, while the order string that Alipay's app SDK
					// takes must be signed.
					reply.put("payInfo", "out_trade_no=\"" + order.getString("orderNo") + "\"&subject=\"" + order.getIntValue("free")
							+ "职元\"&total_fee=\"" + order.getIntValue("trueMoney") + "\"");
				}
				order.putAll(reply);
				store.table("payOrders").add(order);
				return reply;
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

	/** WeChat's prepay fields for an order, signed as WeChat signs them: MD5 of the sorted fields and the merchant key. */
	private static JSONObject prepay(JSONObject order) {
		TreeMap<String, Object> fields = new TreeMap<>();
		fields.put("appid", WX_APP_ID);
		fields.put("partnerid", WX_PARTNER_ID);
		// The prepayid is made from the order number; WeChat Pay issues a real prepay id only in
		// reply to its unified-order call.
		fields.put("prepayid", "wx" + order.getString("orderNo"));
		fields.put("package", "Sign=WXPay");
		fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
		fields.put("timestamp", String.valueOf(order.getLongValue("createTime") / 1000));
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			text.append(field.getKey()).append('=').append(field.getValue()).append('&');
		}
		text.append("key=").append(WX_MERCHANT_KEY);
		try {
			StringBuilder sign = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
				sign.append(String.format("%02X", b));
			}
			fields.put("sign", sign.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		return new JSONObject(fields);
	}
}
