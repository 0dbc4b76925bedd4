/*
 * Records a social, face or skill vote for the shown video on a worker thread for
 * VideoDetailForCompanyActivity. It reads the signed-in user's stored profile and builds a
 * VideoCollectReqBean from companyInfo or the launch extras. It posts the bean to the endpoint
 * chosen by type. On success it raises the matching counter and sends what 3 so the handler
 * redraws the counts; a failure code sends errMsg as what 0.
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
class SaveCompanyVideoInfoThread extends Thread{
    final VideoDetailForCompanyActivity activity;

	private final String type; // social/face/skill
	
	SaveCompanyVideoInfoThread(VideoDetailForCompanyActivity activity, String type) {
        this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void run() {
		super.run();
		VideoCollectReqBean videoCollectReqBean = new VideoCollectReqBean();	//保存社交才艺/颜值才艺/技能才艺请求参数
		PersonalDataBean dataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		// With no stored profile for cmId, nothing is sent. The loading dialog is not dismissed
		// either, since its dismissal sits inside this block.
		if (dataBean != null) {
			videoCollectReqBean.setVideoId(activity.videoId);
			videoCollectReqBean.setCmId(ZhiPaiApplication.cmId);
			videoCollectReqBean.setCmName(dataBean.getTrueName());
			// Without loaded companyInfo, the owner is id 0 with an empty name, the name and image
			// come from the videoTitle and videoImgUrl extras, and the location is a fixed city
			// and province pair.
			if (activity.companyInfo == null) {
				videoCollectReqBean.setVideoCmId(0L);
				videoCollectReqBean.setVideoCmName("");
				videoCollectReqBean.setVideoName(activity.extras.getString("videoTitle"));
				videoCollectReqBean.setVideoImgUrl(activity.extras.getString("videoImgUrl"));
				videoCollectReqBean.setCity(291);
				videoCollectReqBean.setCityName("深圳");
				videoCollectReqBean.setProvince(19);
				videoCollectReqBean.setProvinceName("广东");
			} else {
				// The owner name sent is the company video's title field.
				videoCollectReqBean.setVideoCmId(activity.companyInfo.getCompanyId());
				videoCollectReqBean.setVideoCmName(activity.companyInfo.getVideoTitle());
				videoCollectReqBean.setVideoName(activity.companyInfo.getVideoName());
				videoCollectReqBean.setVideoImgUrl(activity.companyInfo.getVideoImgUrl());
				videoCollectReqBean.setCity(activity.companyInfo.getCity());
				videoCollectReqBean.setCityName(activity.companyInfo.getCityName());
				videoCollectReqBean.setProvince(activity.companyInfo.getProvince());
				videoCollectReqBean.setProvinceName(activity.companyInfo.getProvinceName());
			}
			JSONObject json = (JSONObject) JSONObject.toJSON(videoCollectReqBean);
			String reqData = json.toJSONString();
			String saveVideoInfoUrl = null;
			// type selects the endpoint. A value other than social, face or skill leaves the URL
			// null.
			if ("social".equals(type)) {
				saveVideoInfoUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.videoapi.example/api/videoSocialInfo/saveVideoSocialInfo");
			} else if ("face".equals(type)) {
				saveVideoInfoUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.videoapi.example/api/videoLooksInfo/saveLooksInfo");
			} else if ("skill".equals(type)) {
				saveVideoInfoUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.videoapi.example/api/videoSkillInfo/saveVideoSkillInfo");
			}
			String respData = HttpUtil.postJson(saveVideoInfoUrl, reqData);
			// A null or empty reply sends nothing. Success is errCode 0 or 000000.
			if (respData != null && !"".equals(respData)) {
				JSONObject respJson = JSONObject.parseObject(respData);
				String errCode = respJson.getString("errCode");
				if (!"0".equals(errCode) && !"000000".equals(errCode)) {
					Message message = new Message();
					message.what = 0;
					String errMsg = respJson.getString("errMsg");
					message.obj = errMsg;
					activity.handler.sendMessage(message);
				} else {
					// The counters are changed here on the worker thread and read by the handler's
					// what 3 case on its own thread.
					if ("social".equals(type)) {
						++activity.socialCount;
					} else if ("face".equals(type)) {
						++activity.lookCount;
					} else if ("skill".equals(type)) {
						++activity.skillCount;
					}
					Message message = new Message();
					message.what = 3;
					activity.handler.sendMessage(message);
				}
			}
			if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
			}
		}
	}
}
