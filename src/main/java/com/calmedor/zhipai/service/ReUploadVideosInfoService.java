/*
 * Each start reads the upload-table records of the current cmId once and starts one ReUploadThread
 * per record.
 */
package com.calmedor.zhipai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.UploadVideosDBHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

/**
 * 把文件已上传、但视频信息未保存到服务器的视频（上传视频表中的记录）重新保存到服务器
 */
public class ReUploadVideosInfoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<VideosBean> videos = UploadVideosDBHelper.getListByCmId(getApplicationContext(), ZhiPaiApplication.cmId);
        for (VideosBean video : videos) {
            new ReUploadThread(this, video).start();
        }
        // START_NOT_STICKY: the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }
}
