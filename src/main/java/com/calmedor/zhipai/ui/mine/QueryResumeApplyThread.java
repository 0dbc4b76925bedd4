/*
 * Loads one page of the current user's position applications. It builds a cmId, pageNumber and
 * pageSize query string, sends it with HttpUtil.get to the queryResumeApplyById endpoint, and
 * posts the parsed list as a what 1 message that PositionApplyRecordHandler appends to records.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.ResumeApplyBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/**
 * 查询职位申请记录线程
 */
class QueryResumeApplyThread extends Thread {
    final PositionApplyRecordActivity activity;
    private final int pageNumber;
    private final int pageSize;

    QueryResumeApplyThread(PositionApplyRecordActivity activity, int pageNumber, int pageSize) {
        this.activity = activity;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        // 根据用户ID查询自己投递的记录
        long cmId = ZhiPaiApplication.cmId;
        StringBuilder strBuilder = new StringBuilder();
        // With cmId 12, pageNumber 2 and pageSize 10, the query is
        // ?cmId=12&pageNumber=2&pageSize=10.
        strBuilder.append('?').append("cmId=").append(cmId)
                .append("&").append("pageNumber=").append(pageNumber)
                .append("&").append("pageSize=").append(pageSize);
        String apiUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.jobapp.example/api/resumeApply/queryResumeApplyById");
        String result = HttpUtil.get(apiUrl, strBuilder.toString());
        // A null, empty or "{}" body, any body containing errCode, or one without list ends the
        // run with no message and leaves hasMore unchanged.
        if (result == null || "".equals(result) || "{}".equals(result) || result.contains("errCode")) {
            return;
        }
        if (!result.contains("list")) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(result);
        // getBooleanValue yields false when hasNextPage is absent.
        activity.hasMore = jsonObject.getBooleanValue("hasNextPage");
        String strList = jsonObject.getJSONArray("list").toJSONString();
        ArrayList<ResumeApplyBean> data = (ArrayList<ResumeApplyBean>) JSONObject.parseArray(strList, ResumeApplyBean.class);

        Message message = new Message();
        message.what = 1;
        message.obj = data;
        activity.handler.sendMessage(message);
    }
}
