/*
 * Dispatches messages on the company info screen by their what code. Code 3 shows company details,
 * 2 appends a page of positions, and 5 loads a video thumbnail and source. Codes 4 and 1 move the
 * seek bar and reset the player at the end, and 0 shows a toast. PositionFetchThread posts code 2,
 * VideoFetchThread posts code 5 and VideoProgressRunnable posts code 1, each to the activity's
 * progressHandler. The cases read and write playback state stored on the activity: seekOffset,
 * maxProgress, retryCount, playing, paused and active.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.VideosBean;

import java.util.ArrayList;

class CompanyInfoHandler extends Handler {
	final CompanyInfoActivity activity;

	CompanyInfoHandler(CompanyInfoActivity companyInfoActivity) {
		this.activity = companyInfoActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			CompanyInfoBean companyInfoBean = (CompanyInfoBean) message.obj;
			activity.showCompanyInfo(companyInfoBean);
			break;
		case 2:
			ArrayList<PositionBean> positionBeans = (ArrayList<PositionBean>) message.obj;
			if (positionBeans != null) {
				// positions is static on the activity, so each page is added after the earlier
				// ones rather than replacing them. A null page is skipped and leaves the list and
				// adapter untouched.
				CompanyInfoActivity.positions.addAll(positionBeans);
				activity.positionAdapter.notifyDataSetChanged();
			}
			break;

		case 5:
			VideosBean videosBean = (VideosBean) message.obj;
			
			// A thumbnail URL already held by the activity takes priority. A null or empty one
			// falls back to the URL in the video record.
			if (activity.videoImgUrl != null && !"".equals(activity.videoImgUrl)) {
				activity.imageLoader.displayImage(activity.videoImgUrl,
						activity.thumbnailView, activity.displayOptions,
						activity.imageLoadingListener);
			} else {
				activity.imageLoader.displayImage(videosBean.getVideoImgUrl(),
						activity.thumbnailView, activity.displayOptions,
						activity.imageLoadingListener);
			}
			String vFile = videosBean.getVideoPath();
			// Only the empty string switches to the video URL, so a null path reaches initVideo
			// unchanged.
			if("".equals(vFile)) {
				vFile = videosBean.getVideoUrl();
			}
			activity.initVideo(vFile);
			break;
		case 4:
			// arg1 carries the offset and arg2 the maximum. For example, arg1 = 900 with arg2 =
			// 900 resets the player, while arg2 = -1 can only reset through the zero-offset
			// branch.
			int maxValue = message.arg2;
			activity.seekOffset = message.arg1;
			activity.seekBar.setMax(maxValue);
			activity.seekBar.setProgress(activity.seekOffset);
			// Resets playback when the offset reaches a known maximum (-1 means unknown), or when
			// it is zero while the maxProgress countdown is still positive. The countdown lowers
			// maxProgress once per zero-offset message.
			if ((activity.seekOffset != 0 && maxValue != -1 && activity.seekOffset >= maxValue)
					|| (activity.seekOffset == 0 && activity.maxProgress-- > 0)) {
				activity.thumbnailView.setVisibility(View.VISIBLE);
				activity.playButton.setVisibility(View.VISIBLE);
				activity.seekOffset = 0;
				activity.playing = false;
				activity.paused = true;
			}
			break;

		case 1:
			activity.seekOffset = message.arg1;
			// VideoProgressRunnable stores the video duration in retryCount before it sends code
			// 1, so the bar spans the whole video.
			activity.seekBar.setMax(activity.retryCount);
			activity.seekBar.setProgress(activity.seekOffset);
			// Clearing active ends the polling loop in VideoProgressRunnable the next time that
			// loop checks it.
			if (activity.seekOffset >= activity.retryCount) {
				activity.thumbnailView.setVisibility(View.VISIBLE);
				activity.playButton.setVisibility(View.VISIBLE);
				activity.seekOffset = 0;
				activity.active = false;
			}
			break;

		case 0:
			if (!"".equals((String) message.obj)	&& (String) message.obj != null) {
				Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
}
