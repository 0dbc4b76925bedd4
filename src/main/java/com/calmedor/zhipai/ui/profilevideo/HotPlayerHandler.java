/*
 * Main-thread receiver for HotPlayerFetchThread. Message what 0 shows a non-empty error string as
 * a short toast. Message what 1 refreshes the top-three display, appends the ranked players and
 * notifies the list adapter.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.GbwHotPlayBean;

import java.util.ArrayList;

/***
 * 热门选手页面handler
 *
 */
class HotPlayerHandler extends Handler {
	final GbwHotPlayerActivity activity;
	HotPlayerHandler(GbwHotPlayerActivity activity) {
		this.activity = activity;
	}
	
    @Override
    @SuppressWarnings({ "unchecked" })
	public void handleMessage(Message messsage) {
    	int what = messsage.what; 
    	switch (what) {
	    	case 0: 
	    		String errorMsg = (String) messsage.obj;
	    		if (!"".equals(errorMsg)) {
	    			Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
	    		}
	    		break;
	    	case 1:
	    		// topPlayers was filled on the fetch thread before this message was sent, so the
	    		// refresh sees this page's top three.
	    		activity.refreshTopThree();
	    		ArrayList<GbwHotPlayBean> hotPlayerList = (ArrayList<GbwHotPlayBean>) messsage.obj;	    		
				activity.players.addAll(hotPlayerList);
				activity.adapter.notifyDataSetChanged();
	    		break;
    	}
    }
}
