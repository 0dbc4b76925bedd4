/*
 * Handler that hides the VideoViewActivity controls layout on every message it receives. It
 * ignores what, so any message, delayed or not, hides the controls.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 隐藏控制条消息
 *
 */
class HideControlsHandler extends Handler {
    final VideoViewActivity activity;

    HideControlsHandler(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.controlsLayout.setVisibility(View.GONE);
    }

}
