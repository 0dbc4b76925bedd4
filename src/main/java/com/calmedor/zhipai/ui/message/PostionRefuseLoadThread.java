/*
 * Fetches one page of refused entries for the current user on a worker thread and posts the
 * outcome to the activity's handler. It reads the stored personal data for location fields,
 * queries the same endpoint as the invitation loader but with approve flag 1, and splits the reply
 * into error text or a PositionInviteBean list. The activity's isLoading flag is held for the run.
 * The optional dialog is dismissed on both exits.
 */
package com.calmedor.zhipai.ui.message;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.PositionInviteBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/** 加载求职者被拒简历的线程。 */
class PostionRefuseLoadThread extends Thread {
	final PostionRefuseActivity activity;
	private final CircleLoadingDialog callback;
	private final int pageNumber;
	private final int pageSize;

	/**
	 * A null callback is allowed, since every dismiss call below checks for it.
	 */
	PostionRefuseLoadThread(PostionRefuseActivity activity, CircleLoadingDialog callback, int pageNumber, int pageSize){
		this.activity = activity;
		this.callback = callback;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run(){
		// Raised at the start and cleared at the early return and again at the end.
		activity.isLoading = true;
		/** 数据库比对，查找自己的简历 */
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		// No personal data means no location parameters, so nothing is fetched and the handler
		// receives no message.
		if (personalData == null) {
			if (callback != null) {
				callback.dismiss();
			}
			activity.isLoading = false;
			return;
		}
		// 简历请求参数拼装
		StringBuilder parameters = new StringBuilder();
		// The query is joined by hand as key=value pairs after '?'. The approve value 1 is the
		// only part that differs from the invitation query.
		parameters.append('?');
		parameters.append("cmId=").append(ZhiPaiApplication.cmId);
		parameters.append("&approve=").append(1);
		parameters.append("&city=").append(personalData.getCity());
		parameters.append("&cityName=").append(personalData.getCityName());
		parameters.append("&province=").append(personalData.getProvince());
		parameters.append("&provinceName=").append(personalData.getProvinceName());
		parameters.append("&pageNumber=").append(pageNumber);
		parameters.append("&pageSize=").append(pageSize);
		// 保存获取简历的接口地址
		String resumePostUrl = "http://open.recruit.example/api/positionInviteMessage/queryPositionInviteMessageById";
		// http获取调的请求，并且接受返回的执行结果，
		String jsonResStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), resumePostUrl), parameters.toString());
		Message msg = new Message();
		JSONObject jsonObject = JSONObject.parseObject(jsonResStr);
		// 对返回的执行结果进行判断和实现
		if (jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr) || jsonResStr.contains("errCode") || !jsonResStr.contains("list")) {
			// 如果返回为空，则提示错误信息，页码还原，
			if (activity.initPageNumber > 1) {
				// A failed page steps the activity's page counter back by one, stopping at 1: page
				// 2 becomes 1, and page 1 stays 1.
				activity.initPageNumber--;
			}
			msg.what = 0;
			msg.obj = jsonObject == null ? null : jsonObject.getString("errMsg");
		} else {
			// 如果返回成功，拼装返回的数据
			activity.isLastPage = jsonObject.getBoolean("isLastPage");
			// The list is written out and parsed again as PositionInviteBean, the same bean type
			// the invitation screen uses.
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			String toJSONString = jsonArray.toJSONString();
			// 保存相关的数据
			ArrayList<PositionInviteBean> resumes = (ArrayList<PositionInviteBean>) JSONObject.parseArray(toJSONString, PositionInviteBean.class);
			msg.what = 1;
			msg.obj = resumes;
		}
		// Handing the result to the handler keeps list and adapter changes off this worker thread.
		activity.handler.sendMessage(msg);
		if (callback != null) {
			// Dismissed only after the message has been posted.
			callback.dismiss();
		}
		activity.isLoading = false;
	}
}
