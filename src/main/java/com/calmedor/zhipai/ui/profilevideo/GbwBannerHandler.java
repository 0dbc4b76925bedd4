/*
 * Auto-scrolls the banner pager: each what-1 message advances guideViewPager one page with
 * animation and posts itself again after 3000 ms, so one initial message keeps the loop running.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Handler;
import android.os.Message;

/***
 * 轮播图handler
 *
 */
class GbwBannerHandler extends Handler {
	final GbwActivity activity;
	GbwBannerHandler(GbwActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message message) {
    	int what = message.what; 
    	switch (what) {
	    	case 1:             //轮播
	    		int imageSize = GbwActivity.bannerResIds.length;
	    		// Wraps to the first page after the last one; with 4 banners, item 3 goes to 0.
	    		int nextItem = activity.guideViewPager.getCurrentItem() + 1 == imageSize ? 0 : activity.guideViewPager.getCurrentItem() + 1;
	    		activity.guideViewPager.setCurrentItem(nextItem, true);
	    		sendEmptyMessageDelayed(1, 3000);
	    		break;
    	}

    }
}
