package com.calmedor.zhipai.ui.message;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.MessageBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/** 加载用户消息并统计未读条数的线程。 */
class UnreadMessageThread extends Thread {

	final Tab3Activity activity;
	private final int pageNumber;
	private final int pageSize;

	UnreadMessageThread(Tab3Activity activity, int pageNumber, int pageSize) {
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		// 数据库比对，找到自己的数据
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.startTime);
		if (personalData == null) {
			return;
		}
		// 拼装请求参数
		StringBuilder parameters = new StringBuilder();
		parameters.append('?');
		parameters.append("cmId=").append(ZhiPaiApplication.startTime);
		parameters.append("&city=").append(personalData.getCity());
		parameters.append("&cityName=").append(personalData.getCityName());
		parameters.append("&province=").append(personalData.getProvince());
		parameters.append("&provinceName=").append(personalData.getProvinceName());
		parameters.append("&pageNumber=").append(pageNumber);
		parameters.append("&pageSize=").append(pageSize);
		String messageUrl = "http://open.recruit.example/api/userMessage/queryUserMessageById";
		String jsonResStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), messageUrl), parameters.toString());
		Message msg = new Message();
		JSONObject jsonObject = JSONObject.parseObject(jsonResStr);
		if (jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr) || jsonResStr.contains("errCode") || !jsonResStr.contains("list")) {
			msg.what = 0;
			msg.obj = jsonObject == null ? null : jsonObject.getString("errMsg");
		} else {
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			ArrayList<MessageBean> messages = (ArrayList<MessageBean>) JSONObject.parseArray(jsonArray.toJSONString(), MessageBean.class);
			// 未读消息条数，用于显示红点
			int unread = 0;
			for (MessageBean message : messages) {
				if (message.getMessageState() == 0) {
					unread++;
				}
			}
			msg.what = 1;
			msg.arg1 = unread;
			msg.obj = messages;
		}
		activity.handler.sendMessage(msg);
	}
}
