/*
 * Dialog button listener that calls the activity's pickPhoto and then dismisses the dialog it was
 * built with.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框点击事件监听：响应相册
 */
class PickPhotoClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;
    private final AlertDialog dialog;

    PickPhotoClickListener(PersonalDataActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.pickPhoto();
        dialog.dismiss();
    }
}
