/*
 * Album option of the cover picker dialog: it dismisses the dialog first, then asks
 * IssueVideoActivity to start picking from the album.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.view.View;

/**
 * 封面选择框：从相册选择
 */
class LocalPhotoListener implements View.OnClickListener {
	final IssueVideoActivity activity;
	private final AlertDialog dialog;

	LocalPhotoListener(IssueVideoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.pickFromAlbum();
	}
}
