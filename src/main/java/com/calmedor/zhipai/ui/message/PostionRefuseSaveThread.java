/*
 * Sends one entry's invite id and state as a JSON body to the save endpoint, on a worker thread.
 * Location fields are added only when the stored personal data exists. The response is not read.
 */
package com.calmedor.zhipai.ui.message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.PositionInviteBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.HashMap;
import java.util.Map;

/** 保存职位邀请状态的线程 */
class PostionRefuseSaveThread extends Thread{
	final PostionRefuseActivity activity;
	private final PositionInviteBean bean;

	PostionRefuseSaveThread(PostionRefuseActivity activity, PositionInviteBean bean){
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void run() {
		Map<String, Object> paramenter = new HashMap<String, Object>();
		paramenter.put("positionInviteId", bean.getPositionInviteId());
		paramenter.put("positionInviteState", bean.getPositionInviteState());
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		// A missing personal record still sends the id and state, without the location keys.
		if (personalData != null) {
			paramenter.put("city", personalData.getCity());
			paramenter.put("cityName", personalData.getCityName());
			paramenter.put("province", personalData.getProvince());
			paramenter.put("provinceName", personalData.getProvinceName());
		}
		// The map becomes a JSON object whose key order follows HashMap iteration.
		JSONObject json = (JSONObject) JSONObject.toJSON(paramenter);
		String postTime = json.toJSONString();
		String resumePostUrl = "http://open.recruit.example/api/positionInviteMessage/savePositionInviteMessage";
		HttpUtil.postJson(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), resumePostUrl), postTime);
	}
}
