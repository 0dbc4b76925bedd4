/*
 * Click handler for the photo dialog's second option: calls PhotoSelectListener.onTakeCellPicture
 * with its dialog. It does nothing when the listener is null and leaves dismissal to the listener.
 */
package com.calmedor.zhipai.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class PhotoCellClickListener implements OnClickListener{
	private final DialogHelper.PhotoSelectListener listener;
	private final Dialog dialog;
	PhotoCellClickListener(DialogHelper.PhotoSelectListener listener,Dialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}

	
	@Override
	public void onClick(View v) {
		if(listener != null){
			listener.onTakeCellPicture(dialog);
		}
	}
}
