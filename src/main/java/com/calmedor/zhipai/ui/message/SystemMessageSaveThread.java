/*
 * Reports the activity's current messageId for the user to the save endpoint as a JSON body, on a
 * worker thread. The user id is always included. The city and province fields are added only when
 * stored personal data exists, and the reply is ignored.
 */
package com.calmedor.zhipai.ui.message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.HashMap;
import java.util.Map;

/** 保存系统消息的线程 */
class SystemMessageSaveThread extends Thread {
	final SystemMessageActivity activity;

	SystemMessageSaveThread(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		Map<String, Object> paramenter = new HashMap<String, Object>();
		paramenter.put("cmId", ZhiPaiApplication.cmId);
		// activity.messageId is read when run executes, not when the thread is constructed.
		paramenter.put("messageId", activity.messageId);
		if (personalData != null) {
			paramenter.put("city", personalData.getCity());
			paramenter.put("cityName", personalData.getCityName());
			paramenter.put("province", personalData.getProvince());
			paramenter.put("provinceName", personalData.getProvinceName());
		}
		// The map becomes a JSON object; key order follows HashMap iteration.
		JSONObject json = (JSONObject) JSONObject.toJSON(paramenter);
		String postTime = json.toJSONString();
		String resumePostUrl = "http://open.recruit.example/api/userMessage/saveUserMessage";
		HttpUtil.postJson(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), resumePostUrl), postTime);
	}
}
