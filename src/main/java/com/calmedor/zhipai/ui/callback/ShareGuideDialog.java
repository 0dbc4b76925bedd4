/*
 * Builds an AlertDialog from the activity, shows it, then swaps its window content for the guide
 * layout, puts the message in tv_note and hooks tv_ensure to a CloseDialogListener holding the
 * dialog.
 */
package com.calmedor.zhipai.ui.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.calmedor.zhipai.R;

//引导提示对话框：显示一段提示文字，点"知道了"关闭
public class ShareGuideDialog {

	public static void show(Activity activity, String message) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// As in CircleLoadingDialog, the window content is replaced only after show().
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_for_gbw_guide);

		TextView noteView = (TextView) window.findViewById(R.id.tv_note);
		noteView.setText(message);
		window.findViewById(R.id.tv_ensure).setOnClickListener(new CloseDialogListener(dialog));
	}
}
