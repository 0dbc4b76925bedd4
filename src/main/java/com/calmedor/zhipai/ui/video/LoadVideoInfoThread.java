/*
 * Loads one video's details by id on a background thread and reports to
 * VideoDetailForCompanyActivity's handler. It sends what 1 with the parsed CompanyInfoBean, which
 * is also stored on the activity, or what 0 with a video-not-found text when the reply is empty.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * 加载视频线程
 *
 */
class LoadVideoInfoThread extends Thread{
    final VideoDetailForCompanyActivity activity;

	private final long videoId;
	
	LoadVideoInfoThread(VideoDetailForCompanyActivity activity, long videoId) {
        this.activity = activity;
		this.videoId = videoId;
	}
	
	@Override
	public void run() {
		String httpUrl = null;
		StringBuilder requestBuilder = new StringBuilder();
		requestBuilder.append('?').append("videoId=").append(videoId);
		String requestParam = requestBuilder.toString();
		// Ids whose text starts with 2 query the company video endpoint and all others query the
		// cm video endpoint. Both take ?videoId=<id>.
		if((""+videoId).startsWith("2")){
			httpUrl = "http://open.videoapi.example/api/companyVideo/queryVideoById";
			httpUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), httpUrl);
		}else{
			httpUrl = "http://open.videoapi.example/api/cmVideo/queryVideoById";
			httpUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), httpUrl);
		}
		String respData = HttpUtil.get(httpUrl, requestParam);
		Message message = new Message();
		if (respData != null && !"".equals(respData) && !"{}".equals(respData)) {
			JSONObject jsonObject = JSONObject.parseObject(respData);
			// A reply containing errCode skips this block, so the message goes out with its
			// defaults, what 0 and no obj.
			if (!respData.contains("errCode") && !"000000".equals(jsonObject.getString("errCode"))) {
                activity.companyInfo = JSONObject.parseObject(jsonObject.toString(), CompanyInfoBean.class);
				message.obj = activity.companyInfo;
				message.what = 1;
			}
		} else {
			message.obj = "视频不存在";
			message.what = 0;
		}
        activity.handler.sendMessage(message);
	}
}
