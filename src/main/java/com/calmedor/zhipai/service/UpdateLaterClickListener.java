/*
 * Click handler for an update dialog's later button. It closes the dialog and, only when the
 * update is forced or canExit is set, posts message 1 carrying the activity to
 * UpdateChecker.updateHandler. The follow-up work then runs on that handler's thread rather than
 * inside the click.
 */
package com.calmedor.zhipai.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class UpdateLaterClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final boolean forceUpdate;
    private final boolean canExit;
    private final Activity activity;

    UpdateLaterClickListener(AlertDialog alertDialog, boolean checkForce, boolean disableHomeKey, Activity activity) {
        this.dialog = alertDialog;
        this.forceUpdate = checkForce;
        this.canExit = disableHomeKey;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (forceUpdate || canExit) {
            UpdateChecker.UpdateMessage message = new UpdateChecker.UpdateMessage();
            message.activity = activity;

            Message logMessage = new Message();
            logMessage.what = 1;
            logMessage.obj = message;
            UpdateChecker.updateHandler.sendMessage(logMessage);
        }
    }
}
