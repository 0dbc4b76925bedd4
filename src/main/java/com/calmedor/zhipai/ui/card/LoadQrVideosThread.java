/*
 * Loads one page of the account's card videos for the card viewer on a background thread, assigns
 * the parsed list straight to the activity's videoList, and posts an empty message 1 so
 * GalleryUpdateHandler splits it into main video and gallery. The list travels through the shared
 * field, not the message, so the field is written before the message is sent. The query matches
 * LoadEditVideosThread, but no blank entry is added here.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VisitCardVideoBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

class LoadQrVideosThread extends Thread {
    final VisitingCardActivity visitingCardActivity;
    /**
     * 页码
     */
    private final int pageNumber;
    /**
     * 每页条数
     */
    private final int pageSize;

    LoadQrVideosThread(VisitingCardActivity visitingCardactivity,
                            int pageNumber, int pageSize) {
        this.visitingCardActivity = visitingCardactivity;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        // With pageNumber 1 and pageSize 10 the query is ?cmId=<id>&pageNumber=1&pageSize=10.
        sb.append('?').append(
                "cmId=" + ZhiPaiApplication.cmId)
                .append("&pageNumber=" + pageNumber)
                .append("&pageSize=" + pageSize);
        String param = sb.toString();
        String url = ApiUrlBuilder.buildApiUrl(visitingCardActivity
                .getApplicationContext(),
                "http://open.cardvideo.example/api/cmVideo/queryCmORCodeVideoByCmId");
        String jsonObjectStr = HttpUtil.get(url, param);
        Log.e("IIII", "------------------------jsonObjectStr = "
                + jsonObjectStr);
        // On a null body, an empty object, any errCode, or no list text, videoList keeps its old
        // list and no message is posted.
        if (jsonObjectStr != null && !"{}".equals(jsonObjectStr)
                && !jsonObjectStr.contains("errCode")
                && jsonObjectStr.contains("list")) {
            JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonObjectStr);
            JSONArray array = jsonObject.getJSONArray("list");
            // The field gets a new list object instead of being refilled in place, unlike the edit
            // screen's handler.
            visitingCardActivity.videoList = (ArrayList<VisitCardVideoBean>) JSONArray
                    .parseArray(array.toString(), VisitCardVideoBean.class);
            Message message = new Message();
            message.what = 1;
            visitingCardActivity.handler.sendMessage(message);
        }
    }
}
