/*
 * Deletes one position-application record by its applyId. It posts a JSON body to the
 * deleteResumeApplyById endpoint through HttpUtil and turns the reply into a handler message: what
 * 2 on success, what 0 with failure text otherwise. PositionApplyRecordHandler reacts to what 2 by
 * clearing the list and reloading it.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除职位申请记录线程
 */
class DeleteResumeApplyThread extends Thread {
    final PositionApplyRecordActivity activity;
    private final long applyId;

    DeleteResumeApplyThread(PositionApplyRecordActivity activity, long applyId) {
        this.activity = activity;
        this.applyId = applyId;
    }

    @Override
    public void run() {
        // 执行删除操作
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("applyId", applyId);
        JSONObject params = (JSONObject) JSONObject.toJSON(paramMap);
        // 发送POST请求到服务器删除简历申请记录
        String apiUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.jobapp.example/api/resumeApply/deleteResumeApplyById");
        String resultJson = HttpUtil.postJson(apiUrl, params.toJSONString());
        Message message = new Message();
        // A null, empty or "{}" body, or one without the text errCode, counts as failure without
        // being parsed.
        if (resultJson == null || "".equals(resultJson) || "{}".equals(resultJson) || !resultJson.contains("errCode")) {
            message.what = 0;
            message.obj = "删除失败";
        } else {
            JSONObject jsonObject = JSONObject.parseObject(resultJson);
            String errCode = jsonObject.getString("errCode");
            activity.onError(new Throwable(), "deleteCmVideoUrl----------errCode = " + errCode);
            // Both "0" and "000000" are accepted as success codes; the success message carries no
            // obj.
            if ("0".equals(errCode) || "000000".equals(errCode)) {
                message.what = 2;
            } else {
                message.what = 0;
                message.obj = "删除失败";
            }
        }
        activity.handler.sendMessage(message);
    }
}
