package zhipai.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** System messages and position invitations (approve 2) and refusals (approve 1) for a user. */
final class MessageApi {

	static void register(StandInServer server) {
		Store store = server.store;
		server.route("/api/userMessage/queryUserMessageById", r -> Json.page(Store.newestFirst(
				store.where("userMessages", m -> m.getLongValue("cmId") == r.lng("cmId")), "createTime"), r));
		server.route("/api/userMessage/saveUserMessage", r -> {
			List<JSONObject> messages = store.where("userMessages", m -> m.getLongValue("cmId") == r.lng("cmId")
					&& m.getLongValue("messageId") == r.lng("messageId"));
			if (messages.isEmpty()) {
				return Json.err("500001", "消息不存在");
			}
			messages.get(0).put("messageState", 1);
			return Json.ok("已读");
		});
		server.route("/api/positionInviteMessage/queryPositionInviteMessageById", r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject invite : Store.newestFirst(store.where("positionInvites",
					i -> i.getLongValue("cmId") == r.lng("cmId")
							&& (r.num("approve") == 0 || i.getIntValue("approve") == r.num("approve"))), "createTime")) {
				rows.add(inviteView(store, invite));
			}
			return Json.page(rows, r);
		});
		server.route("/api/positionInviteMessage/savePositionInviteMessage", r -> {
			JSONObject invite = store.one("positionInvites", "positionInviteId", r.lng("positionInviteId"));
			if (invite == null) {
				return Json.err("500002", "邀请不存在");
			}
			invite.put("positionInviteState", r.str("positionInviteState", invite.getString("positionInviteState")));
			invite.put("updateTime", System.currentTimeMillis());
			return Json.ok("操作成功");
		});
	}

	/** An invitation with its position's and company's fields. */
	private static JSONObject inviteView(Store store, JSONObject invite) {
		JSONObject view = Json.copy(invite);
		JSONObject position = store.one("positions", "positionId", invite.getLongValue("positionId"));
		if (position != null) {
			JSONObject p = JobsApi.positionView(store, position);
			for (String key : new String[] { "companyId", "companyLogoUrl", "positionName", "positionLabelType",
					"positionDes", "positionLabelDes", "educationDes", "personNum", "educationType", "websiteUrl",
					"mapInfo", "workYearType", "workYearDes", "workCity", "workCityName", "workAddress", "scalename" }) {
				view.put(key, p.get(key));
			}
			view.put("companyname", p.getString("companyName"));
			view.put("companyAddr", p.getString("companyAddr"));
		}
		JSONObject customer = store.one("customers", "cmId", invite.getLongValue("cmId"));
		if (customer != null) {
			view.put("trueName", customer.getString("trueName"));
			view.put("nickName", customer.getString("nickName"));
			view.put("mobilephone", customer.getString("mobilephone"));
			view.put("mobileBind", customer.getIntValue("mobileBind"));
		}
		return view;
	}
}
