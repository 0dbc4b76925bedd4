/*
 * Runs off the UI thread to add the current video to the signed-in user's collection on the server
 * for VideoDetailForCompanyActivity. It builds a CollectVideoReqBean from the loaded companyInfo,
 * or from the launch extras when none has loaded yet, and posts it as JSON. It forwards the
 * server's errMsg to the activity's handler as a what 0 message. Then it clears the activity's
 * collecting flag and dismisses its loading dialog.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.CollectVideoReqBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * 采集视频线程类
 *
 */
class CollectCompanyVideoThread extends Thread{
    final VideoDetailForCompanyActivity activity;

	CollectCompanyVideoThread(VideoDetailForCompanyActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		// 采集应用中的视频
		CollectVideoReqBean videoInfoReqBean = new CollectVideoReqBean();
		videoInfoReqBean.setCmId(ZhiPaiApplication.cmId);
		videoInfoReqBean.setVideoId(activity.videoId);
		// companyInfo is null until the video details arrive. In that case the name and image come
		// from the extras keys videoTitle and videoImgUrl, and the location is a fixed city and
		// province code paired with its name.
		if (activity.companyInfo == null) {
			videoInfoReqBean.setVideoName(activity.extras.getString("videoTitle"));
			videoInfoReqBean.setImageUrl(activity.extras.getString("videoImgUrl"));
			videoInfoReqBean.setCity(291);
			videoInfoReqBean.setCityName("深圳");
			videoInfoReqBean.setProvince(19);
			videoInfoReqBean.setProvinceName("广东");
		} else {
			videoInfoReqBean.setVideoName(activity.companyInfo.getVideoName());
			videoInfoReqBean.setImageUrl(activity.companyInfo.getVideoImgUrl());
			videoInfoReqBean.setCity(activity.companyInfo.getCity());
			videoInfoReqBean.setCityName(activity.companyInfo.getCityName());
			videoInfoReqBean.setProvince(activity.companyInfo.getProvince());
			videoInfoReqBean.setProvinceName(activity.companyInfo.getProvinceName());
		}
		JSONObject json = (JSONObject) JSONObject.toJSON(videoInfoReqBean);
		String reqData = json.toJSONString();
		String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.videoapi.example/api/videoCollect/saveVideoCollect");
		String respData = HttpUtil.postJson(url, reqData);
		// No reply, or a reply without the text errCode, sends no message. Any errCode, whether it
		// is a success code (0 or 000000) or not, forwards errMsg for a toast.
		if (respData != null && respData.contains("errCode")) {
			JSONObject respJson = JSONObject.parseObject(respData);
			String errCode = respJson.getString("errCode");
			Message message = new Message();
			if ("0".equals(errCode) || "000000".equals(errCode)) {
				message.obj = respJson.getString("errMsg");
			} else {
				message.obj = respJson.getString("errMsg");
			}
			message.what = 0;
			activity.handler.sendMessage(message);
		}
		// The flag is reset and the dialog closed after every request, whatever the outcome.
		activity.collecting = false;
		if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
		}
	}
}
