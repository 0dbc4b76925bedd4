/*
 * Applies results from the My Videos loaders to MyVideosActivity's three lists on the handler's
 * thread, then notifies the matching adapter. Pages are merged through append, which skips videos
 * whose id is already present, so a page delivered twice adds no duplicate rows. Message 4 clears
 * the uploaded list first, so a refresh replaces it instead of extending it.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.VideosBean;

import java.util.ArrayList;

/**
 * 我的视频的消息处理：0 提示文字，1/2/3 追加已上传/未上传/草稿箱列表的一页，4 替换已上传列表，5 关闭加载框
 */
class UiHandler extends Handler {
	final MyVideosActivity activity;

	UiHandler(MyVideosActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// A null or empty text shows no toast.
			if (msg.obj != null && !"".equals((String) msg.obj)) {
				Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			append(activity.uploadedVideos, (ArrayList<VideosBean>) msg.obj);
			activity.uploadedAdapter.notifyDataSetChanged();
			break;
		case 2:
			append(activity.unuploadedVideos, (ArrayList<VideosBean>) msg.obj);
			activity.unuploadedAdapter.notifyDataSetChanged();
			break;
		case 3:
			append(activity.draftVideos, (ArrayList<VideosBean>) msg.obj);
			activity.draftAdapter.notifyDataSetChanged();
			break;
		case 4:
			activity.uploadedVideos.clear();
			append(activity.uploadedVideos, (ArrayList<VideosBean>) msg.obj);
			activity.uploadedAdapter.notifyDataSetChanged();
			break;
		case 5:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

	// 追加一页，已在列表中的视频（同一videoId）不重复加入
	private static void append(ArrayList<VideosBean> list, ArrayList<VideosBean> page) {
		// A null page adds nothing. Each new item is checked against the whole list, costing about
		// page size times list size comparisons. For example, a page with ids 3 and 4 against a
		// list holding 4 adds only 3.
		if (page == null) {
			return;
		}
		for (VideosBean video : page) {
			boolean exists = false;
			for (VideosBean item : list) {
				if (item.getVideoId() == video.getVideoId()) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				list.add(video);
			}
		}
	}
}
