package zhipai.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/** The resume: base info, job intent (resumeExt) and labels, education, work and project experience. */
final class ResumeApi {

	static void register(StandInServer server) {
		Store store = server.store;
		server.route("/api/resume/queryResumeById", r -> {
			JSONObject resume = store.one("resumes", "cmId", r.lng("cmId"));
			return resume == null ? Json.err("300030", "简历不存在") : resume;
		});
		server.route("/api/resume/saveResume", r -> {
			long cmId = r.lng("cmId");
			JSONObject resume = store.one("resumes", "cmId", cmId);
			if (resume == null) {
				resume = new JSONObject();
				resume.put("createTime", System.currentTimeMillis());
				store.table("resumes").add(resume);
			}
			Json.mergeOnly(resume, r.body, "resumeId", "cmId", "realName", "age", "sex", "birthday", "mobilePhone",
					"email", "cmEducation", "workYear", "achievement", "introduction", "businessName", "authority",
					"integrityRate", "city", "cityName", "province", "provinceName");
			// the request's names for the resume's fields
			resume.put("height", r.str("hight", ""));
			resume.put("functions", r.str("functionsName", ""));
			resume.put("isopen", r.num("isOpen"));
			resume.put("qq", r.str("isqq", ""));
			resume.put("area", r.num("areaId"));
			resume.put("areaName", r.str("area", ""));
			resume.put("type", r.num("type"));
			return Json.ok("保存成功");
		});

		server.route("/api/resumeExt/queryResumeExtById", r -> {
			JSONObject ext = store.one("resumeExts", "resumeExtId", r.lng("resumeExtId"));
			return ext == null ? Json.err("300031", "求职意向不存在") : ext;
		});
		server.route("/api/resumeExt/saveResumeExt", r -> {
			long resumeExtId = r.lng("resumeExtId");
			JSONObject ext = store.one("resumeExts", "resumeExtId", resumeExtId);
			if (ext == null) {
				ext = new JSONObject();
				ext.put("createTime", System.currentTimeMillis());
				store.table("resumeExts").add(ext);
			}
			JSONObject body = Json.copy(r.body);
			if (body.containsKey("cityName")) {
				// the job intent page sends city/province as ids with names beside them; the
				// record keeps cityId/provinceId and the names under city/province
				body.put("cityId", r.num("city"));
				body.put("city", r.str("cityName"));
				body.put("provinceId", r.num("province"));
				body.put("province", r.str("provinceName"));
				body.remove("cityName");
				body.remove("provinceName");
			}
			Json.mergeOnly(ext, body, "resumeExtId", "cmId", "resumeId", "wantpost", "wantoccupation",
					"wantBusinessId", "wantBusiness", "jobstatus", "jobstatusname", "labelName", "introduction",
					"jobCityId", "jobCity", "cityId", "city", "provinceId", "province");
			return Json.ok("保存成功");
		});

		items(server, store, "educations", "educationId", "/api/cmEducation/saveCmEducation",
				"/api/cmEducation/queryCmEducationByResume", "/api/cmEducation/queryCmEducationById",
				"/api/cmEducation/deleteCmEducationById", "教育经历", "schoolName", "major", "eduBackground",
				"recruitment");
		items(server, store, "works", "workId", "/api/cmWorks/saveCmWorks", "/api/cmWorks/queryCmWorksByResume",
				"/api/cmWorks/queryCmWorksById", "/api/cmWorks/deleteCmWorksById", "工作经历", "companyName",
				"businessId", "businessName", "businessType", "companySize", "companyIntroduce", "jobDuty", "jobFeats",
				"dept", "report");
		items(server, store, "projects", "projectId", "/api/projectExp/saveProjectExp",
				"/api/projectExp/queryProjectExpByResume", "/api/projectExp/queryProjectExpById",
				"/api/projectExp/deleteProjectExpById", "项目经验", "companyName", "projectName", "duty",
				"responsibility", "performance", "projectDes");
	}

	/** Save (type 0 new, 1 edit), list by resume (oldest first), one by id, delete by id. */
	private static void items(StandInServer server, Store store, String table, String idKey, String save,
			String byResume, String byId, String delete, String what, String... fields) {
		server.route(save, r -> {
			long id = r.lng(idKey);
			if (id == 0) {
				return Json.err("300040", what + "编号不能为空");
			}
			JSONObject item = store.one(table, idKey, id);
			if ("1".equals(r.str("type")) && item == null) {
				return Json.err("300041", what + "不存在");
			}
			if (item == null) {
				item = new JSONObject();
				item.put("createTime", System.currentTimeMillis());
				store.table(table).add(item);
			}
			Json.mergeOnly(item, r.body, idKey, "cmId", "resumeId", "startTime", "endTime", "city", "cityName",
					"province", "provinceName");
			Json.mergeOnly(item, r.body, fields);
			// the request's names for what the lists read back
			if (r.has("functionName")) {
				item.put("functionsName", r.str("functionName"));
			}
			if (r.has("responsibility")) {
				item.put("position", r.str("responsibility"));
			}
			item.put("updateTime", System.currentTimeMillis());
			return Json.ok("保存成功");
		});
		server.route(byResume, r -> {
			List<JSONObject> rows = store.where(table, i -> i.getLongValue("resumeId") == r.lng("resumeId"));
			rows.sort(Comparator.comparingLong(i -> i.getLongValue("createTime")));
			return Json.array(rows);
		});
		server.route(byId, r -> {
			JSONObject item = store.one(table, idKey, r.lng(idKey));
			return item == null ? Json.err("300041", what + "不存在") : item;
		});
		server.route(delete, r -> store.remove(table, idKey, r.lng(idKey)) ? Json.ok("删除成功")
				: Json.err("300041", what + "不存在"));
	}
}
