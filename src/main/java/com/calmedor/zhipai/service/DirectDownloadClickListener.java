/*
 * Click handler for an update dialog button that closes the dialog and goes straight to the
 * download dialog, without the network-type check that DownloadClickListener makes.
 */
package com.calmedor.zhipai.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class DirectDownloadClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Activity activity;
    private final String downloadUrl;

    DirectDownloadClickListener(AlertDialog alertDialog, Activity activity, String apkUrl) {
        this.dialog = alertDialog;
        this.activity = activity;
        this.downloadUrl = apkUrl;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UpdateChecker.showDownloadDialog(activity, downloadUrl);
    }
}
