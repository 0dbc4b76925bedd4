/*
 * Applies the card viewer's video list on the UI thread when LoadQrVideosThread posts message 1
 * after storing the list in the activity's videoList. Entries whose qrcodeMainVideo is 2 become
 * currentVideo and fill the header, play button and thumbnail; the rest go to galleryVideos, which
 * is then padded with blank entries up to three for the gallery adapter. Message 0 shows its text
 * as a long toast.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calmedor.zhipai.bean.VisitCardVideoBean;

class GalleryUpdateHandler extends Handler {
    final VisitingCardActivity visitingCardActivity;
    GalleryUpdateHandler(VisitingCardActivity visitingCardActivity) {
        this.visitingCardActivity = visitingCardActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                visitingCardActivity.galleryVideos.clear();
                // The no-video note is shown first and hidden only when a flagged entry is found,
                // so a list without one leaves it visible.
                visitingCardActivity.noVideoNoteView.setVisibility(View.VISIBLE);
                 for (VisitCardVideoBean videoBean : visitingCardActivity.videoList) {
                    // If several entries are flagged 2, each in turn overwrites currentVideo and
                    // the header, so the last one stays; none of them enters the gallery.
                    if(videoBean.getQrcodeMainVideo() == 2) {
                        visitingCardActivity.currentVideo = videoBean;
                        // needPrepare is set together with every new currentVideo.
                        visitingCardActivity.needPrepare = true;
                        // 下载头像图片
                        visitingCardActivity.imageLoader.displayImage(videoBean.getCmImageUrl(), visitingCardActivity.portraitView,
                                visitingCardActivity.displayOptions, visitingCardActivity.imageLoadingListener);
                        visitingCardActivity.usernameView.setText(videoBean.getCmName());
                        visitingCardActivity.occupationView.setText(videoBean.getFunctionName());
                        visitingCardActivity.noVideoNoteView.setVisibility(View.GONE);
                        visitingCardActivity.playButton.setVisibility(View.VISIBLE);
                        // 下载视频详情图
                        visitingCardActivity.imageLoader.displayImage(videoBean.getVideoImgUrl(), visitingCardActivity.thumbnailView,
                                visitingCardActivity.displayOptions, visitingCardActivity.imageLoadingListener);
                    } else {
                        visitingCardActivity.galleryVideos.add(videoBean);
                    }
                }
                Log.e("TTTTTTTTTTTTTTTTTTTTTTT", "===========1===========================galleryList.size() = " +
                                visitingCardActivity.galleryVideos.size());
                // With one gallery video size is 2, so two blank entries with an empty image URL
                // are added, giving three; with three or more, size is zero or negative and the
                // loop adds nothing, so longer lists keep their length.
                int size = 3 - visitingCardActivity.galleryVideos.size();
                Log.e("TTTTTTTTTTTTTTTTTTTTTTT", "======================================size = " + size);
                for (int i = 0; i < size; i++) {
                    VisitCardVideoBean videoBean = new VisitCardVideoBean();
                    videoBean.setVideoImgUrl("");
                    visitingCardActivity.galleryVideos.add(videoBean);
                }
                Log.e("TTTTTTTTTTTTTTTTTTTTTTT", "=========2=============================galleryList.size() = " +
                        visitingCardActivity.galleryVideos.size());
                // The adapter is told to redraw only after clearing, sorting and padding are all
                // done.
                if (visitingCardActivity.galleryVideos.size() > 0) {
                    visitingCardActivity.galleryAdapter
                            .notifyDataSetChanged();
                }
                break;
            case 0:
                if (!"".equals((String) msg.obj) && null != (String) msg.obj) {
                    Toast.makeText(visitingCardActivity.getApplicationContext(), (String) msg.obj,
                            Toast.LENGTH_LONG).show();
                }
                break;
        }

    }
}
