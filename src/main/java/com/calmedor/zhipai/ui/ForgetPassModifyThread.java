/*
 * Runs the password-reset request on a background thread. It builds a MODIFY request from the
 * activity's phone number, the new password and the SMS code, and posts it through PostRequest. On
 * success it closes the activity with an OK result; otherwise it hands the error text to the
 * activity's smsHandler.
 */
package com.calmedor.zhipai.ui;

import android.content.Intent;
import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.PostRequest;

class ForgetPassModifyThread extends Thread {
    private final String password;
    private final String smsCode;
    final ForgetPassActivity activity;

    ForgetPassModifyThread(ForgetPassActivity forgetpassactivity, String password, String smsCode)
    {
        super();
        activity = forgetpassactivity;
        this.password = password;
        this.smsCode = smsCode;
    }

    @Override
    public void run()
    {
        RequestPack requestpack = new RequestPack();
        requestpack.cmd = "MODIFY";
        requestpack.loginName = activity.phoneNumber;
        requestpack.password = password;
        requestpack.passwordConfirm = password;
        requestpack.smsCode = smsCode;
        // send returns a string array whose index 0 is compared with "success" and whose index 1
        // holds the text shown on failure; the activity's handler is passed along as well.
        String result[] = (new PostRequest()).send(activity.getApplicationContext(), requestpack, activity.smsHandler);
        if ("success".equals(result[0]))
        {
            Intent intent = new Intent();
            intent.putExtra("return", "modify_success");
            // -1 is Activity.RESULT_OK, so the caller receives a "return" extra of
            // "modify_success".
            activity.setResult(-1, intent);
            activity.finish();
            return;
        } else
        {
            Message message = new Message();
            // what 0 marks the failure case for smsHandler.
            message.what = 0;
            message.obj = result[1];
            activity.smsHandler.sendMessage(message);
            return;
        }
    }
}
