/*
 * Saves an edited name and portrait. It loads the locally stored PersonalDataBean for the current
 * cmId, writes the true name, activity.portraitPath and activity.type into it, and posts the bean
 * as JSON to the customer-info endpoint. On a success code the activity's handler gets a what=2
 * message. On an empty reply or any other code the activity is finished with result code 2. When
 * no local record exists, nothing is sent and the thread simply ends.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class SaveCustomerInfoThread extends Thread {

	final GbwUploadPortraitOrNameActivity activity;
	private final String trueName;

	SaveCustomerInfoThread(GbwUploadPortraitOrNameActivity activity, String trueName) {
		this.activity = activity;
		this.trueName = trueName;
	}

	@Override
	public void run() {
		PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper
				.findByCmId(ZhiPaiApplication.cmId);
		if (personalDataBean != null) {
			personalDataBean.setTrueName(trueName);
			personalDataBean.setHeadfile(activity.portraitPath);
			personalDataBean.setMobileBind(activity.type);

			// The whole bean is serialized, so any other stored fields are sent back unchanged
			// alongside the edited ones.
			JSONObject jsonObject = (JSONObject) JSONObject
					.toJSON(personalDataBean);
			String requestStr = jsonObject.toJSONString();

			String strUrl = ApiUrlBuilder
					.buildApiUrl(
							activity.getApplicationContext(),
							"http://open.videoapp.example/api/customerInfo/saveCustomerInfoForActivity");

			String jsonResStr = HttpUtil.postJson(strUrl, requestStr);
			activity.onError(new Throwable(),
					"deleteCmVideoUrl---------------jsonResStr = "
							+ jsonResStr);

			Intent intent = new Intent();
			if (jsonResStr == null || "".equals(jsonResStr)
					|| "{}".equals(jsonResStr)) {
				activity.setResult(2,
						intent);
				activity.finish();
			} else {
				JSONObject jsonObj = JSONObject.parseObject(jsonResStr);
				String errCode = jsonObj.getString("errCode");

				activity.onError(new Throwable(),
						"deleteCmVideoUrl----------errCode = " + errCode);

				// Success needs the errCode key with the value "0" or "000000". For example,
				// errCode "1", or a body with no errCode at all, takes the finish path.
				if (jsonResStr.contains("errCode")
						&& ("0".equals(errCode) || "000000".equals(errCode))) {
					Message msg;
					msg = new Message();
					msg.what = 2;
					activity.handler.sendMessage(msg);
				} else {
					activity.setResult(
							2, intent);
					activity.finish();
				}
			}
		}
	}
}
