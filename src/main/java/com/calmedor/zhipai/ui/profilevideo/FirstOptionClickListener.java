/*
 * Click handler for the first option of a photo-source dialog: it asks the activity to open the
 * camera, then dismisses the dialog it was built with.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.app.AlertDialog;
import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {

    final GbwUploadPortraitOrNameActivity activity;
    private final AlertDialog dialog;

    FirstOptionClickListener(GbwUploadPortraitOrNameActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // 第一个选项的点击事件
    @Override
    public void onClick(View v) {

        // 打开照相机
        activity.openCamera();

        // 销毁对话框
        dialog.dismiss();
    }
}
