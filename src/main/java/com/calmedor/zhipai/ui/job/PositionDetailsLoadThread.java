/*
 * Fetches details for activity.positionId on a background thread and posts them as a PositionBean
 * with what = 1, which PositionDetailsHandler stores in activity.position and binds.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class PositionDetailsLoadThread extends Thread {
    PositionDetailsLoadThread(PositionDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        RequestPack request = new RequestPack();
        request.cmd = "queryPositionDetails";
        request.positionId = activity.positionId;
        ApiRequest apiRequest = new ApiRequest();
        boolean result = apiRequest.execute(activity.getApplicationContext(), request,activity.handler);
        // On false this thread posts nothing, so activity.position stays as it was;
        // ApiRequest.execute received the same handler for its own messages.
        if (result) {
            // A successful execute leaves the response in ZhiPaiApplication.positionDetails, and
            // it is parsed from there.
            String json = ZhiPaiApplication.positionDetails.toString();
            PositionBean person = JSONObject.parseObject(json, PositionBean.class);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = person;
            activity.handler.sendMessage(msg);
        }
    }
    final PositionDetailsActivity activity;
}
