/*
 * Applies messages to VideoViewActivity on the handler's thread. What 1 moves the seek bar to arg1
 * with its maximum set to duration. What 0 shows obj as a long toast.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息处理类
 *
 */
class VideoViewHandler extends Handler {
    final VideoViewActivity activity;

    VideoViewHandler(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            int progress = msg.arg1;
            activity.currentProgress = progress;
            activity.seekBar.setMax(activity.duration);
            activity.seekBar.setProgress(progress);
            // At the end, the stored progress resets to 0 while the bar itself stays full.
            if (progress == activity.duration) {
                activity.currentProgress = 0;
            }
            break;
        case 0:
            String reason = (String) msg.obj;
            // Null and empty reasons show nothing. The equals call accepts null, so the order of
            // the two tests does not matter.
            if (!"".equals(reason) && reason != null) {
                Toast.makeText(activity.getApplicationContext(), reason,
                        Toast.LENGTH_LONG).show();
            }
            break;
        }
    }
}
