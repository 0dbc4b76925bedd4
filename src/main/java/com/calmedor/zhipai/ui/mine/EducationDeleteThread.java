/*
 * Deletes the activity's education entry on the server with a DeleteEducation request keyed by
 * educationId. On success it removes the local EducationExpDbHelper row and finishes the activity;
 * otherwise it forwards result[1] as the message text. Either way one what=0 message goes to the
 * handler and deleting is cleared.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.EducationExpDbHelper;
import com.calmedor.zhipai.network.PostRequest;

class EducationDeleteThread extends Thread {
	final EducationEditActivity activity;

	EducationDeleteThread(EducationEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "DeleteEducation";
		requestPack.educationId = this.activity.educationId;
		
		PostRequest postRequest = new PostRequest();
		String[] result = postRequest.send(this.activity.getApplicationContext(), requestPack, this.activity.handler);
		Message msg = new Message();
		if ("success".equals(result[0])) {
			msg.obj = "删除成功";
			// The local row is removed only after the server reports success, so a failed delete
			// leaves the cached entry in place.
			EducationExpDbHelper.deleteById(Long.valueOf(this.activity.educationId));
			this.activity.finish();
		}
		else {
			msg.obj = result[1];
		}
		msg.what = 0;
		this.activity.handler.sendMessage(msg);
		this.activity.deleting = false;
	}
}
