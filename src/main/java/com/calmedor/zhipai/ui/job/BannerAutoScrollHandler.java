/*
 * Advances the banner pager on each what = 1 message and reposts it, so one message starts a
 * repeating three-second rotation.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			/*超过指定的时间后，自动更换图片，进入下个一图片*/
			int count = Tab2Activity.bannerImages.length;
			int current = activity.guidePager.getCurrentItem();
			// Wraps past the last image: with four images, page 3 gives 0.
			int next = (current + 1 == count) ? 0 : (current + 1);
			activity.guidePager.setCurrentItem(next, true);
			sendEmptyMessageDelayed(1, 3000);//每三秒切换一次
			break;
		}
	}
	BannerAutoScrollHandler(Tab2Activity activity){
		this.activity = activity;
	}
	final Tab2Activity activity;
}
