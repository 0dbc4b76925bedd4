/*
 * Main-thread handler for the video detail screen. It binds a fetched page of videos together with
 * the total count, tracks playback progress on the seek bar, refreshes the praise count and resets
 * the player view. FetchCheckedVideosThread sets selectedIndex before sending what=1, and this
 * handler prints that value as the total.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calmedor.zhipai.bean.VideosBean;

import java.util.ArrayList;

class VideoDetailHandler extends Handler {

	final GbwVideoDetailActivity activity;

	VideoDetailHandler(GbwVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // toast errMsg
			if (!"".equals((String) msg.obj)) {
				Toast toast = Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT);
				toast.show();
			}
			break;
		case 1: // 绑定数据
			// This case replaces the list rather than appending to it, and msg.obj must be a
			// non-null list.
			activity.videoTotalView.setText("总共有" + activity.selectedIndex + "个视频");
			ArrayList<VideosBean> tempList = (ArrayList<VideosBean>) msg.obj;
			activity.videoList.clear();
			activity.videoList.addAll(tempList);
			activity.adapter.notifyDataSetChanged();
			break;
		case 2: // 更新进度条
			// arg1 is the loaded count and arg2 the maximum. When the count reaches the maximum,
			// for example arg1=5 with arg2=5, the thumbnail and play button reappear and the state
			// is reset to not playing on the last page. A count of 0 or a max of -1 never triggers
			// this.
			int max = msg.arg2;
			activity.loadedPages = msg.arg1;
			activity.seekBar.setMax(max);
			activity.seekBar.setProgress(activity.loadedPages);
			if (activity.loadedPages != 0 && max != -1 && activity.loadedPages >= max) {
				activity.thumbnailView.setVisibility(View.VISIBLE);
				activity.playButton.setVisibility(View.VISIBLE);
				activity.loadedPages = 0;
				activity.playing = false;
				activity.isLastPage = true;
			}
			break;
		case 3: // 更新赞个数
			activity.pariseCountView.setText(new StringBuilder(String.valueOf(activity.praiseCount)).toString());
			break;
		case 4:
			// Rewinds the seek bar to zero, shows the thumbnail and play button again, and rebinds
			// the data.
			activity.loadedPages = 0;
			activity.seekBar.setProgress(activity.loadedPages);
			activity.thumbnailView.setVisibility(View.VISIBLE);
			activity.playButton.setVisibility(View.VISIBLE);
			activity.bindData();
			break;
		default:
			break;
		}
	}
}
