/*
 * Starts VideoUploadTask runs from the start intent: one for a single video with the main handler,
 * or one per unfinished published video with no handler.
 */
package com.calmedor.zhipai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.network.VideoUploadTask;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

/**
 * 上传视频文件（断点续传）及视频信息。
 * isOneVideo 为 true 时上传 videoId 指定的视频，进度和结果交给 ZhiPaiApplication.mainHandler（发布界面）；
 * 为 false 时在后台上传所有已点击发布但未上传完成的视频
 */
public class CheckVideoIsUploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to upload.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        boolean isOneVideo = intent.getBooleanExtra("isOneVideo", false);
        if (isOneVideo) {
            // A missing videoId gives -1; when the lookup finds no video, nothing is uploaded.
            long videoId = intent.getLongExtra("videoId", -1);
            VideosBean video = VideosDBHelper.getByVideoId(videoId);
            if (video != null) {
                new VideoUploadTask(getApplicationContext(), ZhiPaiApplication.mainHandler, video, true).execute();
            }
        } else {
            ArrayList<VideosBean> videos = VideosDBHelper.getClickPublishVideos(getApplicationContext(),
                    ZhiPaiApplication.cmId, 1, Integer.MAX_VALUE);
            for (VideosBean video : videos) {
                // Background uploads pass a null handler, so no screen gets their progress.
                new VideoUploadTask(getApplicationContext(), null, video, false).execute();
            }
        }
        return START_NOT_STICKY;
    }
}
