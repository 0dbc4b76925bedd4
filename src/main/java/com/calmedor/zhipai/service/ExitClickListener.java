/*
 * Click handler that closes an update dialog and, when the update is forced or canExit is set,
 * also finishes the activity; with both flags false the user simply returns to that activity.
 */
package com.calmedor.zhipai.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final boolean forceUpdate;
    private final boolean canExit;
    private final Activity activity;

    ExitClickListener(AlertDialog alertDialog, boolean checkForce, boolean disableHomeKey, Activity activity) {
        this.dialog = alertDialog;
        this.forceUpdate = checkForce;
        this.canExit = disableHomeKey;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (forceUpdate || canExit) {
            activity.finish();
        }
    }
}
