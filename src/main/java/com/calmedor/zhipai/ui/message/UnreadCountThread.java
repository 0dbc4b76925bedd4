package com.calmedor.zhipai.ui.message;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * 消息标签页统计未读条数的线程的共同部分：按用户所在地区查询一页列表，出错时发 what 0 和错误信息，
 * 成功时由子类的 readList 数出未读条数、填好消息，再发给 Tab3Activity。
 */
abstract class UnreadCountThread extends Thread {

	final Tab3Activity activity;
	private final String listUrl;
	/** 加在 cmId 后面的查询条件，如 "&approve=2"；没有时为 "" */
	private final String filter;
	private final int pageNumber;
	private final int pageSize;

	UnreadCountThread(Tab3Activity activity, String listUrl, String filter, int pageNumber, int pageSize) {
		this.activity = activity;
		this.listUrl = listUrl;
		this.filter = filter;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	/** 读返回的列表：数出未读条数，填好 msg 的 what、arg1（未读条数），需要时填 obj */
	abstract void readList(JSONArray jsonArray, Message msg);

	/**
	 * Without a local record for cmId nothing is sent, so the dots keep their last state. Example
	 * query with filter "&approve=2": ?cmId=5&approve=2&city=…&pageNumber=1&pageSize=10.
	 */
	@Override
	public void run() {
		// 数据库比对，找到自己的数据
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		if (personalData == null) {
			return;
		}
		// 拼装请求参数
		StringBuilder parameters = new StringBuilder();
		parameters.append('?');
		parameters.append("cmId=").append(ZhiPaiApplication.cmId);
		// filter is appended right after cmId, so it must begin with "&" or be empty.
		parameters.append(filter);
		parameters.append("&city=").append(personalData.getCity());
		parameters.append("&cityName=").append(personalData.getCityName());
		parameters.append("&province=").append(personalData.getProvince());
		parameters.append("&provinceName=").append(personalData.getProvinceName());
		parameters.append("&pageNumber=").append(pageNumber);
		parameters.append("&pageSize=").append(pageSize);
		String jsonResStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), listUrl), parameters.toString());
		Message msg = new Message();
		JSONObject jsonObject = JSONObject.parseObject(jsonResStr);
		// Any reply that mentions errCode, or lacks the text "list", counts as an error. obj then
		// holds errMsg, or null when nothing could be parsed.
		if (jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr) || jsonResStr.contains("errCode") || !jsonResStr.contains("list")) {
			msg.what = 0;
			msg.obj = jsonObject == null ? null : jsonObject.getString("errMsg");
		} else {
			readList(jsonObject.getJSONArray("list"), msg);
		}
		// Sent in both branches, so every finished request reaches the handler as what 0 or as the
		// subclass's code.
		activity.handler.sendMessage(msg);
	}
}
