package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.DialogUtils;

/**
 * The parts the education and work experience forms share: back, the start and end date pickers
 * (handler what 1 and 2), and saving once at a time behind the loading dialog.
 */
abstract class ResumeRecordFormActivity extends MyActivity implements View.OnClickListener {

	TextView startTimeView;
	TextView endTimeView;

	boolean saving = false;
	CircleLoadingDialog loadingDialog = null;

	/** Set by each screen's constructor to its own handler. */
	@SuppressLint("HandlerLeak")
	Handler handler;

	/** Starts the thread that posts the form; it clears saving and dismisses loadingDialog. */
	abstract void startSaveThread();

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_save:
			// A tap while saving is set is ignored, so one form cannot be posted twice.
			if (!saving) {
				saving = true;
				loadingDialog = new CircleLoadingDialog(this, "");
				loadingDialog.startAnimation();
				startSaveThread();
			}
			break;
		case R.id.rl_startTime:
			// Both pickers open at 2016-1-1. The handlers treat what 1 as the start date and what
			// 2 as the end date.
			DialogUtils.showDatePickerDialog(this, 1, handler, 2016, 1, 1);
			break;
		case R.id.rl_endTime:
			DialogUtils.showDatePickerDialog(this, 2, handler, 2016, 1, 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Throwable throwable, Object object) {
		// lineNum is the line where the caller created the throwable. invokeMethod is the method
		// that called onError, for example handleMessage in EducationAddHandler.
		int lineNum = throwable.getStackTrace()[0].getLineNumber();
		String invokeMethod = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, invokeMethod, object);
	}
}
