/*
 * Records a social, face or skill vote for the video shown by VideoDetailActivity, on a worker
 * thread. It reads the signed-in user's profile and builds a VideoCollectReqBean from videosEntity
 * or the launch extras. It posts the bean to the endpoint chosen by type and reports through the
 * activity's progressHandler: what 3 after raising the matching counter on success, or what 0 with
 * errMsg on failure. The loading dialog is closed at the end.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.VideoCollectReqBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * 保存视频信息线程
 *
 */
class SaveVideoInfoThread extends Thread{
    final VideoDetailActivity activity;

	private final String type; // social/face/skill
	
	SaveVideoInfoThread(VideoDetailActivity activity, String type) {
        this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void run() {
		super.run();
		VideoCollectReqBean videoCollectReqBean = new VideoCollectReqBean();	//保存社交才艺/颜值才艺/技能才艺请求参数
		// findByCmId is cast and used without a null check, so a missing local profile for
		// cmId throws at getTrueName below.
		PersonalDataBean dataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		videoCollectReqBean.setVideoId(activity.videoId);
		videoCollectReqBean.setCmId(ZhiPaiApplication.cmId);
        videoCollectReqBean.setCmName(dataBean.getTrueName());
		// Without videosEntity, the owner is id 0 with an empty name, the name and image come from
		// the videoTitle and videoImgUrl extras, and the location is a fixed city and province
		// pair.
		if (activity.videosEntity == null) {
            videoCollectReqBean.setVideoCmId(0L);
            videoCollectReqBean.setVideoCmName("");
			videoCollectReqBean.setVideoName(activity.extras.getString("videoTitle"));
			videoCollectReqBean.setVideoImgUrl(activity.extras.getString("videoImgUrl"));
			videoCollectReqBean.setCity(291);
			videoCollectReqBean.setCityName("深圳");
			videoCollectReqBean.setProvince(19);
			videoCollectReqBean.setProvinceName("广东");
		} else {
			// The owner id and name come from the entity's cmId and cmName.
			videoCollectReqBean.setVideoCmId(activity.videosEntity.getCmId());
			videoCollectReqBean.setVideoCmName(activity.videosEntity.getCmName());
			videoCollectReqBean.setVideoName(activity.videosEntity.getVideoName());
			videoCollectReqBean.setVideoImgUrl(activity.videosEntity.getVideoImgUrl());
			videoCollectReqBean.setCity(activity.videosEntity.getCity());
			videoCollectReqBean.setCityName(activity.videosEntity.getCityName());
			videoCollectReqBean.setProvince(activity.videosEntity.getProvince());
			videoCollectReqBean.setProvinceName(activity.videosEntity.getProvinceName());
		}
		JSONObject json = (JSONObject) JSONObject.toJSON(videoCollectReqBean);
		String reqData = json.toJSONString();
		String saveVideoInfoUrl = null;
		// type selects the endpoint among social, face and skill. Any other value leaves the URL
		// null.
		if ("social".equals(type)) {
			saveVideoInfoUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.videoapi.example/api/videoSocialInfo/saveVideoSocialInfo");
		} else if ("face".equals(type)) {
			saveVideoInfoUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.videoapi.example/api/videoLooksInfo/saveLooksInfo");
		} else if ("skill".equals(type)) {
			saveVideoInfoUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.videoapi.example/api/videoSkillInfo/saveVideoSkillInfo");
		}
		String respData = HttpUtil.postJson(saveVideoInfoUrl, reqData);
		// A null or empty reply sends no message. Success is errCode 0 or 000000, and any other
		// code forwards errMsg for a toast.
		if (respData != null && !"".equals(respData)) {
			JSONObject respJson = JSONObject.parseObject(respData);
			String errCode = respJson.getString("errCode");
			if (!"0".equals(errCode) && !"000000".equals(errCode)) {
				Message message = new Message();
				message.what = 0;
				String errMsg = respJson.getString("errMsg");
				message.obj = errMsg;
				activity.progressHandler.sendMessage(message);
			} else {
				if ("social".equals(type)) {
                    // The counter rises only after the server confirms success. The what 3 message
                    // that follows asks the handler to show the new counts.
                    ++activity.socialCount;
				} else if ("face".equals(type)) {
                    ++activity.lookCount;
				} else if ("skill".equals(type)) {
                    ++activity.skillCount;
				}
				Message message = new Message();
				message.what = 3;
				activity.progressHandler.sendMessage(message);
			}
		}
		// Dismissed after every request, including one that returned no reply.
		if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
		}
	}
}
