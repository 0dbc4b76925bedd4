/*
 * Click handler for the video dialog's previous button: calls VideoPlayListener.onPrevious with
 * its dialog. It does nothing when the listener is null and never dismisses the dialog itself.
 */
package com.calmedor.zhipai.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class VideoPrevClickListener implements OnClickListener{
	
	private final DialogHelper.VideoPlayListener listener;
	private final Dialog dialog;
	VideoPrevClickListener(DialogHelper.VideoPlayListener listener,Dialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		if(listener != null){
			listener.onPrevious(dialog);
		}
		
	}
	
	
}
