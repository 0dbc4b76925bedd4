/*
 * Click handler for the photo dialog's first option: calls PhotoSelectListener.onTakePicture with
 * its dialog. It does nothing when the listener is null and leaves dismissal to the listener.
 */
package com.calmedor.zhipai.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class PhotoTakeClickListener implements OnClickListener{
	private final DialogHelper.PhotoSelectListener listener;
	private final Dialog dialog;
	PhotoTakeClickListener(DialogHelper.PhotoSelectListener listener,Dialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}

	
	@Override
	public void onClick(View v) {
		if(listener != null){
			listener.onTakePicture(dialog);
		}
	}
}
