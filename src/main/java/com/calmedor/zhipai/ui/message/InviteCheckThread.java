package com.calmedor.zhipai.ui.message;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.PositionInviteBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/** 检查职位邀请（approve=2）或被拒简历（approve=1）中未处理条数的线程。 */
class InviteCheckThread extends Thread {

	final Tab3Activity activity;
	private final int approve;
	private final int pageNumber;
	private final int pageSize;

	InviteCheckThread(Tab3Activity activity, int approve, int pageNumber, int pageSize) {
		this.activity = activity;
		this.approve = approve;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.startTime);
		if (personalData == null) {
			return;
		}
		StringBuilder parameters = new StringBuilder();
		parameters.append('?');
		parameters.append("cmId=").append(ZhiPaiApplication.startTime);
		parameters.append("&approve=").append(approve);
		parameters.append("&city=").append(personalData.getCity());
		parameters.append("&cityName=").append(personalData.getCityName());
		parameters.append("&province=").append(personalData.getProvince());
		parameters.append("&provinceName=").append(personalData.getProvinceName());
		parameters.append("&pageNumber=").append(pageNumber);
		parameters.append("&pageSize=").append(pageSize);
		String inviteUrl = "http://open.recruit.example/api/positionInviteMessage/queryPositionInviteMessageById";
		String jsonResStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), inviteUrl), parameters.toString());
		Message msg = new Message();
		JSONObject jsonObject = JSONObject.parseObject(jsonResStr);
		if (jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr) || jsonResStr.contains("errCode") || !jsonResStr.contains("list")) {
			msg.what = 0;
			msg.obj = jsonObject == null ? null : jsonObject.getString("errMsg");
		} else {
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			ArrayList<PositionInviteBean> invites = (ArrayList<PositionInviteBean>) JSONObject.parseArray(jsonArray.toJSONString(), PositionInviteBean.class);
			// 状态为"0"的是还没有处理（查看）的
			int unread = 0;
			for (PositionInviteBean invite : invites) {
				if ("0".equals(invite.getPositionInviteState())) {
					unread++;
				}
			}
			// approve=2 职位邀请，approve=1 简历被拒
			msg.what = approve == 2 ? 2 : 3;
			msg.arg1 = unread;
		}
		activity.handler.sendMessage(msg);
	}
}
