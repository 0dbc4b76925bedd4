/*
 * Push notification click handler that routes a custom action by the stored login flag: logged-in
 * users go to HomeTabhostActivity and others to LoginActivity. Both intents carry message=true,
 * which HomeTabhostActivity uses to open its third tab.
 */
package com.calmedor.zhipai.system;

import android.content.Context;
import android.content.Intent;

import com.calmedor.zhipai.ui.HomeTabhostActivity;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.util.PrefsUtil;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class PushNotificationClickHandler extends UmengNotificationClickHandler {
    final ZhiPaiApplication application;

    PushNotificationClickHandler(ZhiPaiApplication zhiPaiApplication) {
        this.application = zhiPaiApplication;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        String data = uMessage.custom;
        // The flag defaults to false, so a missing preference is treated as logged out.
        Boolean isLogin = (Boolean) PrefsUtil.getValue(application.getApplicationContext(), "isLogin", false);
        if (isLogin) {
            Intent intent = new Intent(context, HomeTabhostActivity.class);
            // Starting an activity from the application context rather than from an activity
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message", true);
            application.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message", true);
            application.startActivity(intent);
        }
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        super.launchApp(context, uMessage);
    }
}
