/*
 * Click handler for the video dialog's next button: calls VideoPlayListener.onNext with its
 * dialog. It does nothing when the listener is null and leaves dismissal to the listener.
 */
package com.calmedor.zhipai.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class VideoNextClickListener implements OnClickListener{
	private final DialogHelper.VideoPlayListener listener;
	private final Dialog dialog;
	VideoNextClickListener(DialogHelper.VideoPlayListener listener,Dialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(listener != null){
			listener.onNext(dialog);
		}
		
	}
	
	
}
