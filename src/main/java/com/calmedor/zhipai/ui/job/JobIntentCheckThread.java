package com.calmedor.zhipai.ui.job;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

/**
 * Checks that a job intent exists before applying. On success it posts what = 2, which makes the
 * handler call sendResume. Otherwise it posts a toast and clears the sending state.
 */
class JobIntentCheckThread extends Thread {
    JobIntentCheckThread(PositionDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        RequestPack request = new RequestPack();
        request.cmd = "QueryJobIntent";
        // The ID is cmId shifted four decimal digits left plus requestCodeRegister, as the job
        // intent is saved under. For example, 12 and 5 give 120005.
        request.resumeExtId = ZhiPaiApplication.cmId
                * Long.valueOf(10000)
                + ZhiPaiApplication.requestCodeRegister;
        ApiRequest apiRequest = new ApiRequest();
        boolean result = apiRequest.execute(activity.getApplicationContext(),
                request,activity.handler);
        Message msg = new Message();
        if (result) {
            msg.what = 2;
        } else {
            msg.what = 0;
            msg.obj = "请完善求职意向";
            activity.resetSending();
        }
        activity.handler.sendMessage(msg);
    }
    final PositionDetailsActivity activity;
}
