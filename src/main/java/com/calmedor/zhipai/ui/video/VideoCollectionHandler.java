/*
 * Applies collection results to VideoCollectionActivity's list on the handler's thread and
 * refreshes its adapter after each change.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.VideoCollectionBean;

import java.util.ArrayList;

/**
 * 视频收藏的消息处理：0 提示文字，1 追加一页收藏，2 移除已取消收藏的视频
 */
class VideoCollectionHandler extends Handler {
	final VideoCollectionActivity activity;

	VideoCollectionHandler(VideoCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.obj != null && !"".equals((String) msg.obj)) {
				Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1: {
			ArrayList<VideoCollectionBean> videos = (ArrayList<VideoCollectionBean>) msg.obj;
			// Null or empty pages are ignored, and pages are appended as they come, with no
			// duplicate check.
			if (videos != null && videos.size() > 0) {
				activity.popularVideoList.addAll(videos);
				activity.popularVideoAdapter.notifyDataSetChanged();
			}
			break;
		}
		case 2:
			// remove(Object) drops the first element equal to msg.obj by the bean's equals. If
			// none matches, the list is unchanged but the adapter is still notified.
			activity.popularVideoList.remove(msg.obj);
			activity.popularVideoAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
