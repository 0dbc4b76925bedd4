/*
 * Handler that hides VideoDetailForCompanyActivity's progress layout on every message it receives.
 * msg.what and any payload are ignored.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 隐藏布局消息处理类
 *
 */
class HideProgressHandler extends Handler{
    final VideoDetailForCompanyActivity activity;

	HideProgressHandler(VideoDetailForCompanyActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
        activity.progressLayout.setVisibility(View.GONE);
	}
}
