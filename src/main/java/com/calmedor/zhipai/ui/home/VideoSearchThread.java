/*
 * Background thread that fetches one page of videos matching a keyword by GET. The keyword is
 * URL-encoded once and sent as function name, cmName and video title, along with the activity's
 * city, province, page and video type. The list in a usable reply is parsed into VideosBean items
 * and sent to the handler as what=1 to be appended.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

class VideoSearchThread extends Thread {
    final SearchResultActivity activity;
    private final String keyword;
    private final int pageNumber;
    private final int pageSize;

    VideoSearchThread(SearchResultActivity activity, String keyword, int pageNumber, int pageSize) {
        this.activity = activity;
        this.keyword = keyword;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        String text = "";
        try {
            // UTF-8 encoding makes the keyword safe in the query string, e.g. "sales manager"
            // becomes "sales+manager"; if encoding fails, text stays "" and all three fields go
            // empty.
            text = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("?functionName=").append(text);
        builder.append("&cmName=").append(text);
        builder.append("&videoTitle=").append(text);
        builder.append("&city=").append(activity.cityId);
        builder.append("&province=").append(activity.provinceId);
        builder.append("&pageNumber=").append(pageNumber);
        builder.append("&pageSize=").append(pageSize);
        builder.append("&videoType=").append(activity.videoType);
        String result = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity,
                "http://IP:PORT/api/cmVideo/queryCmVideoByCondition"), builder.toString());
        JSONObject json;
        ArrayList list;
        Message msg;
        // Null, empty, "{}" and errCode replies send nothing, leaving the list as it was.
        if (result != null && !"".equals(result) && !"{}".equals(result)) {
            if (!result.contains("errCode") && result.contains("list")) {
                json = JSONObject.parseObject(result);
                list = (ArrayList) JSONObject.parseArray(json.getJSONArray("list").toJSONString(), VideosBean.class);
                msg = new Message();
                msg.what = 1;
                msg.obj = list;
                activity.handler.sendMessage(msg);
            }
        }
    }
}
