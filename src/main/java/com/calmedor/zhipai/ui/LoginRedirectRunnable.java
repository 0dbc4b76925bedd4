/*
 * Reads the stored isLogin preference (false by default) and, only when it is false, opens
 * LoginActivity and finishes the launcher; a logged-in user is left where they are.
 */
package com.calmedor.zhipai.ui;

import android.content.Intent;

import com.calmedor.zhipai.util.PrefsUtil;

class LoginRedirectRunnable implements Runnable {
    final LaunchActivity activity;

    LoginRedirectRunnable(LaunchActivity launchactivity)
    {
        activity = launchactivity;
    }

    @Override
    public void run()
    {
        if (!((Boolean)PrefsUtil.getValue(activity.getApplicationContext(), "isLogin", Boolean.valueOf(false))).booleanValue())
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
