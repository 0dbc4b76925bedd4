/*
 * Main-thread receiver that fetch threads post to, and it updates the activity's lists and
 * adapters. Message what 0 carries an error string, shown as a short toast unless it is empty.
 * Message what 1 carries a ranked hot-play list appended to hotPlayers. Message what 2 carries one
 * page of hot videos merged into hotVideos.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.GbwHotPlayBean;
import com.calmedor.zhipai.bean.GbwHotVideoBean;

import java.util.ArrayList;

/***
 * 活动页面handler
 *
 */
class GbwActivityHandler extends Handler {
	final GbwActivity activity;
	GbwActivityHandler(GbwActivity activity) {
		this.activity = activity;
	}
	
    @Override
    @SuppressWarnings("unchecked")
	public void handleMessage(Message messsage) {
    	int what = messsage.what; 
    	switch (what) {
	    	case 0:     //error
	    		String errorMsg = (String) messsage.obj;
	    		if (!"".equals(errorMsg)) {
	    			Toast.makeText(activity.getApplicationContext(), (String) messsage.obj, Toast.LENGTH_SHORT).show();
	    		}		
	    		break;
	    	case 1:		//播放榜	
	    		ArrayList<GbwHotPlayBean> hotPlayList = (ArrayList<GbwHotPlayBean>) messsage.obj;
	    		activity.hotPlayers.addAll(hotPlayList);
				activity.hotPlayerAdapter.notifyDataSetChanged();
	    		break;
	    	case 2:     //热门视频
	    		ArrayList<GbwHotVideoBean> videos = (ArrayList<GbwHotVideoBean>) messsage.obj;
	    		// Page 1 replaces the list rather than appending, so a reload of the first page
	    		// does not duplicate entries; HotVideoFetchThread lowers currentPage on failure,
	    		// which keeps this check in step.
	    		if (activity.currentPage == 1)
	    			activity.hotVideos.clear();
	    		activity.hotVideos.addAll(videos);
	    		activity.videoAdapter.notifyDataSetChanged();
	    		break;
    	}

    }
}
