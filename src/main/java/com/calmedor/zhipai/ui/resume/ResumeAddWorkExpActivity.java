/*
 * Screen for adding a work experience entry: the back row closes it and either work-day row opens
 * a date dialog. The dialog starts at a date read from preferences and hands its confirm button
 * and date changes to DatePickConfirmListener and DateChangedListener, each given this activity.
 */
package com.calmedor.zhipai.ui.resume;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.PrefsUtil;

public class ResumeAddWorkExpActivity extends MyActivity implements View.OnClickListener {
	
	private static final boolean DEBUG = false;
	
	
	@SuppressLint("HandlerLeak")
	Handler handler = new AddWorkExpHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_add_work_exp);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.rl_back: finish(); break;
		case R.id.rl_on_work_day:
		case R.id.rl_l_work_day: showDatePicker(); break;
		}
	}
	
	private void initViews() {
		
	}
	
	int startYear = 2000;
	int startMonth = 12;
	int startDay = 30;
	private void showDatePicker() {
		// The dialog is shown before its window content is swapped for the date picker layout, and
		// the button and picker are looked up in that window afterwards.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(new EditText(this));
		dialog.show();
		
		Window dialogWindow = dialog.getWindow();
		
		dialogWindow.setContentView(R.layout.dialog_date_picker);
		Button confirmButton = (Button)dialogWindow.findViewById(R.id.btn_save);
		confirmButton.setOnClickListener(new DatePickConfirmListener(this, dialog));
		DatePicker datePicker = (DatePicker)dialogWindow.findViewById(R.id.dp);
		// Stored months count from 1 while DatePicker counts from 0, so a stored 5 becomes index
		// 4; missing keys fall back to the defaults given here.
		datePicker.init((Integer)PrefsUtil.getValue(getApplicationContext(), "b_year", Integer.valueOf(2016)), 
				(Integer)PrefsUtil.getValue(getApplicationContext(), "b_month", Integer.valueOf(5)) - 1, 
				(Integer)PrefsUtil.getValue(getApplicationContext(), "b_day", Integer.valueOf(14)), 
				new DateChangedListener(this));
	}

	/**
	 * Errors reported here are dropped.
	 */
	@Override
	public void onError(Throwable throwable, Object message) {
		
	}
	
}
