/*
 * Background thread that asks the update endpoint for version data and hands any non-empty reply
 * to UpdateChecker.handleVersionResponse together with the force flag. Because the request runs
 * off the UI thread, the handler is also called from this thread.
 */
package com.calmedor.zhipai.service;

import android.app.Activity;

import com.calmedor.zhipai.util.ApiUrlBuilder;

class UpdateCheckThread extends Thread {
    private final boolean forceUpdate;
    private final Activity activity;

    UpdateCheckThread(Activity activity, boolean checkForce) {
        this.activity = activity;
        this.forceUpdate = checkForce;
    }

    @Override
    public void run() {
        String url = ApiUrlBuilder.buildApiUrl(activity, "http://open.jobapp.example/api/system/appUpdateC");

        String response = HttpUtil.get(url, null);
        // A null or empty reply, such as after a failed request, ends the thread without showing
        // anything.
        if (response != null && !"".equals(response))
        {
            UpdateChecker.handleVersionResponse(activity, response, forceUpdate);
        }
    }
}
