/*
 * Asks for one project experience by sending QUERY_PROJECT_BY_ID through ApiRequest, with
 * activity.projectId as projectExpId, then posts a what 1 message with no obj.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;

/**
 * 查询项目经验线程
 */
class QueryProjectByIdThread extends Thread {
    final ProjectExpEditActivity activity;

    QueryProjectByIdThread(ProjectExpEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestPack requestPack = new RequestPack();
        requestPack.cmd = "QUERY_PROJECT_BY_ID";
        requestPack.projectExpId = activity.projectId;
        ApiRequest request = new ApiRequest();
        request.execute(activity.getApplicationContext(), requestPack, activity.handler);
        // The message is sent once execute returns, whether the call succeeded or not.
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
