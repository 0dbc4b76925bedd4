/*
 * Shows a loading dialog for an Activity, with a frame-animated image and one line of text. Either
 * constructor builds and shows the dialog at once. startAnimation or startCountdown then runs the
 * animation, and dismiss takes it all down. startCountdown passes this object to CountdownThread,
 * which reads and clears the package-visible dialog and animation fields from its own thread. If
 * the first constructor finds the activity finishing or destroyed, it builds nothing. Later calls
 * then find null fields, and the countdown thread ends without sending its message.
 */
package com.calmedor.zhipai.ui.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmedor.zhipai.R;

//自定义加载对话框
public class CircleLoadingDialog {
	AlertDialog dialog;
	AnimationDrawable animation;
	private Activity activity;
	private TextView messageView;
	private long startTime = 0, stopTime = 0;

	/**
	 * The suppression covers Activity.isDestroyed, which older API levels lack.
	 */
	@SuppressLint("NewApi")
	public CircleLoadingDialog(Activity activity, String message) {
		this.activity = activity;

		boolean isNoValid = (activity.isFinishing() || activity.isDestroyed());

		if (isNoValid) {
			Log.e("updateDialog",
					"CircleLoadingDialog---------------------activity is finish or destroyed");
		} else
			initDialog(message);
	}

	/**
	 * 启动对话框，点击对话框之外的区域不会关闭；
	 * <p/>
	 * 
	 * @param activity
	 * @param message
	 * @param noCancel
	 *            :未使用
	 */
	public CircleLoadingDialog(Activity activity, String message, String noCancel) {
		this.activity = activity;

		// Unlike the other constructor, this one builds the dialog without checking whether the
		// activity is finishing.
		initNonCancelableDialog(message, noCancel);
	}

	public void startAnimation() {
		startTime = System.currentTimeMillis();
		if (animation != null)
			animation.start();
	}

	public void setMessage(String message) {
		if (messageView != null)
			messageView.setText(message);
	}

	public void startCountdown(Handler handler, int identifier, final int timeGap, String message) {
		startTime = System.currentTimeMillis();
		if (animation != null)
			animation.start();
		new CountdownThread(this, timeGap, identifier, message, handler).start();
	}

	/**
	 * Both fields are cleared. A second dismiss then does nothing, and a running CountdownThread
	 * skips its dismissal and its message.
	 */
	public void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
			dialog = null;
		}
		if (animation != null) {
			animation.stop();
			animation = null;
		}
	}

	private void initDialog(String message) {
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		Window window = dialog.getWindow();
		// The content is set after show(), so the loading layout replaces whatever window content
		// the dialog created on showing.
		window.setContentView(R.layout.dialog_for_loading);

		ImageView loadingImage = (ImageView) window.findViewById(R.id.iv_anim);
		loadingImage.setBackgroundResource(R.drawable.loading);

		messageView = (TextView) window.findViewById(R.id.tv_anim);
		// Appending "" shows a null message as the text "null" instead of passing null.
		messageView.setText(message + "");// 设置提示文字

		// The loading drawable must be an animation list, or this cast throws ClassCastException.
		animation = (AnimationDrawable) loadingImage.getBackground();
	}

	private void initNonCancelableDialog(String message, String cancel) {
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_for_loading);

		ImageView loadingImage = (ImageView) window.findViewById(R.id.iv_anim);
		loadingImage.setBackgroundResource(R.drawable.loading);
		messageView = (TextView) window.findViewById(R.id.tv_anim);
		messageView.setText(message + "");// 设置提示文字

		animation = (AnimationDrawable) loadingImage.getBackground();
	}
}
