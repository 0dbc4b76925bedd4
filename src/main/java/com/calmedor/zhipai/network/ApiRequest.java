/*
 * Turns a RequestPack into one GET: execute picks the endpoint path for pack.cmd, add and addPage
 * build the query string, HttpUtil.get sends it, and the reply is rejected if blank, unparsable or
 * carrying a non-zero errCode. keep then routes the accepted JSON, by the same cmd, into a static
 * ZhiPaiApplication field, a preference or a local table. cmd and conditions are instance state
 * shared by execute, add and keep within one call, so one instance must not run two requests at
 * the same time.
 */
package com.calmedor.zhipai.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.EducationBean;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.ProjectExpBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.bean.ResumeBean;
import com.calmedor.zhipai.db.EducationExpDbHelper;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.db.ProjectExpDbHelper;
import com.calmedor.zhipai.db.ResumeDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.PrefsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Synchronous query: sends the pack's command as a GET, puts the reply in the ZhiPaiApplication
 * field (or local table) that the command's caller reads, and returns true. On failure it sends
 * what = 0 with the error text to the handler and returns false. Must run off the main thread.
 */
public class ApiRequest {
	private static final String TAG = "ApiRequest";
	private static final String HOST = "http://open.jobs.example";

	/**
	 * Set at the start of execute and read by add and keep during that same call.
	 */
	private String cmd;
	private StringBuilder conditions;

	public boolean execute(Context context, RequestPack pack, Handler handler) {
		cmd = pack.cmd;
		// A fresh builder per call, so a reused instance starts with an empty query and the first
		// add puts '?'.
		conditions = new StringBuilder();
		String path = null;
		if ("GETUSERINFO".equals(cmd)) {
			path = "/api/customerInfo/queryCustomerInfo";
			add("cmId", pack.cmId);
		} else if ("VideoHot".equals(cmd)) {
			path = "/api/companyVideo/queryCompanyVideoHot";
			addPage(pack);
			add("city", pack.city);
			add("province", pack.province);
			add("functionId", pack.functionId);
			add("businessId", pack.businessId);
		} else if ("VideoBusiness".equals(cmd)) {
			path = "/api/cmVideo/queryCmVideoHot";
			addPage(pack);
			add("city", pack.city);
			add("province", pack.province);
			add("functionId", pack.functionId);
			add("businessId", pack.businessId);
		} else if ("QueryPosition".equals(cmd)) {
			path = "/api/position/queryPositionByCondition";
			add("positionName", pack.positionName);
			add("functionId", pack.functionId);
			add("workType", pack.workType);
			add("salaryId", pack.salaryId);
			add("educationType", pack.educationType);
			add("workYearType", pack.workYearType);
			add("city", pack.city);
			add("province", pack.province);
			addPage(pack);
		} else if ("queryPositionDetails".equals(cmd)) {
			path = "/api/position/queryPositionById";
			add("positionId", pack.positionId);
		} else if ("queryCompanyInfo".equals(cmd)) {
			path = "/api/companyInfo/queryCompanyInfo";
			add("companyId", pack.companyId);
		} else if ("queryCompanyPositions".equals(cmd)) {
			path = "/api/position/queryPositionByCompanyId";
			add("companyId", pack.companyId);
			add("isPost", pack.isPost);
			addPage(pack);
		} else if ("QueryJobIntent".equals(cmd)) {
			path = "/api/resumeExt/queryResumeExtById";
			add("resumeExtId", pack.resumeExtId);
		} else if ("Resume_Delivery".equals(cmd)) {
			path = "/api/resumeApply/queryResumeApplyById";
			add("cmId", pack.cmId);
			addPage(pack);
		} else if ("Resume_History".equals(cmd)) {
			path = "/api/resumeScan/queryResumeScanById";
			add("cmId", pack.cmId);
			addPage(pack);
		} else if ("PositionCollection".equals(cmd)) {
			path = "/api/positionCollect/queryPositionCollectById";
			add("cmId", pack.cmId);
			addPage(pack);
		} else if ("QUERYRESUME".equals(cmd)) {
			path = "/api/resume/queryResumeById";
			add("cmId", pack.cmId);
		} else if ("QueryEducation".equals(cmd)) {
			path = "/api/cmEducation/queryCmEducationById";
			add("educationId", pack.educationId);
		} else if ("QUERY_PROJECT_BY_ID".equals(cmd)) {
			path = "/api/projectExp/queryProjectExpById";
			// The pack's projectExpId is sent under the name projectId.
			add("projectId", pack.projectExpId);
		} else if ("queryAccount".equals(cmd)) {
			path = "/api/account/queryAccount";
			add("cmId", pack.cmId);
			add("accountId", pack.accountId);
			add("accountType", pack.accountType);
		} else if ("GetPayInfo".equals(cmd)) {
			path = "/api/pay/getPayInfo";
			// This query takes the logged-in cmId from ZhiPaiApplication, not from the pack.
			add("cmId", ZhiPaiApplication.cmId);
		} else if ("recharge".equals(cmd) || "consume".equals(cmd) || "giving".equals(cmd)) {
			path = "/api/jobyuan/queryJobyuanRecord";
			add("cmId", pack.cmId);
			add("jobyuanType", pack.jobyuanType);
			addPage(pack);
		}
		// An unknown command is only logged: the handler gets nothing and the caller just sees
		// false.
		if (path == null) {
			Log.e(TAG, "unknown cmd " + cmd);
			return false;
		}

		// The full default URL goes through ApiUrlBuilder.buildApiUrl, and the URL it returns is
		// the one requested.
		String url = ApiUrlBuilder.buildApiUrl(context, HOST + path);
		// Every known command adds at least one parameter, so the query string passed here always
		// begins with '?'.
		String result = HttpUtil.get(url, conditions.toString());
		Log.e(TAG, "cmd = " + cmd + " result = " + result);
		// A null, empty or "{}" body is reported as a network error.
		if (result == null || "".equals(result) || "{}".equals(result)) {
			sendError(handler, "请求失败，请检查网络");
			return false;
		}
		JSONObject json;
		try {
			json = JSONObject.parseObject(result);
		} catch (Exception e) {
			sendError(handler, "请求失败");
			return false;
		}
		if (json == null) {
			sendError(handler, "请求失败");
			return false;
		}
		// A reply without errCode counts as success; with it, only "0" and "000000" pass, and any
		// other code sends errMsg to the handler.
		if (json.containsKey("errCode")) {
			String errCode = json.getString("errCode");
			if (!"0".equals(errCode) && !"000000".equals(errCode)) {
				sendError(handler, json.getString("errMsg"));
				return false;
			}
		}
		// keep runs outside the parse try, so an exception from it reaches the caller rather than
		// the handler.
		keep(context, json);
		return true;
	}

	/**
	 * Puts the reply where the command's caller reads it.
	 */
	private void keep(Context context, JSONObject json) {
		// GETUSERINFO is kept three ways: the in-memory field, the userInfoJson preference and the
		// personal data table keyed by cmId.
		if ("GETUSERINFO".equals(cmd)) {
			ZhiPaiApplication.userInfo = json;
			PrefsUtil.putValue(context, "userInfoJson", json.toJSONString());
			// Beans are made by writing the JSONObject back to text and parsing that text into the
			// bean class.
			PersonalDataBean bean = JSONObject.parseObject(json.toJSONString(), PersonalDataBean.class);
			PersonalDataDbHelper.insertOrUpdate(bean, Long.valueOf(bean.getCmId()));
		} else if ("VideoHot".equals(cmd)) {
			ZhiPaiApplication.hotVideoPage = json;
		} else if ("VideoBusiness".equals(cmd)) {
			ZhiPaiApplication.businessVideoPage = json;
		} else if ("QueryPosition".equals(cmd)) {
			ZhiPaiApplication.positionPage = json;
		} else if ("queryPositionDetails".equals(cmd)) {
			ZhiPaiApplication.positionDetails = json;
		} else if ("queryCompanyInfo".equals(cmd)) {
			ZhiPaiApplication.companyDetails = json;
		} else if ("queryCompanyPositions".equals(cmd)) {
			ZhiPaiApplication.companyPositionPage = json;
		} else if ("QueryJobIntent".equals(cmd)) {
			JobIntentDbHelper.insertOrUpdate(JSONObject.parseObject(json.toJSONString(), JobIntentBean.class));
		} else if ("Resume_Delivery".equals(cmd) || "Resume_History".equals(cmd)) {
			ZhiPaiApplication.resumeScanById = json;
		} else if ("PositionCollection".equals(cmd)) {
			ZhiPaiApplication.positionCollectById = json;
			PrefsUtil.putValue(context, "queryPositionCollectByIdJson", json.toJSONString());
		} else if ("QUERYRESUME".equals(cmd)) {
			ZhiPaiApplication.resumeDetail = json;
			PrefsUtil.putValue(context, "resumeJson", json.toJSONString());
			ResumeDbHelper.insertOrUpdate(JSONObject.parseObject(json.toJSONString(), ResumeBean.class));
		} else if ("QueryEducation".equals(cmd)) {
			EducationBean bean = JSONObject.parseObject(json.toJSONString(), EducationBean.class);
			EducationExpDbHelper.insertOrUpdate(bean, Long.valueOf(bean.getEducationId()));
		} else if ("QUERY_PROJECT_BY_ID".equals(cmd)) {
			ProjectExpBean bean = JSONObject.parseObject(json.toJSONString(), ProjectExpBean.class);
			ProjectExpDbHelper.insertOrUpdate(bean, Long.valueOf(bean.getProjectId()));
		} else if ("queryAccount".equals(cmd)) {
			ZhiPaiApplication.accountInfo = json;
		} else if ("recharge".equals(cmd) || "consume".equals(cmd) || "giving".equals(cmd)) {
			ZhiPaiApplication.moneyRecordPage = json;
		}
	}

	private void addPage(RequestPack pack) {
		// Page number and size are sent as the pack holds them.
		add("pageNumber", pack.pageNumber);
		add("pageSize", pack.pageSize);
	}

	private void add(String name, Object value) {
		// The first parameter opens with '?', each later one with '&'.
		conditions.append(conditions.length() == 0 ? '?' : '&');
		conditions.append(name).append('=');
		// A null value still adds the name with an empty value, e.g. "&city=".
		if (value == null) {
			return;
		}
		String text = String.valueOf(value);
		// Values already URL-encoded by the caller (only ASCII and '%') are sent as they are.
		if (!text.matches("[A-Za-z0-9%._~+-]*")) {
			try {
				// Example: "12" matches the pattern and is sent as is, while "a b" fails it and
				// becomes "a+b"; non-ASCII text becomes %XX escapes of its UTF-8 bytes.
				text = URLEncoder.encode(text, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		conditions.append(text);
	}

	private static void sendError(Handler handler, String text) {
		// With no handler the error is dropped.
		if (handler == null) {
			return;
		}
		Message message = new Message();
		// what = 0 marks an error; obj holds the text to show.
		message.what = 0;
		message.obj = text;
		handler.sendMessage(message);
	}
}
