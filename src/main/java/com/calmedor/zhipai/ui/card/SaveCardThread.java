/*
 * Saves the card in the background: it posts the current cmId, the stored label, an empty QR code
 * URL and the selected video ids as JSON, and turns the response into a message text. It then
 * sends that text to the activity's handler with what 0, clears isSaving and closes the activity.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *  保存名片信息
 */
class SaveCardThread extends Thread {
	final AddVideoActivity activity;

	SaveCardThread(AddVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		String msg = "";
		// The label is the value VisitingCardActivity.setData writes under curLabel, with an empty
		// string passed as the default.
		String curLabel = (String) PrefsUtil.getValue(
				activity.getApplicationContext(), "curLabel",
				"");
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cmId", ZhiPaiApplication.cmId);
		params.put("personTag", curLabel);
		params.put("qrCodeUrl", "");
		// Taken from the static list in VisitingCardEditActivity, so the ids sent are whatever it
		// holds when this thread runs.
		params.put("videoIdList", VisitingCardEditActivity.selectedVideoIds);
		JSONObject json = (JSONObject) JSONObject.toJSON(params);
		String jsonStrParams = json.toJSONString();
		String urlStr = "http://open.videocard.example/api/customerInfo/saveQRCodeCardInfo";
		String url = ApiUrlBuilder.buildApiUrl(
				activity.getApplicationContext(), urlStr);
		String jsonResStr = HttpUtil.postJson(url, jsonStrParams);

		Throwable e = new Throwable();
		// The response text is passed to the activity's onError together with a newly made
		// Throwable; no exception has been caught at this point.
		activity.onError(e, "deleteCmVideoUrl---------------jsonResStr = "
				+ jsonResStr);
		Message message = new Message();
		if (jsonResStr != null && !"".equals(jsonResStr)) {
			// Only a body that contains both errCode and errMsg yields its errMsg as the text;
			// null, empty, {} or any other body all yield the same failure text.
			if ("{}".equals(jsonResStr)) {// json串为空时提示保存失败
				msg = "保存失败";
			} else if (jsonResStr.contains("errCode")
					&& jsonResStr.contains("errMsg")) {
				JSONObject jsonRet = JSONObject.parseObject(jsonResStr);
				msg = jsonRet.getString("errMsg");
			} else {
				msg = "保存失败";
			}
		} else {
			msg = "保存失败";
		}
		message.obj = msg;
		message.what = 0;
		activity.handler.sendMessage(message);
		
		activity.isSaving = false;
		activity.finish();
	}
}
