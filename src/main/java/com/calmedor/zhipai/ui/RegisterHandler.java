/*
 * Drives a RegisterActivity's confirm button from worker-thread messages: what 0 toasts an error
 * text, what 1 toasts text, sets the static codeSent flag and re-enables the button, and what 2
 * renders one countdown tick. SmsCountdownThread reads the same codeSent flag and stops ticking
 * once it is true.
 */
package com.calmedor.zhipai.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity registeractivity)
    {
        super();
        activity = registeractivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 0:
            if (!"".equals((String)message.obj) && (String)message.obj != null)
                Toast.makeText(activity, (String)message.obj, 1).show();
            break;

        case 1:
            if (!"".equals((String)message.obj) && (String)message.obj != null)
                Toast.makeText(activity, (String)message.obj, 1).show();
            // With codeSent true, the countdown thread exits at its next check, and any tick
            // already queued is ignored by case 2.
            RegisterActivity.codeSent = true;
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setTextColor(Color.parseColor("#c8ab76"));
            activity.confirmButton.setText("\u91CD\u65B0\u83B7\u53D6");
            break;

        case 2:
            if (!RegisterActivity.codeSent)
            {
                activity.confirmButton.setTextColor(Color.parseColor("#8e8d8d"));
                // Each tick shows the remaining seconds greyed out. With arg1 0, the button's
                // colour, text and clickability are restored below.
                activity.confirmButton.setText((new StringBuilder(String.valueOf(message.arg1))).append("\u79D2\u540E\u91CD\u53D1").toString());
                if (message.arg1 == 0)
                {
                    activity.confirmButton.setTextColor(Color.parseColor("#c8ab76"));
                    activity.confirmButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
                    activity.confirmButton.setClickable(true);
                }
            }
            break;

        default:
            break;
        }
    }
}
