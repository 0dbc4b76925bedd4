/*
 * Polls VideoViewActivity's media player about every 100 ms on a worker thread. While the playing
 * flag stays true, it posts the position as arg1 of a what 1 message to the activity's
 * progressHandler, the shape VideoViewHandler's case 1 reads.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

/**
 * 进度条线程
 *
 */
class ProgressRunnable implements Runnable {
    final VideoViewActivity activity;

    ProgressRunnable(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onError(new Throwable(), "--------------------RunnableImpl");
        activity.duration = activity.mediaPlayer.getDuration();
        int progress = activity.mediaPlayer.getCurrentPosition();
        activity.onError(new Throwable(), "max = " + activity.duration + " progress = " + progress);
        activity.playing = true;
        while (activity.playing) {
            progress = activity.mediaPlayer.getCurrentPosition();
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = progress;
            activity.progressHandler.sendMessage(msg);
            activity.onError(new Throwable(), "progress = " + progress);
            // The duration is read once before the loop. The loop ends when the position equals it
            // exactly, or when playing is cleared elsewhere.
            if (activity.duration == progress) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt is printed and polling continues.
                e.printStackTrace();
            }
        }
    }
}
