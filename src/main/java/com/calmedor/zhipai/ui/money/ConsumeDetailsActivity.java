/*
 * Shows the user's consume records in a list, one page of five at a time. onCreate asks
 * ApiService.loadRecords for page 1 of kind "consume" with a ConsumeDetailsHandler. The scroll
 * listener asks for the next page whenever scrolling stops with the last row on screen. The
 * adapter holds the same ArrayList as the activity's records field, so rows added to that list
 * appear once the adapter is refreshed.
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
 * 消费记录界面
 */
public class ConsumeDetailsActivity extends MyActivity implements
		View.OnClickListener {

	RecordsAdapter adapter;
	private ListView listView;

	private static final boolean DEBUG = false;

	/**
	 * Page numbers start at 1; page is raised before each further request, so the second request
	 * asks for page 2.
	 */
	private int page = 1;
	private int pageSize = 5;
	/* 充值、消费、赠送记录数据 一页数据 */
	ArrayList<RechargeConsumeGivingBean> records = new ArrayList<RechargeConsumeGivingBean>();

	private Handler handler = new ConsumeDetailsHandler(this);
	
	boolean hasMore = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_comsume_details);

		initViews();
		ApiService.loadRecords(getApplicationContext(), handler, "consume",page,pageSize);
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
		listView = (ListView) findViewById(R.id.lv_consume_records);

		// Passes the activity's list itself, not a copy, so both fields refer to one list.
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
			if (null == convertView) {
				holder = new ViewHolder();
				int width = listView.getWidth();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_giving_records, listView, false);
				// Inflating with the list as parent but not attaching, then replacing the params,
				// makes each row span the list's width and wrap its height.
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
				// Recycled rows keep their ViewHolder in the tag, skipping the findViewById
				// lookups.
				holder = (ViewHolder) convertView.getTag();
			}
			RechargeConsumeGivingBean record = getRecord(position);
			if (null == record) {
				convertView = null;
			} else {
				holder.timeView
						.setText(AppUtils.formatDate(record.getTime()));
				holder.typeView.setText(record.getType());
				// Consume values are shown with a leading plus, so "100" shows as "+100".
				holder.valueView.setText("+" + record.getValue());
			}
			return convertView;
		}

		private class ViewHolder {
			TextView timeView;
			TextView typeView;
			TextView valueView;
		}
	}


	@Override
	public void onError(Throwable th, Object data) {

		// The line number comes from the top frame of the passed throwable, and frame 1 of a fresh
		// exception names the method that called onError.
		int lineNum = th.getStackTrace()[0].getLineNumber();
		String fun_name = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, fun_name, data);
	}
	
	private final class LoadMoreListener implements AbsListView.OnScrollListener {
		boolean isLastItemVisible = false;// 是否已滚动到最后一项

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// The last row counts as visible when the rows on screen reach the end, e.g. first 3
			// plus 2 visible equals 5 total; an empty list gives 0 + 0 = 0 and also counts.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				isLastItemVisible = true;
			}else{
				isLastItemVisible = false;
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.e("onScrollStateChanged", "is_divPage = " + isLastItemVisible);
			// Each stop at the bottom raises page and requests it, whatever the last response
			// held.
			if (isLastItemVisible && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				Log.e("onScrollStateChanged", "===================================调用onScrollStateChanged！！！！");
				page ++;
				ApiService.loadRecords(getApplicationContext(), handler, "consume",page,pageSize);
			}else if(!isLastItemVisible){
		
			}
		}
	}
}
