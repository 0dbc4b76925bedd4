/*
 * Retries sending one stored video record to the server on a background thread. Only when the post
 * reports success is that record deleted from the local upload table; on failure the row stays.
 */
package com.calmedor.zhipai.service;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.UploadVideosDBHelper;

class ReUploadThread extends Thread {
    private final VideosBean bean;
    final ReUploadVideosInfoService service;

    ReUploadThread(ReUploadVideosInfoService service, VideosBean bean) {
        this.service = service;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 将视频信息重新保存到服务器
        boolean success = VideoInfoUploader.postVideoInfo(service.getApplicationContext(), null, -1, bean, "insert");
        // 将该条记录从数据库的记录上删除
        if (success) {
            UploadVideosDBHelper.deleteByVideoId(bean.getVideoId());
        }
    }
}
