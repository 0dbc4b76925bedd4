/*
 * Click listener that dismisses the dialog it was given; SfzpActivity attaches it to the guide
 * dialog's cancel area.
 */
package com.calmedor.zhipai.ui.sfzp;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
	private final AlertDialog dialog;
	final SfzpActivity activity;

	DismissDialogClickListener(SfzpActivity sfzpActivity, AlertDialog dialog)
	{
		this.activity = sfzpActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
