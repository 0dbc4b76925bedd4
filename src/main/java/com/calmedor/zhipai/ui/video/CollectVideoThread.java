/*
 * Runs off the UI thread to add the current video to the signed-in user's collection for
 * VideoDetailActivity. It builds a CollectVideoReqBean from videosEntity, or from the launch
 * extras when the entity is null, and posts it as JSON. It sends the server's errMsg to the
 * activity's progressHandler as what 0. It then clears the collecting flag and closes the loading
 * dialog.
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
class CollectVideoThread extends Thread{
    final VideoDetailActivity activity;

	CollectVideoThread(VideoDetailActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		// 采集应用中的视频
		CollectVideoReqBean videoInfoReqBean = new CollectVideoReqBean();
		videoInfoReqBean.setCmId(ZhiPaiApplication.cmId);
		videoInfoReqBean.setVideoId(activity.videoId);
		// With no videosEntity, the name and image come from the extras keys videoTitle and
		// videoImgUrl, and the location is a fixed city and province code paired with its name.
		if (activity.videosEntity == null) {
			videoInfoReqBean.setVideoName(activity.extras.getString("videoTitle"));
			videoInfoReqBean.setImageUrl(activity.extras.getString("videoImgUrl"));
			videoInfoReqBean.setCity(291);
			videoInfoReqBean.setCityName("深圳");
			videoInfoReqBean.setProvince(19);
			videoInfoReqBean.setProvinceName("广东");
		} else {
			videoInfoReqBean.setVideoName(activity.videosEntity.getVideoName());
			videoInfoReqBean.setImageUrl(activity.videosEntity.getVideoImgUrl());
			videoInfoReqBean.setCity(activity.videosEntity.getCity());
			videoInfoReqBean.setCityName(activity.videosEntity.getCityName());
			videoInfoReqBean.setProvince(activity.videosEntity.getProvince());
			videoInfoReqBean.setProvinceName(activity.videosEntity.getProvinceName());
		}
		JSONObject json = (JSONObject) JSONObject.toJSON(videoInfoReqBean);
		String reqData = json.toJSONString();
		String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.videoapi.example/api/videoCollect/saveVideoCollect");
		String respData = HttpUtil.postJson(url, reqData);
		// Only a reply containing the text errCode produces a message. Success codes 0 and 000000
		// and failures alike forward errMsg as a toast text.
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
			activity.progressHandler.sendMessage(message);
		}
		// Cleared once the request returns, whatever the reply was, together with dismissing the
		// dialog.
		activity.collecting = false;
		if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
		}
	}
}
