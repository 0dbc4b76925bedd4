/*
 * Main-thread message hub for the portrait and name editing screen. Depending on msg.what, it
 * shows toasts, reloads the portrait image, starts saving the portrait, or reacts to upload
 * failure or completion. Codes other than 0, 1, 2, 9 and 10 fall through the switch with no
 * effect.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class UploadPortraitHandler extends Handler {

	final GbwUploadPortraitOrNameActivity activity;

	UploadPortraitHandler(GbwUploadPortraitOrNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast toast = null;
			if (!"".equals((String) msg.obj) && (String) msg.obj != null) {
				toast = Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG);
				toast.show();
			}
			break;
		case 1:
			// The path is rebuilt with the cmId in both the directory and the file name, then
			// passed through buildFileUrl. portraitPath is the same field SaveCustomerInfoThread
			// sends as the head file.
			activity.portraitPath = "http://videoimageshare.videoapp.example/0000/0000/" + ZhiPaiApplication.cmId + "/"
					+ ZhiPaiApplication.cmId + "3000.jpg";
			activity.portraitPath = ApiUrlBuilder.buildFileUrl(activity, activity.portraitPath);
			activity.imageLoader.displayImage(activity.portraitPath, activity.portraitView, activity.displayOptions,
					activity.imageLoadingListener);
			break;
		case 2:
			activity.startSavingPortrait();
			break;
		case 9:// 上传失败
			// uploadDialog can be null when no upload dialog was shown, hence the check before
			// dismissing.
			if (activity.uploadDialog != null) {
				activity.uploadDialog.dismiss();
			}
			toast = Toast.makeText(activity, "上传失败", Toast.LENGTH_LONG);
			toast.show();
			break;
		// This closes the dialog, shows any non-empty message, and then starts reloading the
		// profile.
		case 10:
			if (activity.uploadDialog != null) {
				activity.uploadDialog.dismiss();
			}
			if (!"".equals((String) msg.obj) && (String) msg.obj != null) {
				toast = Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG);
				toast.show();
			}
			activity.startLoadingProfile();
			break;
		}
	}
}
