// Stand-in for the Umeng push SDK (com.umeng.message.UmengNotificationClickHandler): what the app
// does when the user taps a push notification. The stand-in push server sends no notifications,
// so these run only when a test calls them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    /** A notification whose action is the app's own ("custom") was tapped. */
    public void dealWithCustomAction(Context context, UMessage message) {
    }

    /** A notification that opens the app was tapped: starts the app's launcher screen. */
    public void launchApp(Context context, UMessage message) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
