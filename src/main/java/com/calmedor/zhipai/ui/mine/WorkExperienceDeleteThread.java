/*
 * Deletes the activity's work-experience entry on the server with DeleteWorkExp keyed by workId.
 * Success removes the local WorkExpDBHelper row and finishes the activity; failure forwards
 * result[1]. One what=0 message goes to the handler either way. After that, deleting is cleared
 * and the loading dialog, if any, is dismissed.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.WorkExpDBHelper;
import com.calmedor.zhipai.network.PostRequest;

class WorkExperienceDeleteThread extends Thread {
	final WorkExperienceEditActivity activity;

	WorkExperienceDeleteThread(WorkExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "DeleteWorkExp";
		requestPack.workId = this.activity.workId;
		
		PostRequest postRequest = new PostRequest();
		String[] result = postRequest.send(this.activity.getApplicationContext(), requestPack, this.activity.handler);
		Message msg = new Message();
		if ("success".equals(result[0])) {
			msg.obj = "删除成功";
			// The local row is dropped only after the server reports success, so a failed delete
			// keeps it.
			WorkExpDBHelper.deleteByWorkId(Long.valueOf(this.activity.workId));
			this.activity.finish();
		}
		else {
			msg.obj = result[1];
		}
		msg.what = 0;
		this.activity.handler.sendMessage(msg);
		this.activity.deleting = false;
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
	}
}
