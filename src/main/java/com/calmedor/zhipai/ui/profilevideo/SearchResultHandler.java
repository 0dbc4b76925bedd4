/*
 * Main-thread receiver for search results. what=0 shows msg.obj as a long toast, what=1 adds a
 * page of VideosBean to activity.videos and refreshes the adapter, and any other code is ignored.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.VideosBean;

import java.util.ArrayList;

class SearchResultHandler extends Handler {

	final GbwSearchResultActivity activity;

	SearchResultHandler(GbwSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast toast = null;
		switch (msg.what) {
		case 0:
			// A toast is shown only for a non-empty string.
			if (!"".equals((String) msg.obj) && (String) msg.obj != null) {
				toast = Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_LONG);
				toast.show();
			}
			break;
		case 1:
			// The existing items are copied out, the list is cleared, then the old items and the
			// new page are added back in that order. The net effect is an append: 20 items on
			// screen plus a page of 10 gives 30.
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				ArrayList<VideosBean> tempList = (ArrayList<VideosBean>) msg.obj;
				ArrayList<VideosBean> tempList2 = new ArrayList<VideosBean>();
				for (VideosBean videosBean : activity.videos) {
					tempList2.add(videosBean);
				}
				activity.videos.clear();
				activity.videos.addAll(tempList2);
				activity.videos.addAll(tempList);
				activity.adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
