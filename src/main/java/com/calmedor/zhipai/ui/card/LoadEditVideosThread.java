/*
 * Loads one page of the account's card videos for the edit screen on a background thread and posts
 * the list as message 2 to its handler, which replaces videoList and rebuilds selectedVideoIds.
 * When fewer than four videos arrive, one blank entry with an empty videoPath is appended; the
 * handler keeps it in the list but leaves it out of the ids. Nothing is posted when the response
 * fails the text checks.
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

class LoadEditVideosThread extends Thread {
    final VisitingCardEditActivity visitingCardEditActivity;
    /**
     * 页码
     */
    private final int pageNumber;
    /**
     * 每页条数
     */
    private final int pageSize;

    LoadEditVideosThread(VisitingCardEditActivity visitingCardEditActivity, int pageNumber,
                         int pageSize) {
        this.visitingCardEditActivity = visitingCardEditActivity;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        // With pageNumber 1 and pageSize 4 this builds ?cmId=<id>&pageNumber=1&pageSize=4; the
        // same endpoint and query shape serve LoadQrVideosThread.
        sb.append('?').append(
                "cmId=" + ZhiPaiApplication.cmId)
                .append("&pageNumber=" + pageNumber)
                .append("&pageSize=" + pageSize);
        String param = sb.toString();
        String url = ApiUrlBuilder.buildApiUrl(visitingCardEditActivity
                .getApplicationContext(),
                "http://open.cardvideo.example/api/cmVideo/queryCmORCodeVideoByCmId");
        String jsonObjectStr = HttpUtil.get(url, param);
        Log.e("IIII", "------------------------jsonObjectStr = "
                + jsonObjectStr);
        // Null, an empty object, any errCode, or no list text means no message, so the edit screen
        // keeps its previous list.
        if (jsonObjectStr != null && !"{}".equals(jsonObjectStr)
                && !jsonObjectStr.contains("errCode")
                && jsonObjectStr.contains("list")) {
            JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonObjectStr);
            JSONArray array = jsonObject.getJSONArray("list");
            // The cast relies on fastjson returning an ArrayList from parseArray.
            ArrayList<VisitCardVideoBean> list = (ArrayList<VisitCardVideoBean>) JSONArray
                    .parseArray(array.toString(), VisitCardVideoBean.class);
            // 不足 4 个时追加一个空条目
            if(list.size() < 4){
                VisitCardVideoBean videoBean = new VisitCardVideoBean();
                videoBean.setVideoPath("");
                list.add(videoBean);
            }
            Message message = new Message();
            message.what = 2;
            message.obj = list;
            visitingCardEditActivity.handler.sendMessage(message);
        }
    }
}
