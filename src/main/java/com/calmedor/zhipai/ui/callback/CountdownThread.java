/*
 * Background thread that sleeps one second per count, then dismisses a CircleLoadingDialog and
 * sends a Message to a Handler. The message carries the given what code and text. It goes straight
 * to the dialog's package-visible fields, so if the dialog is dismissed first, the thread skips
 * both the dismissal and the message.
 */
package com.calmedor.zhipai.ui.callback;

import android.os.Handler;
import android.os.Message;

//设置倒计时，当倒计时结束后，停止加载动画；
class CountdownThread extends Thread{
	
	final CircleLoadingDialog dialog;
	private final int seconds;
	private final int what;
	private final String payload;
	private final Handler handler;
	
	CountdownThread(CircleLoadingDialog dialog, int timeGap, int identifier, String message, Handler handler) {
	    super();
	    this.dialog = dialog;
	    this.seconds = timeGap;
	    this.what = identifier;
	    this.payload = message;
	    this.handler = handler;
	}
	
	@Override
	public void run() {
        try {
            // A timeGap of 3 waits about three seconds, and zero or less goes on at once. An
            // interrupt ends the thread with no message.
            for (int i = seconds; i > 0; i--) {
                sleep(1000);
            }
            // 倒计时已经结束，停止动画，并发送处理消息
            if (dialog.animation != null) {
                dialog.animation.stop();
                if (dialog.dialog != null) {
                    dialog.dialog.dismiss();
                    dialog.dialog = null;
                }
                Message msg = new Message();
                msg.what = what;
                msg.obj = payload;
                handler.sendMessage(msg);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
