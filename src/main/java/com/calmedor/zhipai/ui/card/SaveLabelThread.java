/*
 * Saves the card's label and video selection on a background thread. It reads the label stored
 * under the curLabel preference, posts it as JSON with cmId, an empty qrCodeUrl and the shared
 * VisitingCardEditActivity.selectedVideoIds, then sends the outcome text to the label screen's
 * handler as message 0. isSaving is cleared only after that message is sent.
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

class SaveLabelThread extends Thread {
    final VisitCardLabelActivity visitCardLabelActivity;

    SaveLabelThread(VisitCardLabelActivity visitCardLabelActivity) {
        this.visitCardLabelActivity = visitCardLabelActivity;
    }

    @Override
    public void run() {
        // An empty string is used when no label was stored.
        String personTag = (String) PrefsUtil.getValue(
                visitCardLabelActivity.getApplicationContext(), "curLabel", "");
        Map<String, Object> paramsDataMap = new HashMap<String, Object>();
        paramsDataMap.put("cmId", ZhiPaiApplication.cmId);
        paramsDataMap.put("personTag", personTag);
        paramsDataMap.put("qrCodeUrl", "");
        // The shared set goes into the map as is; its ids are turned into the videoIdList array
        // when toJSON runs, so the ids posted are those held at that moment.
        paramsDataMap
                .put("videoIdList", VisitingCardEditActivity.selectedVideoIds);

        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(paramsDataMap);
        String jsonObjectStr = jsonObject.toJSONString();
        String url = ApiUrlBuilder.buildApiUrl(visitCardLabelActivity
                .getApplicationContext(), "http://open.cardvideo.example/api/customerInfo/saveQRCodeCardInfo");
        String jsonResStr = HttpUtil.postJson(url, jsonObjectStr);
        // The raw response text is handed to the activity's onError together with a fresh
        // Throwable.
        visitCardLabelActivity.onError(new Throwable(), "deleteCmVideoUrl---------------jsonResStr = " + jsonResStr);
        Message message = new Message();
        // The reply counts as failed unless it holds both errCode and errMsg; otherwise the
        // server's errMsg is shown as it is, whatever errCode says.
        if (jsonResStr == null || "".equals(jsonResStr)
                || "{}".equals(jsonResStr) || !jsonResStr.contains("errCode")
                || !jsonResStr.contains("errMsg")) {
            message.obj = "保存失败";
        } else {
            message.obj = JSONObject.parseObject(jsonResStr).getString(
                    "errMsg");
        }
        message.what = 0;
        visitCardLabelActivity.handler.sendMessage(message);
        visitCardLabelActivity.isSaving = false;
    }
}
