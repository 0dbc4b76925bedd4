/*
 * Deletes one project experience on a background thread. It sends a DeleteProject command for
 * activity.projectId through PostRequest, then reports the outcome to the activity's handler as a
 * what 0 message carrying text.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.ProjectExpDbHelper;
import com.calmedor.zhipai.network.PostRequest;

/**
 * 删除项目经验线程
 */
class DeleteProjectThread extends Thread {
    final ProjectExpEditActivity activity;

    DeleteProjectThread(ProjectExpEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestPack requestPack = new RequestPack();
        requestPack.cmd = "DeleteProject";
        requestPack.projectId = activity.projectId;
        PostRequest request = new PostRequest();
        String[] result = request.send(activity.getApplicationContext(), requestPack, activity.handler);
        Message msg = new Message();
        // Only a "success" status deletes the local copy and finishes the activity; otherwise
        // result[1] becomes the message text.
        if ("success".equals(result[0])) {
            msg.obj = "删除成功";
            ProjectExpDbHelper.deleteByProjectId(Long.valueOf(activity.projectId));
            activity.finish();
        } else {
            msg.obj = result[1];
        }
        msg.what = 0;
        activity.handler.sendMessage(msg);
        // The deleting flag and the progress dialog are cleared on both paths.
        activity.isDeleting = false;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
