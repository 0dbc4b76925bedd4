/*
 * Click handler for the second option of the photo-source dialog: it asks the activity to open the
 * gallery, then dismisses the dialog it was given.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.app.AlertDialog;
import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {

    final GbwUploadPortraitOrNameActivity activity;
    private final AlertDialog dialog;

    SecondOptionClickListener(GbwUploadPortraitOrNameActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // 第二个选项的点击事件
    @Override
    public void onClick(View v) {

        // 打开相册
        activity.openGallery();

        // 销毁对话框
        dialog.dismiss();
    }
}
