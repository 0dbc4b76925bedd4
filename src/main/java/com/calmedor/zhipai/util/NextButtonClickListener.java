/*
 * Forwards clicks on the popup's next button to the PlayControlListener's onNext; a null callback
 * makes the click do nothing.
 */
package com.calmedor.zhipai.util;

import android.view.View;

class NextButtonClickListener implements View.OnClickListener {
    private final PlayVideoPopup.PlayControlListener callback;

    NextButtonClickListener(PlayVideoPopup.PlayControlListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onNext();
        }
    }
}
