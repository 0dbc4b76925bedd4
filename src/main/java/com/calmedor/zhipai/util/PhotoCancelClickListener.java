/*
 * Click handler for the photo dialog's cancel button: calls PhotoSelectListener.onCancel with its
 * dialog. It does nothing when the listener is null and never dismisses the dialog itself.
 */
package com.calmedor.zhipai.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class PhotoCancelClickListener implements OnClickListener{
	private final DialogHelper.PhotoSelectListener listener;
	private final Dialog dialog;
	PhotoCancelClickListener(DialogHelper.PhotoSelectListener listener,Dialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(listener != null){
			listener.onCancel(dialog);
		}
	}
}
