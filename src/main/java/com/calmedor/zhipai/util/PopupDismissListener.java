/*
 * Dismiss listener for the playback popup; it only prints a message to standard output.
 */
package com.calmedor.zhipai.util;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        System.out.println("popWindow消失");
    }
}
