/*
 * Click handler that closes the activity's alert dialog without starting playback. The dialog
 * field must be set before a click arrives.
 */
package com.calmedor.zhipai.ui.video;

import android.view.View;

/**
 * 取消按钮点击事件监听器
 *
 */
class DismissClickListener implements View.OnClickListener{
	final VideoDetailForCompanyActivity activity;

	DismissClickListener(VideoDetailForCompanyActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
        activity.alertDialog.dismiss();
	}

}
