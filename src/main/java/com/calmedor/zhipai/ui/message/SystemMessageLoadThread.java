/*
 * Fetches one page of system messages for the current user on a worker thread and posts them to
 * the activity's handler. It reads the stored personal data for location fields, builds a GET
 * query with the user id and paging values, and sorts the reply into error text or a MessageBean
 * list. The isLoading flag on the activity brackets the run. The optional loading dialog is closed
 * at both normal exits.
 */
package com.calmedor.zhipai.ui.message;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.MessageBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/** 加载系统消息的线程。 */
class SystemMessageLoadThread extends Thread {

	final SystemMessageActivity activity;
	private final CircleLoadingDialog callback;
	private final int pageNumber;
	private final int pageSize;

	/**
	 * The callback may be null; each dismiss is guarded.
	 */
	SystemMessageLoadThread(SystemMessageActivity activity, CircleLoadingDialog callback, int pageNumber, int pageSize) {
		this.activity = activity;
		this.callback = callback;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		// Set here and cleared both at the early return and at the end of run.
		activity.isLoading = true;
		// 数据库比对，找到自己的数据
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		// Without personal data the run ends early with no message posted.
		if (personalData == null) {
			if (callback != null) {
				callback.dismiss();
			}
			activity.isLoading = false;
			return;
		}
		// 拼装请求参数
		StringBuilder parameters = new StringBuilder();
		// Unlike the position queries, this one carries no approve parameter.
		parameters.append('?');
		// 用户的ID
		parameters.append("cmId=").append(ZhiPaiApplication.cmId);
		parameters.append("&city=").append(personalData.getCity());
		parameters.append("&cityName=").append(personalData.getCityName());
		parameters.append("&province=").append(personalData.getProvince());
		parameters.append("&provinceName=").append(personalData.getProvinceName());
		parameters.append("&pageNumber=").append(pageNumber);
		parameters.append("&pageSize=").append(pageSize);
		// 获取消息的接口地址
		String resumePostUrl = "http://open.recruit.example/api/userMessage/queryUserMessageById";
		String jsonResStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), resumePostUrl), parameters.toString());
		Message msg = new Message();
		JSONObject jsonObject = JSONObject.parseObject(jsonResStr);
		// The reply counts as a failure when it is null, empty, exactly {}, contains errCode, or
		// lacks list.
		if (jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr) || jsonResStr.contains("errCode") || !jsonResStr.contains("list")) {
			// The page counter goes back one step on failure but never below 1, so page 4 becomes
			// 3.
			if (activity.initPageNumber > 1) {
				activity.initPageNumber--;
			}
			msg.what = 0;
			msg.obj = jsonObject == null ? null : jsonObject.getString("errMsg");
		} else {
			// isLastPage comes from the same reply object as the list.
			activity.isLastPage = jsonObject.getBoolean("isLastPage");
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			String toJSONString = jsonArray.toJSONString();
			// The list array is written back to text and parsed again to get typed MessageBean
			// objects.
			ArrayList<MessageBean> systemMessages = (ArrayList<MessageBean>) JSONObject.parseArray(toJSONString, MessageBean.class);
			msg.what = 1;
			msg.obj = systemMessages;
		}
		// The append to the shared message list then happens in the handler, not on this worker.
		activity.handler.sendMessage(msg);
		if (callback != null) {
			callback.dismiss();
		}
		activity.isLoading = false;
	}
}
