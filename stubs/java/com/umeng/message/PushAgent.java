// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), a push server. register() gives
// the device a token and hands it to the callback on the main thread; getRegistrationId() returns
// it ("" before registering). The token is made once per install and kept in the app's preference
// file "save_user_login_info" under "umengDeviceToken".
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    static final String PREFS_NAME = "save_user_login_info";
    static final String TOKEN_KEY = "umengDeviceToken";

    private static PushAgent instance;

    private final Context context;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = sp.getString(TOKEN_KEY, "");
        if (token.length() == 0) {
            token = UUID.randomUUID().toString().replace("-", "") + "standin0000";
            sp.edit().putString(TOKEN_KEY, token).commit();
        }
        final String deviceToken = token;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(deviceToken);
                }
            });
        }
    }

    /** The device's side, for tests and the start runner: the user taps a custom-action notification. */
    public void clickNotification(com.umeng.message.entity.UMessage message) {
        if (notificationClickHandler != null) {
            notificationClickHandler.dealWithCustomAction(context, message);
        }
    }

    public String getRegistrationId() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(TOKEN_KEY, "");
    }
}
