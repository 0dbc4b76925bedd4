/*
 * Builds a GETUSERINFO request tagged with the application's cmId and runs it through ApiRequest
 * with the LoginActivity's handler. It then posts what 2 so LoginHandler opens the home tab host.
 */
package com.calmedor.zhipai.ui;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class UserInfoThread extends Thread {
    final LoginActivity activity;

    UserInfoThread(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void run()
    {
        RequestPack requestpack = new RequestPack();
        requestpack.cmd = "GETUSERINFO";
        requestpack.cmId = ZhiPaiApplication.cmId;
        (new ApiRequest()).execute(activity.getApplicationContext(), requestpack, activity.messageHandler);
        // No result from execute is checked, so the navigation message is posted in every case
        // once execute returns.
        Message message = new Message();
        message.what = 2;
        activity.messageHandler.sendMessage(message);
    }
}
