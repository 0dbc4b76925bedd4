/*
 * Shows the user's giving records in a list, five per page. onCreate calls ApiService.loadRecords
 * for page 1 of kind "giving" with a GivingRecordsHandler. The scroll listener requests each next
 * page when scrolling halts at the bottom of the list. The adapter and the activity share one
 * records list, so that list's contents are what the rows display.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.RechargeConsumeGivingBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.service.ApiService;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * 赠送记录界面
 * 
 */
public class GivingRecordsActivity extends MyActivity implements
		View.OnClickListener {

	RecordsAdapter adapter;
	private ListView listView;

	private static final boolean DEBUG = false;

	/**
	 * Package-private, so other classes in this package can read or change it; it starts at 1 and
	 * grows by one per load-more request.
	 */
	int page = 1;
	private int pageSize = 5;
	/* 充值、消费、赠送记录数据 一页数据 */
	ArrayList<RechargeConsumeGivingBean> records = new ArrayList<RechargeConsumeGivingBean>();

	private Handler handler = new GivingRecordsHandler(this);
	
	boolean hasMore = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_giving_records);

		initViews();
		ApiService.loadRecords(getApplicationContext(), handler, "giving",page,pageSize);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;

		default:
			break;
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_giving_records);

		// The adapter keeps a reference to this same list rather than a copy.
		adapter = new RecordsAdapter(records);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreListener());
	}

	final class RecordsAdapter extends android.widget.BaseAdapter {

		ArrayList<RechargeConsumeGivingBean> records = new ArrayList<RechargeConsumeGivingBean>();

		public RecordsAdapter(ArrayList<RechargeConsumeGivingBean> records) {
			this.records = records;
		}

		@Override
		public int getCount() {
			return records.size();
		}

		public RechargeConsumeGivingBean getRecord(int pos) {
			return records.get(pos);
		}

		@Override
		public Object getItem(int position) {
			return getRecord(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// New rows are inflated and their three text views cached in a ViewHolder set as the
			// tag; recycled rows reuse that holder.
			if (null == convertView) {
				holder = new ViewHolder();
				int width = listView.getWidth();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_giving_records, listView, false);
				// Replacing the inflated params gives each row full list width and content height.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.tv_type1);
				holder.valueView = (TextView) convertView
						.findViewById(R.id.tv_value1);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			RechargeConsumeGivingBean record = getRecord(position);
			if (null == record) {
				convertView = null;
			} else {
				holder.timeView
						.setText(AppUtils.formatDate(record.getTime()));
				holder.typeView.setText(record.getType());
				// The value is shown as stored, with no leading plus.
				holder.valueView.setText(record.getValue());
			}
			return convertView;
		}

		private class ViewHolder {
			TextView timeView;
			TextView typeView;
			TextView valueView;
		}
	}

	/**
	 * 构造测试数据
	 */
	private ArrayList<RechargeConsumeGivingBean> buildSampleRecords() {
		// Builds ten identical records, each with time 123456L, type "qiandao" and value "100".
		ArrayList<RechargeConsumeGivingBean> records = new ArrayList<RechargeConsumeGivingBean>();
		RechargeConsumeGivingBean record;
		for (int i = 0; i < 10; i++) {
			record = new RechargeConsumeGivingBean();
			record.setTime(123456L);
			record.setType("qiandao");
			record.setValue("100");
			records.add(record);
		}

		return records;
	}

	@Override
	public void onError(Throwable th, Object data) {

		// Takes the line number from the first frame of the given throwable and the calling
		// method's name from frame 1 of a new exception, then hands both with data to
		// DebugLog.logError.
		int lineNum = th.getStackTrace()[0].getLineNumber();
		String fun_name = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, fun_name, data);
	}
	
	private final class LoadMoreListener implements AbsListView.OnScrollListener {
		boolean isLastItemVisible = false;// 是否已滚动到最后一项

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// True when the last visible position reaches the item count, e.g. first visible 5
			// with 5 rows on screen out of 10 gives 5 + 5 = 10; an empty list also gives true.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				isLastItemVisible = true;
			}else{
				isLastItemVisible = false;
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.e("onScrollStateChanged", "is_divPage = " + isLastItemVisible);
			// Only an idle scroll state with the last row showing triggers the next page, so a
			// fling that stops at the bottom asks once per stop.
			if (isLastItemVisible && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				Log.e("onScrollStateChanged", "===================================调用onScrollStateChanged！！！！");
				page ++;
				ApiService.loadRecords(getApplicationContext(), handler, "giving",page,pageSize);
			}else if(!isLastItemVisible){
				
			}
		}
	}
}
