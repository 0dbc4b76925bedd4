/*
 * Counts down 60 seconds off the UI thread, posting a what-2 message with the remaining seconds to
 * the activity's handler once a second.
 */
package com.calmedor.zhipai.ui;

import android.os.Message;
import android.os.SystemClock;

class SmsCountdownThread extends Thread {
    final RegisterActivity activity;

    SmsCountdownThread(RegisterActivity registeractivity)
    {
        super();
        activity = registeractivity;
    }

    @Override
    public void run()
    {
        int i = 60;
        // Clearing the flag first keeps a true value from an earlier request from stopping this
        // countdown at once.
        RegisterActivity.codeSent = false;
        Message message;
        // Tick once a second until the countdown ends or the handler stops it
        do
        {
            // Starting from 60, ticks carry 59 down to 0, which is sixty messages. The loop then
            // exits here.
            if (i <= 0 || RegisterActivity.codeSent)
                return;
            SystemClock.sleep(1000L);
            i = i - 1;
            message = new Message();
            message.what = 2;
            message.arg1 = i;
            activity.messageHandler.sendMessage(message);
        } while (true);
    }
}
