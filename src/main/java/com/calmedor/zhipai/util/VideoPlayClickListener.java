/*
 * Click handler for the video dialog's play button: calls VideoPlayListener.onPlay with its
 * dialog. It does nothing when the listener is null and leaves dismissal to the listener.
 */
package com.calmedor.zhipai.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class VideoPlayClickListener implements OnClickListener{
	
	private final DialogHelper.VideoPlayListener listener;
	private final Dialog dialog;
	
	VideoPlayClickListener(DialogHelper.VideoPlayListener listener,Dialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(listener != null){
			listener.onPlay(dialog);
		}
	}
}
