/*
 * Shows the user's resume scan history records a page at a time, five per page by default, listing
 * each record's cm name, company HR, company name and creation time. onCreate starts a load thread
 * for page 1 before initViews binds the list, and the load threads and the handler are given this
 * activity. The scroll listener moves to the next page when the last row comes to rest on screen,
 * or to the previous page when the first row does, but only while the matching flag is set;
 * loadPage clears both flags on every request. Each row's delete button starts a delete thread
 * that carries the record's scan id and position.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.entity.ResumeHistoryEntity;
import com.calmedor.zhipai.util.ErrorLogger;

import java.util.ArrayList;

public class ResumeScanHistoryActivity extends MyActivity implements
		OnClickListener {

	private static final boolean DEBUG = false;

	/**
	 * Package-private flags that gate paging in the scroll listener; loadPage resets both to false
	 * each time it runs.
	 */
	boolean hasPrevious = false;
	boolean hasNext = false;
	private int pageIndex = 1;
	private int pageSize = 5;
	private ListView listView;
	ScanHistoryAdapter adapter;
	/**
	 * The adapter keeps this same list instance, so its contents are what the ListView shows once
	 * the adapter is notified.
	 */
	ArrayList<ResumeHistoryEntity> items = new ArrayList<ResumeHistoryEntity>();
	ArrayList<ResumeHistoryEntity> cachedItems = new ArrayList<ResumeHistoryEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_scan_history);

		// The load starts before the list is bound; the adapter created in initViews wraps the
		// items list that already exists.
		this.loadPage(this.pageIndex, this.pageSize);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		default:
		}
	}

	private void initViews() {
		this.listView = (ListView) this.findViewById(R.id.lv);
		this.adapter = new ScanHistoryAdapter(this.items);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(new ScanHistoryScrollListener());
	}

	private void loadPage(final int pageIndex, final int pageSize) {
		// Until this page answers with its own flags, no other page is asked for.
		hasPrevious = hasNext = false;
		new ResumeScanHistoryLoadThread(this, pageIndex, pageSize).start();
	}

	Handler handler = new ResumeScanHistoryHandler(this);

	/**
	 * 列表项滚动监听器
	 * 
	 */
	private final class ScanHistoryScrollListener implements OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Paging is checked only once scrolling has stopped.
			if (scrollState == SCROLL_STATE_IDLE) {
				// With five rows, seeing index 4 counts as the bottom; pageIndex is incremented
				// before the request, for example from 1 to 2.
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					reportError(new Throwable(), "");
					if (ResumeScanHistoryActivity.this.hasNext) {
						ResumeScanHistoryActivity.this.loadPage(
								++pageIndex, ResumeScanHistoryActivity.this.pageSize);
						// Returning here means that a list short enough to show both ends does not
						// also request the previous page in the same event.
						return;
					}
				}
				// This is reached only when the bottom check started no load; the index goes down
				// only when hasPrevious is set, for example from 2 to 1.
				if (view.getFirstVisiblePosition() == 0) {
					reportError(new Throwable(), "");
					if (ResumeScanHistoryActivity.this.hasPrevious)
						ResumeScanHistoryActivity.this.loadPage(
								--pageIndex, ResumeScanHistoryActivity.this.pageSize);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}

	/**
	 * 简历浏览记录列表视图适配器
	 * 
	 */
	final class ScanHistoryAdapter extends BaseAdapter {
		ArrayList<ResumeHistoryEntity> items;

		@Override
		public Object getItem(int position) {
			return this.getItemAt(position);
		}

		public ScanHistoryAdapter(ArrayList<ResumeHistoryEntity> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		public ResumeHistoryEntity getItemAt(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the positions, so an id follows the slot in the list and not the record.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScanHistoryViewHolder holder;
			// A row is inflated only when no recycled view is offered; otherwise the holder stored
			// in the tag supplies the child views.
			if (convertView == null) {
				holder = new ScanHistoryViewHolder();
				convertView = LayoutInflater
						.from(getApplicationContext()).inflate(
								R.layout.item_scan_resume_history,
								listView, false);
				// Replaces the inflated params with list-row params: full width, and height fitted
				// to the content.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				holder.cmNameView = (TextView) convertView
						.findViewById(R.id.tv_cmName);
				holder.companyHrView = (TextView) convertView
						.findViewById(R.id.tv_companyHr);
				holder.companyNameView = (TextView) convertView
						.findViewById(R.id.tv_companyName);
				holder.createTimeView = (TextView) convertView
						.findViewById(R.id.tv_createTime);
				holder.deleteButton = (Button) convertView
						.findViewById(R.id.btn_delete);
				convertView.setTag(holder);
			} else {
				holder = (ScanHistoryViewHolder) convertView.getTag();
			}

			ResumeHistoryEntity item = this.items.get(position);
			holder.cmNameView.setText(item.getCmName());
			holder.companyHrView.setText(item.getCompanyHr());
			holder.companyNameView.setText(item.getCompanyName());
			// Appending an empty string turns the creation time into a string before it is shown.
			holder.createTimeView.setText(item.getCreateTime() + "");
			// A new listener is attached on every bind, so a recycled row's button carries the
			// scan id and position of the item it now shows.
			holder.deleteButton.setOnClickListener(new ScanHistoryDeleteListener(item.getScanId(), position));
			return convertView;
		}

	}

	final class ScanHistoryDeleteListener implements OnClickListener {
		long scanId;
		int position;
		public ScanHistoryDeleteListener(long scanId, int position){
			this.scanId = scanId;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// Passing the listener itself gives the thread both scanId and position.
			new ResumeScanHistoryDeleteThread(this).start();

		}
		
	}
	private class ScanHistoryViewHolder {
		TextView cmNameView;
		TextView companyHrView;
		TextView companyNameView;
		TextView createTimeView;
		Button deleteButton;
	}

	@Override
	public void reportError(Throwable t, Object msg) {
		// Logs the line where t was created and the name of the method that called reportError.
		int line = t.getStackTrace()[0].getLineNumber();
		String method = new Exception().getStackTrace()[1].getMethodName();
		ErrorLogger.log(getApplicationContext(), line, method, msg);
	}
}
