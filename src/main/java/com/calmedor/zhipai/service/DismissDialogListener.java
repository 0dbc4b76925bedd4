package com.calmedor.zhipai.service;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel on the download progress dialog: closes it and stops the running APK download.
 */
class DismissDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;

    DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Stopping relies on UpdateChecker reading this static flag. Nothing here resets it.
        UpdateChecker.cancelled = true;
    }
}
