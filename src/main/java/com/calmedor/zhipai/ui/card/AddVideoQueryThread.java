/*
 * Fetches one page of the account's videos for AddVideoActivity on a background thread and posts
 * the parsed list to that activity's handler as message 1. Along the way it rebuilds the shared
 * static VisitingCardEditActivity.selectedVideoIds from the entries whose ifQrcodeVideo is 2, so
 * the edit screen's selection follows this query. The activity's isLoading flag is raised before
 * the request and lowered after it, whether or not a list arrived.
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

class AddVideoQueryThread extends Thread {
    final AddVideoActivity addVideoActivity;
    /**
     * 页码
     */
    private final int pageNumber;
    /**
     * 每页条数
     */
    private final int pageSize;

    AddVideoQueryThread(AddVideoActivity addVideoactivity,
                                int pageNumber, int pageSize) {
        this.addVideoActivity = addVideoactivity;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        // Raised before any network work so the activity can tell that a query is in flight; it is
        // lowered at the end of run on both the success and the skip path.
        addVideoActivity.isLoading = true;
        StringBuilder sb = new StringBuilder();
        // With pageNumber 2 and pageSize 10 this builds
        // ?cmId=<id>&pageNumber=2&pageSize=10&ifPublish=3&videoType=1, which HttpUtil.get receives
        // apart from the URL.
        sb.append('?')
                .append("cmId=" + ZhiPaiApplication.cmId)
                .append("&pageNumber=" + pageNumber)
                .append("&pageSize=" + pageSize)
                .append("&ifPublish=" + 3)
                .append("&videoType=" + 1);
        String param = sb.toString();
        String url = ApiUrlBuilder.buildApiUrl(addVideoActivity
                .getApplicationContext(),
                "http://open.cardvideo.example/api/cmVideo/queryCmVideoByCmIdCheckPass");
        String jsonObjectStr = HttpUtil.get(url, param);
        Log.e("AddVideoActivity",
                "------------------queryAlreadyPublicVideos--- jsonObjectStr = "
                        + jsonObjectStr);
        // The body is screened as text: null, an empty object, any occurrence of errCode, or no
        // occurrence of list skips parsing and messaging, so the handler hears nothing in those
        // cases.
        if (jsonObjectStr != null && !"{}".equals(jsonObjectStr)
                && !jsonObjectStr.contains("errCode")
                && jsonObjectStr.contains("list")) {
            JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonObjectStr);
            String jsonResStr = jsonObject.getJSONArray("list")
                    .toString();
            final ArrayList<VisitCardVideoBean> list = (ArrayList<VisitCardVideoBean>) JSONArray
                    .parseArray(jsonResStr, VisitCardVideoBean.class);
            // Cleared before refilling, so ids from an earlier query do not survive; only entries
            // flagged 2 are added back.
            VisitingCardEditActivity.selectedVideoIds.clear();
            for (VisitCardVideoBean bean : list) {
                if(bean.getIfQrcodeVideo() == 2) {
                    VisitingCardEditActivity.selectedVideoIds.add(Long.valueOf(bean.getVideoId()));
                }
            }
            // The message carries the whole parsed list, flagged and unflagged entries alike.
            Message message = new Message();
            message.what = 1;
            message.obj = list;
            addVideoActivity.handler.sendMessage(message);
        }
        addVideoActivity.isLoading = false;
    }
}
