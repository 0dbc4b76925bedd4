/*
 * Saves the card's label and a given list of video ids on a background thread for the edit screen.
 * It reads the label stored under the curLabel preference, posts it as JSON with cmId, an empty
 * qrCodeUrl and the caller's list, then sends the outcome text to the edit screen's handler as
 * message 0. The activity's saving flag is cleared only after that message is sent.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class SaveVideoListThread extends Thread {
    final VisitingCardEditActivity visitingCardEditActivity;
    /**
     * Raw list from the caller, serialized element by element into videoIdList; its contents are
     * read when the thread runs, not when it is built.
     */
    private final ArrayList videoList;

    SaveVideoListThread(
            VisitingCardEditActivity visitingCardEditActivity,
            ArrayList videoList) {
        this.visitingCardEditActivity = visitingCardEditActivity;
        this.videoList = videoList;
    }
    @Override
    public void run() {
        // An empty string is used when no label was stored.
        String personTag = (String) PrefsUtil.getValue(visitingCardEditActivity.getApplicationContext(), "curLabel", "");
        Map<String, Object> paramsDataMap = new HashMap<String, Object>();
        paramsDataMap.put("cmId", ZhiPaiApplication.cmId);
        paramsDataMap.put("personTag", personTag);
        paramsDataMap.put("qrCodeUrl", "");
        paramsDataMap.put("videoIdList", videoList);

        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(paramsDataMap);
        String jsonObjectStr = jsonObject.toJSONString();
        String url = ApiUrlBuilder.buildApiUrl(visitingCardEditActivity.getApplicationContext(),
                "http://open.cardvideo.example/api/customerInfo/saveQRCodeCardInfo");
        String jsonResStr = HttpUtil.postJson(url, jsonObjectStr);
        // The raw response text is handed to the activity's onError together with a fresh
        // Throwable.
        visitingCardEditActivity.onError(new Throwable(),"deleteCmVideoUrl---------------jsonResStr = " + jsonResStr);
        Message message = new Message();
        // A reply without both errCode and errMsg gives a fixed save-failed text; otherwise the
        // server's errMsg is shown, whatever errCode says.
        if (jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr)
                || !jsonResStr.contains("errCode")
                || !jsonResStr.contains("errMsg")) {
            message.obj = "保存失败";
        } else {
            message.obj = JSONObject.parseObject(jsonResStr).getString("errMsg");
        }
        message.what = 0;
        visitingCardEditActivity.handler.sendMessage(message);
        // Cleared after posting, so the flag stays raised while the result message is queued.
        visitingCardEditActivity.saving = false;
    }
}
