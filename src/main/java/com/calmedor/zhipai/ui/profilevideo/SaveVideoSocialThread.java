/*
 * Saves a "social" entry for the activity's current video on a background thread, using the
 * current user's stored personal record. The activity's loading flag stays true while the request
 * runs. On success, praiseCount is incremented and message 3 is sent to the handler. Any other
 * code sends message 0 with errMsg. Each path that returns normally clears the flag and dismisses
 * the optional dialog.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.VideoCollectReqBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class SaveVideoSocialThread extends Thread {

	final GbwVideoDetailActivity activity;
	private final CircleLoadingDialog callback;

	SaveVideoSocialThread(GbwVideoDetailActivity activity, CircleLoadingDialog callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void run() {
		super.run();

		// Set before the request so the activity can see that a save is in progress; it is reset
		// at the end of run.
		activity.loading = true;

		VideoCollectReqBean bean = new VideoCollectReqBean();

		PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		if (personalDataBean != null) {
			bean.setCmId(ZhiPaiApplication.cmId);
			bean.setVideoId(activity.currentVideo.getVideoId());
			bean.setVideoCmId(activity.currentVideo.getCmId());
			bean.setCmName(personalDataBean.getTrueName());
			bean.setVideoCmId(activity.currentVideo.getCmId());
			bean.setVideoCmName(activity.currentVideo.getCmName());
			bean.setVideoName(activity.currentVideo.getVideoName());
			bean.setVideoImgUrl(activity.currentVideo.getVideoImgUrl());
			bean.setCity(activity.currentVideo.getCity());
			bean.setCityName(activity.currentVideo.getCityName());
			// Province is sent as the activity's videoType value, while provinceName comes from
			// the video itself.
			bean.setProvince(activity.videoType);
			bean.setProvinceName(activity.currentVideo.getProvinceName());

			JSONObject jsonObject = (JSONObject) JSONObject.toJSON(bean);
			String requestStr = jsonObject.toJSONString();
			String strUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
					"http://open.videoapp.example/api/videoSocialInfo/saveVideoSocialInfoForActivity");

			String jsonResStr = HttpUtil.postJson(strUrl, requestStr);

			Message msg = null;
			// An empty response sends no message, but the loading flag and dialog are still
			// cleared below.
			if (jsonResStr == null || "".equals(jsonResStr)) {
			} else {
				JSONObject jsonObj = JSONObject.parseObject(jsonResStr);
				String errCode = jsonObj.getString("errCode");
				if ("0".equals(errCode) || "000000".equals(errCode)) {
					// praiseCount is updated on this worker thread, and message 3 signals the
					// success to the handler.
					activity.praiseCount++;

					msg = new Message();
					msg.what = 3;
					activity.handler.sendMessage(msg);
				} else {
					msg = new Message();
					msg.what = 0;
					String errMsg = jsonObj.getString("errMsg");
					msg.obj = errMsg;
					activity.handler.sendMessage(msg);
				}
			}
		}

		// 设置flag
		activity.loading = false;
		// A null callback means there is no dialog to close.
		if (callback != null) {
			callback.dismiss();
		}
	}
}
