/*
 * Shows the user's resume delivery records a page at a time, five per page by default. onCreate
 * starts a load thread for page 1 before initViews binds the list, and the load threads and the
 * handler are all given this activity. The adapter shows whatever the items list holds. The scroll
 * listener asks for the next page when the last row comes to rest on screen, and for the previous
 * page when the first row does, but only while hasNext or hasPrevious is set; loadPage clears both
 * flags on every request. Each row's delete button starts a delete thread that carries that row's
 * record id and position.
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
import com.calmedor.zhipai.entity.ResumeDeliveryEntitiy;
import com.calmedor.zhipai.util.ErrorLogger;

import java.util.ArrayList;

public class ResumeDeliveryRecordActivity extends MyActivity implements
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
	DeliveryAdapter adapter;
	/**
	 * The adapter keeps this same list instance, so changes to its contents are what the ListView
	 * shows once the adapter is notified.
	 */
	ArrayList<ResumeDeliveryEntitiy> items = new ArrayList<ResumeDeliveryEntitiy>();
	ArrayList<ResumeDeliveryEntitiy> cachedItems = new ArrayList<ResumeDeliveryEntitiy>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_delivery);

		// The load starts before the list is bound; because items already exists as a field, the
		// adapter created in initViews wraps that same list.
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
		this.adapter = new DeliveryAdapter(items);
		this.listView.setAdapter(adapter);
		this.listView.setOnScrollListener(new DeliveryScrollListener());

		TextView emptyView = (TextView) this.findViewById(R.id.tv_empty);
		// The ListView shows this view in place of its rows whenever the adapter reports zero
		// items.
		emptyView.setText("抱歉，没有找到相关数据");
		this.listView.setEmptyView(emptyView);
	}

	private void loadPage(final int pageIndex, final int pageSize) {
		// Until this page answers with its own flags, no other page is asked for.
		hasPrevious = hasNext = false;
		new ResumeDeliveryLoadThread(this, pageIndex, pageSize).start();
	}

	Handler handler = new ResumeDeliveryHandler(this);

	/**
	 * 列表项滚动监听器
	 * 
	 */
	private final class DeliveryScrollListener implements OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Paging is checked only once scrolling has stopped, not on every scroll frame.
			if (scrollState == SCROLL_STATE_IDLE) {
				// With five rows loaded the count is 5, so seeing the row at index 4 counts as the
				// bottom; pageIndex is incremented before loadPage, for example from 1 to 2.
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					reportError(new Throwable(), "");
					if (ResumeDeliveryRecordActivity.this.hasNext) {
						ResumeDeliveryRecordActivity.this.loadPage(
								++pageIndex, ResumeDeliveryRecordActivity.this.pageSize);
						// Returning here means that a short list, where the first and last rows
						// are both visible, does not also request the previous page in the same
						// event.
						return;
					}
				}
				// This is reached only when the bottom check started no load; the index goes down
				// only when hasPrevious is set, for example from 2 to 1.
				if (view.getFirstVisiblePosition() == 0) {
					reportError(new Throwable(), "");
					if (ResumeDeliveryRecordActivity.this.hasPrevious)
						ResumeDeliveryRecordActivity.this.loadPage(
								--pageIndex, ResumeDeliveryRecordActivity.this.pageSize);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}

	/**
	 * 投递记录列表视图适配器
	 * 
	 */
	final class DeliveryAdapter extends BaseAdapter {
		ArrayList<ResumeDeliveryEntitiy> items;

		@Override
		public Object getItem(int position) {
			return this.getItemAt(position);
		}

		public DeliveryAdapter(ArrayList<ResumeDeliveryEntitiy> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public ResumeDeliveryEntitiy getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply the positions, so an id follows the slot in the list and not the
			// record.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeliveryViewHolder holder;
			// A row is inflated only when no recycled view is offered; otherwise the holder stored
			// in the tag supplies the child views without another lookup.
			if (convertView == null) {
				holder = new DeliveryViewHolder();
				convertView = LayoutInflater
						.from(getApplicationContext()).inflate(
								R.layout.item_scan_resume_history,
								listView, false);
				// Replaces the inflated layout params with list-row params: full width, and height
				// fitted to the content.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				holder.createTimeView = (TextView) convertView
						.findViewById(R.id.tv_createTime);
				holder.applyStatusView = (TextView) convertView
						.findViewById(R.id.tv_applyStatus);
				holder.cityView = (TextView) convertView
						.findViewById(R.id.tv_city);
				holder.companyView = (TextView) convertView
						.findViewById(R.id.tv_companyName);
				holder.positionView = (TextView) convertView
						.findViewById(R.id.tv_positionName);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.tv_statusName);
				holder.deleteButton = (Button) convertView
						.findViewById(R.id.btn_delete);
				convertView.setTag(holder);
			} else {
				holder = (DeliveryViewHolder) convertView.getTag();
			}

			ResumeDeliveryEntitiy item = this.items.get(position);
			// Appending an empty string turns the creation time into a string before it is shown.
			holder.createTimeView.setText(item.getCreateTime() + "");
			holder.applyStatusView.setText(item.getApplyStatus());
			holder.cityView.setText(item.getCity());
			holder.companyView.setText(item.getCompanyName());
			holder.positionView.setText(item.getPositionName());
			holder.statusView.setText(item.getStatusName());
			// A new listener is attached on every bind, so the button of a recycled row carries
			// the id and position of the item it now shows.
			holder.deleteButton.setOnClickListener(new DeliveryDeleteListener(item.getApplyId(),
					position));
			return convertView;
		}

	}

	final class DeliveryDeleteListener implements OnClickListener {
		/**
		 * Holds the record id and the row position; the whole listener object is passed to the
		 * delete thread.
		 */
		long applyId;
		int position;

		public DeliveryDeleteListener(long applyId, int position) {
			this.applyId = applyId;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Passing the listener itself gives the thread both applyId and position.
			new ResumeDeliveryDeleteThread(this).start();

		}
	}

	private class DeliveryViewHolder {
		TextView createTimeView;
		TextView applyStatusView;
		TextView cityView;
		TextView companyView;
		TextView positionView;
		TextView statusView;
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
