package com.calmedor.zhipai.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.calmedor.zhipai.R;

public final class DialogHelper {
	
	/**
	 * Builds a dialog pinned to the bottom of the screen and stretched to the display width, with
	 * previous, play and next buttons. It is returned without being shown, so the caller must call
	 * show().
	 */
	public static Dialog showVideoDialog(final Activity context,final VideoPlayListener listener){
		View dialogView = LayoutInflater.from(context).inflate(R.layout.popwindow_for_play_video, null);
		Button alertOne = (Button)dialogView.findViewById(R.id.btn_pre);
		Button alertTwo = (Button)dialogView.findViewById(R.id.btn_play);
		Button alertThree = (Button)dialogView.findViewById(R.id.btn_next);

		Dialog dialog = new Dialog(context, R.style.video_dialog);
		Window window = dialog.getWindow();
		
		LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.BOTTOM;
		WindowManager manager= context.getWindowManager();
		// The width comes from the activity's window manager, which is why this method takes an
		// Activity and not a plain Context.
		attributes.width = manager.getDefaultDisplay().getWidth();
		
		dialog.setCancelable(true);
		
		dialog.setContentView(dialogView);
		alertOne.setOnClickListener(new VideoPrevClickListener(listener,dialog));
		alertTwo.setOnClickListener(new VideoPlayClickListener(listener,dialog));
		alertThree.setOnClickListener(new VideoNextClickListener(listener,dialog));
		
		return dialog;
	}
	
	/**
	 * Builds a centered dialog with take picture, pick picture and cancel buttons. It is returned
	 * without being shown, and no button closes it itself.
	 */
	public static Dialog showPhotoDialog(final Context context,final PhotoSelectListener listener){
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo, null);
		Button alertOne = (Button)dialogView.findViewById(R.id.photo_take_picture);
		Button alertTwo = (Button)dialogView.findViewById(R.id.photo_take_cell_picture);
		Button alertThree = (Button)dialogView.findViewById(R.id.photo_cancel);

		Dialog dialog = new Dialog(context, R.style.photo_dialog);
		Window window = dialog.getWindow();
		
		LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.CENTER;

		dialog.setCancelable(true);
		
		dialog.setContentView(dialogView);
		alertOne.setOnClickListener(new PhotoTakeClickListener(listener,dialog));
		alertTwo.setOnClickListener(new PhotoCellClickListener(listener,dialog));
		alertThree.setOnClickListener(new PhotoCancelClickListener(listener,dialog));
		
		return dialog;
	}
	
	/**
	 * Each callback receives the dialog so the implementer can dismiss it.
	 */
	public interface VideoPlayListener{
		public void onPrevious(Dialog dialog);
		public void onPlay(Dialog dialog);
		public void onNext(Dialog dialog);
		
	}
	
	
	
	/**
	 * Each callback receives the dialog; cancel does not dismiss it, so onCancel must do so.
	 */
	public interface PhotoSelectListener {
		public void onTakePicture(Dialog dialog);
		public void onTakeCellPicture(Dialog dialog);
		public void onCancel(Dialog dialog);
	}
}
