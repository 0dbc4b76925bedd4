package com.calmedor.zhipai.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PublicParamBean;
import com.calmedor.zhipai.db.PublicParamDbHelper;

import java.util.ArrayList;

/**
 * Pickers over the public parameters (para_detail) and a date picker. A picked parameter is sent
 * to the caller's handler as what, with arg1 the parameter's value and obj its text.
 */
public final class DialogUtils {

	/**
	 * Parameter picker sliding up from the bottom of the screen. Its first row "不限" sends arg1 0
	 * and an empty text, which means no filter.
	 */
	public static void showBottomDialog(Context context, Handler handler, int what, String title, String paramName) {
		// The "不限" row sits at position 0, so list position n matches params.get(n) for the picked
		// item.
		ArrayList<PublicParamBean> params = new ArrayList<PublicParamBean>();
		PublicParamBean unlimited = new PublicParamBean();
		unlimited.setParamName(paramName);
		unlimited.setParamValue(0);
		unlimited.setParamDesc("");
		params.add(unlimited);
		params.addAll(PublicParamDbHelper.findByName(paramName));

		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// setContentView comes after show(), since the AlertDialog builds its own content when
		// first shown and would replace a view set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_pop_from_bottom);
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams p = window.getAttributes();
		// The width is set after show so the sheet spans the full screen width.
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(p);

		((TextView) window.findViewById(R.id.tv_title)).setText(title);
		// Cancel closes the dialog without sending anything to the handler.
		window.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(dialog));
		fillList((ListView) window.findViewById(R.id.lv), context, dialog, handler, what, params, "不限");
	}

	/** Parameter picker in the middle of the screen. */
	public static void showSelectDialog(Context context, Handler handler, int what, String title, String paramName) {
		// There is no "不限" row here, and an empty result gives an empty list.
		ArrayList<PublicParamBean> params = PublicParamDbHelper.findByName(paramName);

		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_select_education);

		((TextView) window.findViewById(R.id.tv_title)).setText(title);
		fillList((ListView) window.findViewById(R.id.lv), context, dialog, handler, what, params, "");
	}

	/**
	 * Date picker starting at year, month (1 to 12) and day. Each change is checked and stored by
	 * DateSelectListener (preferences year, month, day); the save button sends what to the
	 * handler, which reads the stored date.
	 */
	public static void showDatePickerDialog(Context context, int what, Handler handler, int year, int month, int day) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_date_picker);

		DatePicker datePicker = (DatePicker) window.findViewById(R.id.dp);
		// DatePicker counts months from 0.
		datePicker.init(year, month - 1, day, new DateSelectListener(handler, context));
		window.findViewById(R.id.btn_save).setOnClickListener(new DateSaveClickListener(dialog, handler, what));
	}

	private static void fillList(ListView listView, Context context, AlertDialog dialog, Handler handler, int what,
			ArrayList<PublicParamBean> params, String emptyText) {
		ArrayList<String> names = new ArrayList<String>();
		for (PublicParamBean param : params) {
			String desc = param.getParamDesc();
			// A missing description shows emptyText, which is "不限" in the bottom picker and blank
			// in the middle picker.
			names.add(desc == null || "".equals(desc) ? emptyText : desc);
		}
		// names and params stay in the same order, so a click position indexes both.
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_for_dialog, R.id.tv_name, names));
		listView.setOnItemClickListener(new ParamItemClickListener(dialog, handler, what, params));
	}

	/** Sends the picked parameter to the handler and closes the dialog. */
	private static final class ParamItemClickListener implements AdapterView.OnItemClickListener {
		private final AlertDialog dialog;
		private final Handler handler;
		private final int what;
		private final ArrayList<PublicParamBean> params;

		ParamItemClickListener(AlertDialog dialog, Handler handler, int what, ArrayList<PublicParamBean> params) {
			this.dialog = dialog;
			this.handler = handler;
			this.what = what;
			this.params = params;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			PublicParamBean param = params.get(position);
			Message msg = new Message();
			msg.what = what;
			msg.arg1 = param.getParamValue();
			// A null description is sent as "", so the handler sees "" for the "不限" row.
			msg.obj = param.getParamDesc() == null ? "" : param.getParamDesc();
			handler.sendMessage(msg);
			dialog.dismiss();
		}
	}

	private static final class CancelClickListener implements View.OnClickListener {
		private final AlertDialog dialog;

		CancelClickListener(AlertDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/** Tells the handler the date is chosen and closes the dialog. */
	private static final class DateSaveClickListener implements View.OnClickListener {
		private final AlertDialog dialog;
		private final Handler handler;
		private final int what;

		DateSaveClickListener(AlertDialog dialog, Handler handler, int what) {
			this.dialog = dialog;
			this.handler = handler;
			this.what = what;
		}

		@Override
		public void onClick(View v) {
			// The message carries no date; the handler reads the year, month and day
			// DateSelectListener stored.
			handler.sendEmptyMessage(what);
			dialog.dismiss();
		}
	}
}
