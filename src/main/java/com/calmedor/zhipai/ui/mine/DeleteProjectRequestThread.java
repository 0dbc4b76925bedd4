/*
 * Posts a DeleteProject request for the activity's projectId off the main thread. It then hands
 * the server's text to the activity's handler as what 0.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.PostRequest;

/**
 * 删除项目经验请求线程: sends the DeleteProject request and toasts the server's answer.
 */
class DeleteProjectRequestThread extends Thread {
    final ProjectExpEditActivity activity;

    DeleteProjectRequestThread(ProjectExpEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestPack requestPack = new RequestPack();
        requestPack.cmd = "DeleteProject";
        requestPack.projectId = activity.projectId;
        // send also receives the handler, and only result[1] is passed on, so send must return at
        // least two entries.
        String[] result = new PostRequest().send(activity.getApplicationContext(), requestPack, activity.handler);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = result[1];
        activity.handler.sendMessage(msg);
    }
}
