/*
 * Toggles playback from the popup's play button: it notifies the callback, then flips the shared
 * PlayVideoPopup.playing flag and relabels the button "播放" (play) when paused or "暂停" (pause) when
 * playing. With a null callback the click does nothing, flag and label included.
 */
package com.calmedor.zhipai.util;

import android.view.View;
import android.widget.Button;

class PlayButtonClickListener implements View.OnClickListener {
    private final PlayVideoPopup.PlayControlListener callback;
    private final Button button;

    PlayButtonClickListener(PlayVideoPopup.PlayControlListener callback, Button playP) {
        this.callback = callback;
        button = playP;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onPlayToggle();

            if (PlayVideoPopup.playing) {
                PlayVideoPopup.playing = false;
                button.setText("播放");
            } else {
                PlayVideoPopup.playing = true;
                button.setText("暂停");
            }
        }
    }
}
