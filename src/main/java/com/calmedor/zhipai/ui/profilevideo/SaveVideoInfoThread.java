/*
 * Posts one of three ratings ("social", "face" or "skill") on a background thread for the video at
 * a given adapter position. The request combines the current user's stored personal record with
 * that video's fields. A success code raises the matching counter on the video, stores it back
 * into the activity's video list and sends message 2 to the activity's handler. A failure code
 * sends message 0 carrying the server's errMsg.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.VideoCollectReqBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * Keeps the activity only to read its adapter, video list, handler and context, so results reach
 * the activity through its handler.
 */
class SaveVideoInfoThread extends Thread {

	final GbwPersonalDataActivity activity;
	private final int position;
	private final String type;

	SaveVideoInfoThread(GbwPersonalDataActivity activity, int position, String type) {
		this.activity = activity;
		this.position = position;
		this.type = type;
	}

	@Override
	public void run() {
		super.run();

		VideoCollectReqBean bean = new VideoCollectReqBean();

		// If no record exists for the current cmId, the whole request is skipped and no handler
		// message is sent.
		PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		if (personalDataBean != null) {
			bean.setCmId(ZhiPaiApplication.cmId);
			bean.setCmName(personalDataBean.getTrueName());
			// This same VideosBean instance is later incremented and stored back at position, so
			// position must index the same video in both the adapter and activity.videos.
			VideosBean currentBean = activity.adapter.getVideo(position);
			bean.setVideoCmId(currentBean.getCmId());
			bean.setVideoCmName(currentBean.getCmName());
			bean.setVideoId(currentBean.getVideoId());
			bean.setVideoName(currentBean.getVideoName());
			bean.setVideoImgUrl(currentBean.getVideoImgUrl());
			bean.setCity(currentBean.getCity());
			bean.setCityName(currentBean.getCityName());
			bean.setProvince(currentBean.getProvince());
			bean.setProvinceName(currentBean.getProvinceName());
			JSONObject jsonObject = (JSONObject) JSONObject.toJSON(bean);
			String requestStr = jsonObject.toJSONString();

			String strUrl = null;
			if ("social".equals(type)) {
				strUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
						"http://open.videoapp.example/api/videoSocialInfo/saveVideoSocialInfo");
			} else if ("face".equals(type)) {
				strUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
						"http://open.videoapp.example/api/videoLooksInfo/saveLooksInfo");
			} else if ("skill".equals(type)) {
				strUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
						"http://open.videoapp.example/api/videoSkillInfo/saveVideoSkillInfo");
			}
			String jsonResStr = HttpUtil.postJson(strUrl, requestStr);
			// A null or empty response ends the run quietly, with no message to the handler.
			if (jsonResStr == null || "".equals(jsonResStr)) {
				return;
			}

			JSONObject jsonObj = JSONObject.parseObject(jsonResStr);
			String errCode = jsonObj.getString("errCode");

			Message msg = null;
			// Either "0" or "000000" counts as success.
			if ("0".equals(errCode) || "000000".equals(errCode)) {
				if ("social".equals(type)) {
					// For example, a videoSocial count of 4 becomes 5 and is written back into the
					// list below.
					currentBean.setVideoSocial(currentBean.getVideoSocial() + 1);
				} else if ("face".equals(type)) {
					currentBean.setVideoLooks(currentBean.getVideoLooks() + 1);
				} else if ("skill".equals(type)) {
					currentBean.setVideoSkill(currentBean.getVideoSkill() + 1);
				}
				activity.videos.set(position, currentBean);

				msg = new Message();
				msg.what = 2;
				// what 2 reports the changed counts, while what 0 in the failure branch passes
				// errMsg as obj.
				activity.handler.sendMessage(msg);
			} else {
				if ("social".equals(type)) {
				} else if ("face".equals(type)) {
				} else if ("skill".equals(type)) {
				}

				msg = new Message();
				msg.what = 0;
				String errMsg = jsonObj.getString("errMsg");
				msg.obj = errMsg;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
