/*
 * Main-thread handler for the password screen's code button and results. Code 0 toasts obj, 1
 * relabels the button, 2 toasts success and closes the screen, and 3 shows one countdown tick.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.R;

class VerifyCodeHandler extends Handler {

	final ModifyPassActivity activity;
	
	VerifyCodeHandler(ModifyPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG)
					.show();
			break;
		case 1:
			activity.codeButton.setText("重新获取");
			break;
		case 2:
			Toast.makeText(activity, "密码修改成功", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 3:
			// 倒计时，归零后恢复按钮
			activity.codeButton
					.setBackgroundResource(R.drawable.backgroud_for_gray_button);
			activity.codeButton.setText((msg.arg1) + "秒后重发");
			// For arg1 0, the gray background and seconds text set just above are overwritten, and
			// the button becomes clickable again.
			if (msg.arg1 == 0) {
				activity.codeButton
						.setBackgroundResource(R.drawable.backgroud_for_black_button);
				activity.codeButton.setText("获取验证码");
				activity.codeButton.setClickable(true);
			}
			break;
		}
	}

}
