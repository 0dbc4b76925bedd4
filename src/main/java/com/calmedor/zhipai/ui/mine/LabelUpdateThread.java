/*
 * Background add or delete of one label in the user's job-intent record. It rebuilds the
 * comma-separated label string from the stored record, edits it according to action, and posts the
 * whole record back as JSON together with the saved location preferences. The outcome goes to the
 * activity handler as what 2 on success, or as what 0 with a text on failure.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.PrefsUtil;

import java.util.Arrays;
import java.util.HashMap;

class LabelUpdateThread extends Thread {

	final LabelActivity activity;
	private final String action;
	private final String label;
	
	LabelUpdateThread(LabelActivity activity, String action, String label) {
		this.activity = activity;
		this.action = action;
		this.label = label;
	}
	
	@Override
	public void run() {
		JobIntentBean jobIntent = JobIntentDbHelper.findByCmId(ZhiPaiApplication.cmId);
		String labelStr = "";
		// With no stored record there is nothing to update, and no message is sent.
		if (null == jobIntent) {
			return;
		} else {
			// Empty entries are dropped, e.g. "a,,b" becomes "a,b"; split itself already discards
			// trailing empty entries.
			String[] arr = jobIntent.getLabelName().split(",");
			for (int i = 0; i < arr.length; i++) {
				if (!"".equals(arr[i])) {
					if (i == arr.length - 1) {
						labelStr += arr[i];
					} else {
						labelStr += (arr[i] + ",");
					}
				}

			}
		}
		if ("add".equals(action)) {
			// Only an entry equal to the label counts as already present, so adding "ab" is not
			// skipped when "abc" is present.
			if (Arrays.asList(labelStr.split(",")).contains(label)) {
				return;
			} else {
				// Appending to an empty string gives ",x", and a later run strips that leading
				// empty entry again.
				labelStr += ("," + label);
			}
		} else if ("delete".equals(action)) {
			// Every entry equal to label is dropped, e.g. removing "b" from "a,b,c" yields "a,c".
			// Removing the last entry leaves a trailing comma: "c" from "a,b,c" gives "a,b,".
			String arr[] = labelStr.split(",");
			String newStr = "";
			for (int i = 0; i < arr.length; i++) {
				if (!label.equals(arr[i])) {
					if (i == arr.length - 1) {
						newStr += arr[i];
					} else {
						newStr += (arr[i] + ",");
					}
				}
			}
			labelStr = newStr;
		} else {
			// Any action other than add or delete clears all labels.
			labelStr = "";
		}

		// The location is taken from saved preferences with fixed defaults, not from the
		// job-intent record.
		int province = (Integer) PrefsUtil.getValue(activity, "location_province", 19);
		String provinceName = (String) PrefsUtil.getValue(activity, "location_provinceName", "广东省");
		int city = (Integer) PrefsUtil.getValue(activity, "location_city", 291);
		String cityName = (String) PrefsUtil.getValue(activity, "location_cityName", "深圳市");
		int topBusinessId = jobIntent.getWantBusinessId();
		String wantPosition = jobIntent.getWantoccupation();
		int wantPost = jobIntent.getWantpost();
		String topBusiness = jobIntent.getWantBusiness();
		int nowAddress = jobIntent.getJobCityId();
		String nowAddressName = jobIntent.getJobCity();
		int jobStatus = jobIntent.getJobstatus();
		String jobStatusName = jobIntent.getJobstatusname();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("cmId", ZhiPaiApplication.cmId);
		params.put("wantBusinessId", topBusinessId);
		params.put("resumeId", ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeLogin);
		params.put("resumeExtId", ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeRegister);
		params.put("wantoccupation", wantPosition);
		params.put("wantpost", wantPost);
		params.put("wantBusiness", topBusiness);
		params.put("jobCityId", nowAddress);
		params.put("jobCity", nowAddressName);
		params.put("jobstatus", jobStatus);
		params.put("jobstatusname", jobStatusName);
		params.put("labelName", labelStr);
		params.put("cityId", city);
		params.put("city", cityName);
		params.put("provinceId", province);
		params.put("province", provinceName);
		String paramsStr = ((JSONObject) JSONObject.toJSON(params)).toJSONString();
		String url = ApiUrlBuilder.buildApiUrl(activity, "http://api.recruit.example/api/resumeExt/saveResumeExt");
		url += "?type=1&";
		String resultStr = HttpUtil.postJson(url, paramsStr);
		Message msg = new Message();
		// A reply is usable only if it is non-empty, is not "{}", and mentions both errMsg and
		// errCode; anything else counts as failure. Among usable replies, an errCode of "0" or
		// "000000" means success.
		if (null == resultStr || "".equals(resultStr) || "{}".equals(resultStr) || !resultStr.contains("errMsg")
				|| !resultStr.contains("errCode")) {
			msg.what = 0;
			if ("add".equals(action)) {
				msg.obj = "添加标签失败";
			} else if ("delete".equals(action)) {
				msg.obj = "删除标签失败";
			}
		} else {
			JSONObject jsonObject = JSONObject.parseObject(resultStr);
			String errCode = jsonObject.getString("errCode");
			if ("0".equals(errCode) || "000000".equals(errCode)) {
				msg.what = 2;
			} else {
				msg.what = 0;
				msg.obj = jsonObject.getString("errMsg");
			}
		}
		activity.handler.sendMessage(msg);

	}

}
