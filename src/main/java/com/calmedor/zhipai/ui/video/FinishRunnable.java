/*
 * Runnable that finishes VideoDetailForCompanyActivity when run, so closing can be scheduled like
 * any Runnable.
 */
package com.calmedor.zhipai.ui.video;

/**
 *关闭页面的Runnable
 *
 */
class FinishRunnable implements Runnable{
    final VideoDetailForCompanyActivity activity;

	FinishRunnable(VideoDetailForCompanyActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
        activity.finish();
	}
}
