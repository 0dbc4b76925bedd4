/*
 * Requests the logged-in user's info with a GETUSERINFO command keyed by the shared
 * ZhiPaiApplication.cmId, then posts what 2 to the activity's handler.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

/**
 * 获取用户信息
 */
class GetUserInfoThread extends Thread {
    final Tab4Activity activity;

    GetUserInfoThread(Tab4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestPack requestPack = new RequestPack();
        requestPack.cmd = "GETUSERINFO";
        long cmId = ZhiPaiApplication.cmId;
        requestPack.cmId = cmId; // 设置用户ID
        ApiRequest request = new ApiRequest();
        request.execute(activity.getApplicationContext(), requestPack, activity.handler);
        // The what 2 message is sent once execute returns, whatever its result; Tab4Handler
        // handles what 2 by calling refreshUserInfo.
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
