/*
 * Applies results to VideoDetailActivity on the handler's thread, choosing by msg.what: a toast
 * text, the loaded VideosBean, a play position with its duration, refreshed counters, or a further
 * page of gallery videos. Case 3 reads the counts from the activity's own fields, so the sender
 * must set those fields before sending. The other cases carry their data in the message.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频详情的消息处理：0 提示文字，1 视频详情已加载，2 播放进度，3 点赞数变化，5 画廊追加一页
 */
class VideoDetailHandler extends Handler {
	final VideoDetailActivity activity;

	VideoDetailHandler(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// A null or empty text shows no toast.
			if (msg.obj != null && !"".equals((String) msg.obj)) {
				VideoDetailActivity.accessShowToast(activity, (String) msg.obj);
			}
			break;
		case 1: {
			VideosBean video = (VideosBean) msg.obj;
			// A null result means loading failed, so only the dialog is shown and no view is
			// bound.
			if (video == null) {
				VideoDetailActivity.accessShowDialog(activity, "对不起，无法获取视频信息");
				break;
			}
			VideoDetailActivity.accessBindDetail(activity, video);
			VideoDetailActivity.accessBindVideo(activity, video);
			// 自己的视频：本地有头像文件时显示本地头像
			if (ZhiPaiApplication.cmId == activity.cmId && ZhiPaiApplication.portraitPath != null
					&& new File(ZhiPaiApplication.portraitPath).exists()) {
				VideoDetailActivity.accessSetBitmapFromPath(activity, activity.portraitView, ZhiPaiApplication.portraitPath);
			}
			break;
		}
		case 2: {
			// arg1 is the position and arg2 the duration, both in milliseconds. For example, 65000
			// of 180000 shows "01:05/03:00" on both time views.
			int progress = msg.arg1;
			int max = msg.arg2;
			activity.seekBar.setMax(max);
			activity.seekBar.setProgress(progress);
			activity.seekBar2.setMax(max);
			activity.seekBar2.setProgress(progress);
			String timeText = AppUtils.formatPlayTime(progress) + "/" + AppUtils.formatPlayTime(max);
			activity.timeView.setText(timeText);
			activity.time2View.setText(timeText);
			// 播放到结尾：回到开始状态，显示封面和播放按钮
			if (progress != 0 && progress >= max) {
				activity.thumbnailView.setVisibility(View.VISIBLE);
				activity.playButton.setVisibility(View.VISIBLE);
				activity.progressRunning = false;
				activity.playPending = true;
			}
			break;
		}
		case 3:
			activity.socialView.setText("" + activity.socialCount);
			activity.lookView.setText("" + activity.lookCount);
			activity.skillView.setText("" + activity.skillCount);
			break;
		case 5: {
			ArrayList<VideosBean> videos = (ArrayList<VideosBean>) msg.obj;
			// A null or empty page leaves the list and the adapter untouched.
			if (videos != null && videos.size() > 0) {
				activity.videos.addAll(videos);
				activity.galleryAdapter.notifyDataSetChanged();
			}
			break;
		}
		default:
			break;
		}
	}
}
