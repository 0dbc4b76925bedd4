/*
 * Maps a command name to one back-end path, posts the whole pack as JSON through HttpUtil to the
 * address ApiUrlBuilder builds, and sorts the reply. Every failure, from an unknown command to a
 * non-zero errCode, leaves through fail, so the handler message and the two-element result come
 * from one place.
 */
package com.calmedor.zhipai.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * Synchronous save: posts the pack's fields as JSON to the command's URL and returns
 * {status, message, reply}: status "success" when the server's errCode is 0 or 000000, else
 * "false"; message is the server's errMsg (or the error text); reply, on success, is the server's
 * whole answer. On failure the error text also goes to the handler as what = 0. Must run off the
 * main thread.
 */
public class PostRequest {
	private static final String TAG = "PostRequest";
	private static final String HOST = "https://open.jobs.example";

	public String[] send(Context context, RequestPack pack, Handler handler) {
		String cmd = pack.cmd;
		String path = null;
		// Names are compared exactly and mix casings (SMS, RecordResumeExt, recharge), so callers
		// must spell cmd as written here; recharge, consume and giving all post to the same record
		// path.
		if ("SMS".equals(cmd)) {
			path = "/api/customer/sendSmsCode";
		} else if ("MODIFY".equals(cmd)) {
			path = "/api/customer/modifyPassword";
		} else if ("UPLOAD_PERSONAL_DATA".equals(cmd)) {
			path = "/api/customerInfo/saveCustomerInfo";
		} else if ("SAVERESUME".equals(cmd)) {
			path = "/api/resume/saveResume";
		} else if ("RecordResumeExt".equals(cmd)) {
			path = "/api/resumeExt/saveResumeExt";
		} else if ("SAVE_EDUCATION".equals(cmd)) {
			path = "/api/cmEducation/saveCmEducation";
		} else if ("DeleteEducation".equals(cmd)) {
			path = "/api/cmEducation/deleteCmEducationById";
		} else if ("Save_Work_Exp".equals(cmd)) {
			path = "/api/cmWorks/saveCmWorks";
		} else if ("DeleteWorkExp".equals(cmd)) {
			path = "/api/cmWorks/deleteCmWorksById";
		} else if ("SAVE_PROJECT".equals(cmd)) {
			path = "/api/projectExp/saveProjectExp";
		} else if ("DeleteProject".equals(cmd)) {
			path = "/api/projectExp/deleteProjectExpById";
		} else if ("SaveResumeApply".equals(cmd)) {
			path = "/api/resumeApply/saveResumeApply";
		} else if ("DeleteDeliveryResume".equals(cmd)) {
			path = "/api/resumeApply/deleteResumeApplyById";
		} else if ("DeleteScanResume".equals(cmd)) {
			path = "/api/resumeScan/deleteResumeScanById";
		} else if ("recharge".equals(cmd) || "consume".equals(cmd) || "giving".equals(cmd)) {
			path = "/api/jobyuan/saveJobyuanRecord";
		}
		// A null or unknown cmd matches no branch and fails here before any request is made.
		if (path == null) {
			Log.e(TAG, "unknown cmd " + cmd);
			return fail(handler, "请求失败");
		}

		String body = ((JSONObject) JSONObject.toJSON(pack)).toJSONString();
		String url = ApiUrlBuilder.buildApiUrl(context, HOST + path);
		String result = HttpUtil.postJson(url, body);
		Log.e(TAG, "cmd = " + cmd + " result = " + result);
		// An empty or "{}" reply gets the network-check text, unlike an unparsable reply, which
		// gets the generic text below.
		if (result == null || "".equals(result) || "{}".equals(result)) {
			return fail(handler, "请求失败，请检查网络");
		}
		JSONObject json;
		try {
			json = JSONObject.parseObject(result);
		} catch (Exception e) {
			return fail(handler, "请求失败");
		}
		// getString turns a numeric errCode into text, so 0 and "0" both match below; the null
		// checks cover a parse that yields no object.
		String errCode = json == null ? null : json.getString("errCode");
		String errMsg = json == null || json.getString("errMsg") == null ? "" : json.getString("errMsg");
		// Example: {"errCode":"000000","errMsg":"ok"} returns {"success","ok",result};
		// {"errCode":"1001"} without errMsg fails with the generic 请求失败.
		if ("0".equals(errCode) || "000000".equals(errCode)) {
			return new String[] { "success", errMsg, result };
		}
		return fail(handler, "".equals(errMsg) ? "请求失败" : errMsg);
	}

	/**
	 * The failure array has two elements and the success array three, so callers may read index 2
	 * only after seeing "success"; with a null handler only the array reports the error.
	 */
	private static String[] fail(Handler handler, String text) {
		if (handler != null) {
			Message message = new Message();
			message.what = 0;
			message.obj = text;
			handler.sendMessage(message);
		}
		return new String[] { "false", text };
	}
}
