/*
 * Shows the user's resume delivery records a page at a time, five per page starting at page 1.
 * loadPage clears both page flags and starts ResumeDeliveryLoadThread; the scroll listener moves
 * to the next or previous page only when the matching flag is set again. RecordAdapter shares the
 * activity's records list, and each row's delete button starts ResumeDeliveryDeleteThread with a
 * listener holding that row's apply id and position.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.ResumeDeliveryBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * <p>简历投递记录
 */
public class ResumeDeliveryRecordActivity extends MyActivity implements View.OnClickListener {
	
	private static final boolean DEBUG = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_delivery);
		// Loading is started first and runs on its own thread while initViews builds the list.
		loadPage(currentPage, pageSize);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.rl_back: finish(); break;
		}
	}
	
	private ListView listView;
	private void initViews() {
		listView = (ListView)findViewById(R.id.lv);
		// The adapter is given the records list itself, not a copy, so it shows whatever that list
		// holds.
		adapter = new RecordAdapter(records);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new RecordScrollListener());
		TextView emptyView = (TextView)findViewById(R.id.tv_empty);
		emptyView.setText("抱歉，没有找到相关数据");
		// When the adapter count is zero the list hides and this text shows instead.
		listView.setEmptyView(emptyView);
	}
	
	RecordAdapter adapter;
	
	boolean hasPrevPage = false;
	boolean hasNextPage = false;
	private int currentPage = 1;
	private int pageSize = 5;
	
	ArrayList<ResumeDeliveryBean> records = new ArrayList<ResumeDeliveryBean>();
	ArrayList<ResumeDeliveryBean> cachedRecords = new ArrayList<ResumeDeliveryBean>();
	
	Handler handler = new ResumeDeliveryHandler(this);
	
	
	final class RecordAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getRecord(position);
		}
		
		public RecordAdapter(ArrayList<ResumeDeliveryBean> records) {
			super();
			this.records = records;
		}

		ArrayList<ResumeDeliveryBean> records =  new ArrayList<ResumeDeliveryBean>();
		
		@Override
		public int getCount() {
			return records.size();
		}
		
		public ResumeDeliveryBean getRecord(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			if(view==null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_scan_resume_history, listView, false);
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				holder.createTimeView = (TextView)view.findViewById(R.id.tv_createTime);
				holder.applyStatusView = (TextView)view.findViewById(R.id.tv_applyStatus);
				holder.cityView = (TextView)view.findViewById(R.id.tv_city);
				holder.companyView = (TextView)view.findViewById(R.id.tv_companyName);
				holder.positionView = (TextView)view.findViewById(R.id.tv_positionName);
				holder.statusNameView = (TextView)view.findViewById(R.id.tv_statusName);
				holder.deleteButton = (Button)view.findViewById(R.id.btn_delete);
				view.setTag(holder);
			} else {
				holder = (ViewHolder)view.getTag();
			}
			ResumeDeliveryBean bean = records.get(position);
			// Adding an empty string hands setText text even when the value is a number, which
			// setText(int) would otherwise take as a resource id.
			holder.createTimeView.setText(bean.getCreateTime()+"");
			holder.applyStatusView.setText(bean.getApplyStatus());
			holder.cityView.setText(bean.getCity());
			holder.companyView.setText(bean.getCompanyName());
			holder.positionView.setText(bean.getPositionName());
			holder.statusNameView.setText(bean.getStatusName());
			// The listener captures this row's apply id and position at bind time; a recycled row
			// gets a new one on its next bind.
			holder.deleteButton.setOnClickListener(new RecordDeleteListener(bean.getApplyId(), position));
			return view;
		}
	}
	private class ViewHolder {
		TextView createTimeView;
		TextView applyStatusView;
		TextView cityView;
		TextView companyView;
		TextView positionView;
		TextView statusNameView;
		Button deleteButton;
	}
	
	
	final class RecordDeleteListener implements View.OnClickListener {
		/**
		 * Bound to the outer activity, so the delete thread, handed this listener, has the
		 * activity, id and position together.
		 */
		final ResumeDeliveryRecordActivity activity = ResumeDeliveryRecordActivity.this;
		long applyId;
		int position;

		public RecordDeleteListener(long applyId, int position) {
			super();
			this.applyId = applyId;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			new ResumeDeliveryDeleteThread(this).start();
			
		}
	} 
	
	private final class RecordScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// At rest with the last row visible, the next page is loaded if allowed, and the
				// return skips the top check. Example: three rows on a screen that fits them all
				// give last visible 2 and count 3, so both checks match, and page 1 moves to 2
				// when hasNextPage is set.
				if(view.getLastVisiblePosition()==view.getCount()-1) {
					// Logs the line of this new Throwable and the method name
					// onScrollStateChanged, with an empty message.
					onError(new Throwable(), "");
					if(hasNextPage) {
						currentPage += 1;
						loadPage(currentPage, pageSize);
						return;
					}
					
				}
				// Reached only when the bottom check did not load a page; moves back one page when
				// hasPrevPage allows it.
				if(view.getFirstVisiblePosition()==0) {
					onError(new Throwable(), "");
					if(hasPrevPage) {
						currentPage -= 1;
						loadPage(currentPage, pageSize);
					}
				}
			}
		}
	}
	
	
	
	/**
	 * The parameters shadow the fields of the same names, so callers update currentPage before
	 * passing it.
	 */
	private void loadPage(int currentPage, int pageSize) {
		// Until this page answers with its own flags, no other page is asked for.
		hasPrevPage = hasNextPage = false;
		new ResumeDeliveryLoadThread(this, currentPage, pageSize).start();
	}
	
	@Override
	public void onError(Throwable throwable, Object message) {
		int lineNum = throwable.getStackTrace()[0].getLineNumber();
		String method = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, method, message);
	}
	
}
