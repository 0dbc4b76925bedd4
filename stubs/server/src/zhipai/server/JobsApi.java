package zhipai.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Companies, positions, collected positions, resume applications and who viewed the resume. */
final class JobsApi {

	static void register(StandInServer server) {
		Store store = server.store;
		server.route("/api/position/queryPositionByCondition", r -> {
			String keyword = r.str("positionName", "").trim();
			int functionId = r.num("functionId");
			List<JSONObject> rows = store.where("positions", p -> p.getIntValue("isPost") == 1
					&& (keyword.isEmpty() || Json.contains(p.getString("positionName"), keyword)
							|| Json.contains(companyName(store, p), keyword))
					&& (functionId == 0 || p.getIntValue("functionId") == functionId
							|| store.topFunction(p.getIntValue("functionId")) == functionId)
					&& matches(r, p, "workType") && matches(r, p, "salaryId") && matches(r, p, "educationType")
					&& matches(r, p, "workYearType") && matches(r, p, "city") && matches(r, p, "province"));
			return Json.page(views(store, Store.newestFirst(rows, "refreshTime")), r);
		});
		server.route("/api/position/queryPositionById", r -> {
			JSONObject position = store.one("positions", "positionId", r.lng("positionId"));
			return position == null ? Json.err("300001", "职位不存在") : positionView(store, position);
		});
		server.route("/api/position/queryPositionByCompanyId", r -> {
			long companyId = r.lng("companyId");
			List<JSONObject> rows = store.where("positions", p -> p.getLongValue("companyId") == companyId
					&& (r.num("isPost") == 0 || p.getIntValue("isPost") == r.num("isPost")));
			return Json.page(views(store, Store.newestFirst(rows, "refreshTime")), r);
		});
		server.route("/api/companyInfo/queryCompanyInfo", r -> {
			JSONObject company = store.one("companies", "companyId", r.lng("companyId"));
			return company == null ? Json.err("300002", "公司不存在") : companyView(store, company);
		});
		server.route("/api/companyInfo/queryCompanyInfoBy12Activity", r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject company : store.where("companies", c -> c.getBooleanValue("is12Activity"))) {
				rows.add(companyView(store, company));
			}
			return Json.page(rows, r);
		});

		server.route("/api/positionCollect/savePositionCollect", r -> {
			long cmId = r.lng("cmId");
			long positionId = r.lng("positionId");
			if (store.one("positions", "positionId", positionId) == null) {
				return Json.err("300001", "职位不存在");
			}
			if (!store.where("positionCollects", c -> c.getLongValue("cmId") == cmId
					&& c.getLongValue("positionId") == positionId).isEmpty()) {
				return Json.err("300010", "您已收藏过该职位");
			}
			JSONObject collect = new JSONObject();
			collect.put("collectId", store.newId());
			collect.put("cmId", cmId);
			collect.put("positionId", positionId);
			collect.put("collectTime", System.currentTimeMillis());
			store.table("positionCollects").add(collect);
			return Json.ok("收藏成功");
		});
		server.route("/api/positionCollect/queryPositionCollectById", r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject collect : Store.newestFirst(
					store.where("positionCollects", c -> c.getLongValue("cmId") == r.lng("cmId")), "collectTime")) {
				JSONObject position = store.one("positions", "positionId", collect.getLongValue("positionId"));
				if (position != null) {
					JSONObject view = positionView(store, position);
					view.put("collectId", collect.getLongValue("collectId"));
					rows.add(view);
				}
			}
			return Json.page(rows, r);
		});

		server.route("/api/resumeApply/saveResumeApply", r -> {
			long cmId = r.lng("cmId");
			long positionId = r.lng("positionId");
			JSONObject position = store.one("positions", "positionId", positionId);
			if (position == null) {
				return Json.err("300001", "职位不存在");
			}
			if (!store.where("resumeApplies", a -> a.getLongValue("cmId") == cmId
					&& a.getLongValue("positionId") == positionId).isEmpty()) {
				return Json.err("300020", "您已投递过该职位");
			}
			JSONObject view = positionView(store, position);
			JSONObject apply = new JSONObject();
			apply.put("applyId", store.newId());
			apply.put("cmId", cmId);
			apply.put("positionId", positionId);
			apply.put("positionName", view.getString("positionName"));
			apply.put("companyId", view.getLongValue("companyId"));
			apply.put("companyName", view.getString("companyName"));
			apply.put("companyLogoUrl", view.getString("companyLogoUrl"));
			apply.put("workCity", r.str("workCity", ""));
			apply.put("city", view.getIntValue("city"));
			apply.put("cityName", view.getString("cityName"));
			apply.put("province", view.getIntValue("province"));
			apply.put("provinceName", view.getString("provinceName"));
			apply.put("applyStatus", "1");
			apply.put("statusName", "已投递");
			apply.put("createTime", System.currentTimeMillis());
			store.table("resumeApplies").add(apply);
			return Json.ok("投递成功");
		});
		server.route("/api/resumeApply/queryResumeApplyById", r -> Json.page(Store.newestFirst(
				store.where("resumeApplies", a -> a.getLongValue("cmId") == r.lng("cmId")), "createTime"), r));
		server.route("/api/resumeApply/deleteResumeApplyById", r -> store.remove("resumeApplies", "applyId",
				r.lng("applyId")) ? Json.ok("删除成功") : Json.err("300021", "投递记录不存在"));

		server.route("/api/resumeScan/queryResumeScanById", r -> Json.page(Store.newestFirst(
				store.where("resumeScans", s -> s.getLongValue("cmId") == r.lng("cmId")), "createTime"), r));
		server.route("/api/resumeScan/deleteResumeScanById", r -> store.remove("resumeScans", "scanId",
				r.lng("scanId")) ? Json.ok("删除成功") : Json.err("300022", "查看记录不存在"));
	}

	/** A filter value of 0 (or none) matches everything. */
	private static boolean matches(Req r, JSONObject row, String key) {
		int value = r.num(key);
		return value == 0 || row.getIntValue(key) == value;
	}

	private static String companyName(Store store, JSONObject position) {
		JSONObject company = store.one("companies", "companyId", position.getLongValue("companyId"));
		return company == null ? "" : company.getString("companyName");
	}

	private static List<JSONObject> views(Store store, List<JSONObject> positions) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject position : positions) {
			rows.add(positionView(store, position));
		}
		return rows;
	}

	/** A position with its company's fields and the texts of its parameter values. */
	static JSONObject positionView(Store store, JSONObject position) {
		JSONObject view = Json.copy(position);
		JSONObject company = store.one("companies", "companyId", position.getLongValue("companyId"));
		if (company != null) {
			for (String key : new String[] { "companyName", "companyLogoUrl", "scalename", "websiteUrl",
					"businessName", "companyAddr" }) {
				view.put(key, company.get(key));
			}
		}
		view.put("salaryName", store.paramDesc("WANTPOST", position.getIntValue("salaryId")));
		view.put("workYearDes", store.paramDesc("WORK_YEAR", position.getIntValue("workYearType")));
		view.put("educationDes", store.paramDesc("CM_EDUCATION", position.getIntValue("educationType")));
		view.put("workProperty", store.paramDesc("WORK_TYPE", position.getIntValue("workType")));
		view.put("cityName", store.areaName(position.getIntValue("city")));
		view.put("provinceName", store.areaName(position.getIntValue("province")));
		view.put("workCityName", store.areaName(position.getIntValue("workCity")));
		return view;
	}

	/** A company with its main video's fields, as CompanyInfoBean reads it. */
	static JSONObject companyView(Store store, JSONObject company) {
		JSONObject view = Json.copy(company);
		view.put("companyname", company.getString("companyName"));
		for (JSONObject video : store.table("companyVideos")) {
			if (video.getLongValue("companyId") == company.getLongValue("companyId")) {
				VideoApi.putVideoFields(view, video);
				break;
			}
		}
		return view;
	}
}
