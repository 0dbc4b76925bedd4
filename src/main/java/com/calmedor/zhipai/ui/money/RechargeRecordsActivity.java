/*
 * Shows the user's recharge records in a list. onCreate inflates the layout and binds
 * RecordsAdapter to the records list. It then asks ApiService.loadRecords for page 1 with 20 rows,
 * giving it RechargeRecordsHandler so results come back on the UI thread. The adapter holds the
 * activity's records list itself, so filling that list and then notifying the adapter changes what
 * is shown.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.RechargeRecordsBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.service.ApiService;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * Screen that lists the user's recharge records, loaded from the server through
 * ApiService.loadRecords.
 */
public class RechargeRecordsActivity extends MyActivity implements View.OnClickListener  {

	private static final boolean DEBUG = false;

	/**
	 * RecordsAdapter shares this list by reference. Change its contents but never reassign it, or
	 * the adapter keeps showing the old list.
	 */
	ArrayList<RechargeRecordsBean> records = new ArrayList<RechargeRecordsBean>();

	RecordsAdapter adapter;

	/**
	 * Built when the field is initialised, before onCreate runs, and passed to loadRecords as the
	 * receiver of its results.
	 */
	private Handler handler = new RechargeRecordsHandler(this);

	private ListView listView;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_recharge_records);
		initViews();
		// Only the first page of 20 "recharge" records is requested here.
		ApiService.loadRecords(getApplicationContext(), handler, "recharge", 1, 20);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		}
	}

	private void initViews() {

		listView = (ListView) findViewById(R.id.lv_recharge_records);
		// While records is empty, the list hides itself and the ll_no_data view is shown instead.
		listView.setEmptyView(findViewById(R.id.ll_no_data));


		adapter = new RecordsAdapter(records);
		listView.setAdapter(adapter);


	}

	/**
	 * Starts a GivingThread bound to this activity on a new thread.
	 */
	private void startGivingThread() {
		GivingThread thread = new GivingThread(RechargeRecordsActivity.this);
		thread.start();
	}

	final class RecordsAdapter extends BaseAdapter {

		ArrayList<RechargeRecordsBean> records = new ArrayList<RechargeRecordsBean>();

		public RecordsAdapter(ArrayList<RechargeRecordsBean> records) {
			// Keeps the caller's list rather than the empty one from the field initialiser, so
			// additions to records appear after notifyDataSetChanged.
			this.records = records;
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return getRecord(position);
		}

		public RechargeRecordsBean getRecord(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordViewHolder holder;
			// Rows are inflated once and then recycled. The holder stored as the tag saves
			// repeating the findViewById lookups each time a row is reused.
			if (convertView == null) {
				holder = new RecordViewHolder();
				int width = listView.getWidth();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_recharge_records, listView,
								false);
				// Sets ListView row params: full width and content height.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder.amountView = (TextView) convertView
						.findViewById(R.id.tv_jobyuan);

				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_create_time);

				holder.iconView = (ImageView) convertView
						.findViewById(R.id.iv_wx_ali);

				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			RechargeRecordsBean record = getRecord(position);
			if (record == null)
				convertView = null;
			else {
				// The amount gets a leading plus sign, so a detail of 100 shows as +100.
				holder.amountView.setText("+" + record.getJobyuanDetail());
				holder.timeView.setText(AppUtils.formatDate(record
						.getCreateTime()));
			}
			return convertView;
		}
	}

	/**
	 * Holds the views of one row so a recycled row can be refilled without looking them up again.
	 */
	private class RecordViewHolder {

		TextView amountView;

		TextView timeView;

		ImageView iconView;
	}

	/**
	 * Logs obj through DebugLog. The line number comes from the top frame of the given throwable,
	 * and the method name from the second frame of a new exception, which is the method that
	 * called onError. The throwable needs at least one stack frame, or reading index 0 throws.
	 */
	@Override
	public void onError(Throwable throwable, Object obj) {
		StackTraceElement[] stackElements = throwable.getStackTrace();
		int LineNumber = stackElements[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), LineNumber, methodName, obj);
	}
}
