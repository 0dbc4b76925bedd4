/*
 * Click handler for a confirm button: closes the activity's alert dialog if there is one, then
 * starts playback.
 */
package com.calmedor.zhipai.ui.video;

import android.view.View;

/**
 * 确定按钮点击事件监听器
 *
 */
class ConfirmClickListener implements View.OnClickListener{
	final VideoDetailForCompanyActivity activity;

	ConfirmClickListener(VideoDetailForCompanyActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		if (activity.alertDialog != null) {
            activity.alertDialog.dismiss();
		}
        activity.startPlayback();
	}

}
