/*
 * Dialog button listener that calls the activity's takePhoto and then dismisses the dialog it was
 * built with.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框点击事件监听：相机
 */
class TakePhotoClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;
    private final AlertDialog dialog;

    TakePhotoClickListener(PersonalDataActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        dialog.dismiss();
    }
}
