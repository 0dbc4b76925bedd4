/*
 * Opens NavigationActivity from the LaunchActivity and finishes the launcher, so back navigation
 * cannot return to it.
 */
package com.calmedor.zhipai.ui;

import android.content.Intent;

class NavigateRunnable implements Runnable {
    final LaunchActivity activity;

    NavigateRunnable(LaunchActivity launchactivity)
    {
        activity = launchactivity;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(activity, NavigationActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
