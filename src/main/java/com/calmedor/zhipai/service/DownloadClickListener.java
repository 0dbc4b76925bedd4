/*
 * Click handler for an update dialog's download button. It closes the dialog, then starts the
 * download on Wi-Fi or first asks for confirmation on any other network. Both flags are passed
 * through so that the confirmation dialog can behave the same way.
 */
package com.calmedor.zhipai.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.calmedor.zhipai.util.NetworkUtil;

class DownloadClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Activity activity;
    private final String downloadUrl;
    private final boolean forceUpdate;
    private final boolean canExit;

    DownloadClickListener(AlertDialog alertDialog, Activity activity, String apkUrl, boolean forceUpdate, boolean disableHomeKey) {
        this.dialog = alertDialog;
        this.activity = activity;
        this.downloadUrl = apkUrl;
        this.forceUpdate = forceUpdate;
        this.canExit = disableHomeKey;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Any type string other than exactly "WIFI", including null, takes the mobile-network
        // path.
        if (!"WIFI".equals(NetworkUtil.getNetworkType(activity))) {
            UpdateChecker.showMobileNetDialog(activity, downloadUrl, forceUpdate, canExit);
        } else {
            UpdateChecker.showDownloadDialog(activity, downloadUrl);
        }
    }
}
