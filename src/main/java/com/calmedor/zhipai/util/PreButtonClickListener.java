/*
 * Forwards clicks on the popup's previous button to the callback's onPrevious, ignoring clicks
 * when no callback was supplied.
 */
package com.calmedor.zhipai.util;

import android.view.View;

class PreButtonClickListener implements View.OnClickListener {
    private final PlayVideoPopup.PlayControlListener callback;

    PreButtonClickListener(PlayVideoPopup.PlayControlListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onPrevious();
        }
    }
}
