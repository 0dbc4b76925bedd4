/*
 * Main-thread receiver for the personal-data screen. Message what 0 shows an error as a long
 * toast. Message what 1 merges a page of videos into videos and refreshes the adapter. Message
 * what 4 asks the activity to load more, passing the last visible index from arg1 and the total
 * count from arg2.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.VideosBean;

import java.util.ArrayList;

/***
 * 个人资料页面handler
 *
 */
@SuppressWarnings("unused")
class PersonalDataHandler extends Handler {
	final GbwPersonalDataActivity activity;
	PersonalDataHandler(GbwPersonalDataActivity activity) {
		this.activity = activity;
	}
	
    @Override
    @SuppressWarnings("unchecked")
	public void handleMessage(Message messsage) {
    	int what = messsage.what; 
    	switch (what) {
	    	case 0:     //error
	    		String errorMsg = (String) messsage.obj;
	    		// Both null and empty strings suppress the toast.
	    		if (!"".equals(errorMsg) && errorMsg != null) {
	    			Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
	    		}
	    		break;
	    	case 1:		//视频	
	    		ArrayList<VideosBean> videoList = (ArrayList<VideosBean>) messsage.obj;
	    		// Page 1 replaces the list; later pages append to it.
	    		if (activity.startPage == 1) 
	    			activity.videos.clear(); 
	    		activity.videos.addAll(videoList);
	    		activity.adapter.notifyDataSetChanged();
	    		break;
	    	case 4:     //load more videos
	    		int lastVisibleItem = messsage.arg1;
				int totalCount = messsage.arg2;					
				activity.loadMoreVideos(lastVisibleItem, totalCount);
	    		break;
    	}

    }
}
