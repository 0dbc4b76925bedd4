/*
 * Runs on the thread that owns it and turns messages into UI updates on
 * VideoDetailForCompanyActivity, dispatching on msg.what. What 0 shows a toast, 1 binds the loaded
 * CompanyInfoBean, 2 moves both seek bars and time labels, 3 redraws the social, look and skill
 * counters, 4 acts on a connectivity check and 5 appends a page of videos. LoadVideoInfoThread,
 * LoadCompanyVideosThread, SaveCompanyVideoInfoThread and CollectCompanyVideoThread send codes 0,
 * 1, 3 and 5 to the activity's handler field.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 提示消息处理类
 *
 */
class CompanyVideoHandler extends Handler{
    final VideoDetailForCompanyActivity activity;

	CompanyVideoHandler(VideoDetailForCompanyActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// arg1 is the current position and arg2 the total, both in the units formatPlayTime
			// expects.
			int max = msg.arg2;
            activity.playProgress = msg.arg1;
            activity.seekBar.setMax(max);
            activity.seekBar.setProgress(activity.playProgress);
            activity.seekBar2.setMax(max);
            activity.seekBar2.setProgress(activity.playProgress);
			String currentTimeText = AppUtils.formatPlayTime(activity.playProgress);
			String totalTimeText = AppUtils.formatPlayTime(max);
            activity.timeView.setText(currentTimeText + "/" + totalTimeText);
            activity.time2View.setText(currentTimeText + "/" + totalTimeText);
			// Reaching the end, for example arg1 30000 with arg2 30000, shows the thumbnail and
			// play button again, resets playProgress to 0, sets progressRunning false and sets
			// playPending true. The nonzero test keeps a 0/0 update sent before the length is
			// known from counting as finished.
			if (activity.playProgress != 0 
					&& activity.playProgress >= max) {
				activity.thumbnailView.setVisibility(View.VISIBLE);
                activity.playButton.setVisibility(View.VISIBLE);
                activity.playProgress = 0;
                activity.progressRunning = false;
                activity.playPending = true;
			}
			break;
		case 0:
			// obj is cast to String. An empty string shows nothing.
			if (!"".equals((String)msg.obj)) {
				Toast.makeText(activity.getApplicationContext(), (String)msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
            activity.companyInfo = (CompanyInfoBean) msg.obj;
			//更新视频信息
			if (activity.companyInfo != null) {
				// Ids whose decimal text begins with 2, for example 2015, are treated as company
				// videos, and the look layout is hidden for them.
				if(new StringBuilder(String.valueOf(activity.companyInfo.getVideoId())).toString().startsWith("2")) {//判断为企业视频
                    activity.lookLayout.setVisibility(View.GONE);
				}
				// When the viewed cmId is the signed-in user's, local files are preferred: the
				// portrait file, then picSaveDir/<videoId>.jpg, then videoSaveDir/<videoName>.
				// Each falls back to its remote URL when the file is absent.
				if (ZhiPaiApplication.cmId == activity.cmId) {
                    //如果是无效路径就重新加载
					if("".equals(ZhiPaiApplication.picSaveDir) 
							|| !ZhiPaiApplication.picSaveDir.endsWith("/")
							|| "".equals(ZhiPaiApplication.videoSaveDir) 
							|| !ZhiPaiApplication.videoSaveDir.endsWith("/")){
                        // Runs before the paths below are joined, so the file checks see both
                        // directories set and ending with a slash.
                        AppUtils.initStoragePaths(activity);
					}
					//显示自己的视频信息
					File file = new File(ZhiPaiApplication.portraitPath);
					if (file.exists()) {
                        activity.setImageByFile(activity.portraitView, ZhiPaiApplication.portraitPath);
					} else {
						String imageUrl = activity.companyInfo.getCompanyLogoUrl();
                        activity.imageLoader.displayImage(imageUrl, activity.portraitView, activity.displayOptions, activity.imageLoadingListener);
					}
					file = new File(ZhiPaiApplication.picSaveDir + "/" + activity.companyInfo.getVideoId() + ".jpg");
					if (file.exists()) {
                        activity.setImageByFile(activity.thumbnailView, ZhiPaiApplication.picSaveDir + "/" + activity.companyInfo.getVideoId() + ".jpg");
					} else {
						String imageUrl = activity.companyInfo.getVideoImgUrl();
                        activity.imageLoader.displayImage(imageUrl, activity.thumbnailView, activity.displayOptions, activity.imageLoadingListener);
					}
					file = new File(ZhiPaiApplication.videoSaveDir + "/" + activity.companyInfo.getVideoName());
					if (file.exists()) {
                        activity.setVideoPath(ZhiPaiApplication.videoSaveDir + "/" + activity.companyInfo.getVideoName());
					} else {
                        String videoPath = activity.companyInfo.getVideoPath();
						if (videoPath == null) {
							videoPath = activity.companyInfo.getVideoPath();
						}
                        activity.setVideoPath(videoPath);
					}
				} else {
					//显示其它公司的视频信息，带公司信息的
                    activity.showCompanyInfo(activity.companyInfo);
				}
                // Runs for both own and other owners' videos, after the branch above has filled in
                // images and the video path.
                activity.bindVideoInfo(activity.companyInfo);
			} else {
				Toast.makeText(activity.getApplicationContext(), "对不起，无法获取视频信息", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
            activity.socialView.setText("" + activity.socialCount);
            activity.lookView.setText("" + activity.lookCount);
            activity.skillView.setText("" + activity.skillCount);
			break;
		case 4:
			// obj must be the string success to continue; any other value reports that the network
			// is not connected.
			if ("success".equals((String)msg.obj)) {
				//判断是否wifi
				String networkType = NetworkUtil.getNetworkType(activity.getApplicationContext());
				if ("WIFI".equals(networkType)) {
					// On Wi-Fi, playback starts at once. On any other network type the user is
					// asked first, and ConfirmClickListener starts the same playback on confirm.
					activity.startPlayback();
				} else {
					//提示是否在流量下继续播放
					activity.showAlertDialog("wifi未打开,是继续播放");
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "网络未连接", Toast.LENGTH_SHORT).show();
			}
			break;
		case 5:
			@SuppressWarnings("unchecked")
			ArrayList<CompanyInfoBean> resultList = (ArrayList<CompanyInfoBean>) msg.obj;
            //更新列表数据
			if (resultList != null && resultList.size() > 0) {
				activity.videos.addAll(resultList);	//追加
                activity.galleryAdapter.notifyDataSetChanged();	//更新
			}
			break;
		}
	}
}
