/*
 * Handler that turns messages for ForgetPassActivity into changes on its get-code button. A what
 * of 0 shows obj as a long toast, and 1 stops the countdown and re-enables the button. A what of 2
 * shows a countdown tick from arg1.
 */
package com.calmedor.zhipai.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ForgetPassMessageHandler extends Handler {
	final ForgetPassActivity activity;

	ForgetPassMessageHandler(ForgetPassActivity forgetPassActivity) {
		this.activity = forgetPassActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// The empty check runs first and "".equals(null) is false, so a null obj still reaches
			// the null check and shows no toast.
			if (!"".equals((String) message.obj) && (String) message.obj != null) {
				Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG)
						.show();
			}
			break;

		case 1:
			// Setting this flag makes a running CountdownThread stop at its next check.
			ForgetPassActivity.isCountingDown = true;
			activity.getCodeButton.setClickable(true);
			activity.getCodeButton.setText("重新获取");
			activity.getCodeButton.setTextColor(Color.parseColor("#c8ab76"));
			break;

		case 2:
			activity.getCodeButton.setText(message.arg1 + "秒后重发");
			activity.getCodeButton.setTextColor(Color.parseColor("#8e8d8d"));
			// A tick of 0 overrides the seconds label just set, restoring the original caption and
			// color and making the button clickable again.
			if (message.arg1 == 0) {
				activity.getCodeButton.setText("获取验证码");
				activity.getCodeButton.setTextColor(Color.parseColor("#c8ab76"));
				activity.getCodeButton.setClickable(true);
			}
			break;

		default:
			break;
		}
	}
}
