/*
 * Dialog button listener that only dismisses its dialog; onClick does not use the activity
 * reference.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框点击事件监听：取消
 */
class PositionApplyDismissListener implements View.OnClickListener {
    final PositionApplyRecordActivity activity;
    private final AlertDialog dialog;

    PositionApplyDismissListener(PositionApplyRecordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
