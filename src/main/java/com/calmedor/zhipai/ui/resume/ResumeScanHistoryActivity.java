/*
 * Lists who viewed the user's resume, one page at a time, with a delete button on each row. Each
 * page is fetched by number and size on a ResumeScanHistoryLoadThread. The hasMore and hasPrevious
 * flags are cleared before every request. They decide whether reaching the bottom or the top of
 * the list while idle asks for the next or the previous page. Deleting a row starts a
 * ResumeScanDeleteThread that carries that row's scanId and position.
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
import com.calmedor.zhipai.bean.ResumeHistoryBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

public class ResumeScanHistoryActivity extends MyActivity implements
View.OnClickListener{

	private static final boolean DEBUG = false;
	/**
	 * Shown code only clears these flags, in loadHistoryPage before each request. Scrolling loads
	 * another page only while they are true.
	 */
	boolean hasPrevious = false;
	boolean hasMore = false;
	/**
	 * Page number starting at 1. Each scroll-triggered load moves it by exactly one.
	 */
	private int currentPage = 1;
	private int pageSize = 5;
	private ListView historyListView;
	HistoryAdapter historyAdapter;
	ArrayList<ResumeHistoryBean> histories = new ArrayList<ResumeHistoryBean>();
	ArrayList<ResumeHistoryBean> cachedHistories = new ArrayList<ResumeHistoryBean>();
	Handler handler = new ResumeScanHistoryHandler(ResumeScanHistoryActivity.this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_scan_history);
		loadHistoryPage(currentPage, pageSize);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_back:
			finish();
			break;
		}
	}

	private void initViews(){
		historyListView = (ListView)findViewById(R.id.lv);
		// The adapter holds the same histories list, so refilling that list in place and calling
		// notifyDataSetChanged updates the rows.
		historyAdapter = new HistoryAdapter(histories);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnScrollListener(new HistoryScrollListener());
	}

	private void loadHistoryPage(int currentPage, int pageSize){
		// Until this page answers with its own flags, no other page is asked for.
		hasPrevious = hasMore = false;
		// Each request runs on a new thread, which gets the activity, the page and the size.
		new ResumeScanHistoryLoadThread(ResumeScanHistoryActivity.this, currentPage, pageSize).start();
	}

	@Override
	public void onError(Throwable throwable, Object content) {
		// The line number comes from where the caller created the Throwable. The method name comes
		// from frame 1 of a fresh Exception, which is onError's caller.
		int lineNumber   = throwable.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, content);
	}

	private class HistoryViewHolder{
		TextView createTimeView;
		TextView hrView;
		TextView companyView;
		TextView timeView;
		Button deleteButton;
	}

	/**
	 * Binds histories to rows that show the viewer, HR, company and time, each with a delete
	 * button for that entry.
	 */
	final class HistoryAdapter extends BaseAdapter{

		ArrayList<ResumeHistoryBean> histories;

		@Override
		public Object getItem(int position) {
			return getBean(position);
		}

		public HistoryAdapter(ArrayList<ResumeHistoryBean> histories) {
			this.histories = histories;
		}

		@Override
		public int getCount() {
			return histories.size();
		}

		public ResumeHistoryBean getBean(int position){
			return histories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryViewHolder viewHolder = null;
			// A new row is inflated only when there is nothing to reuse. Its views are cached in a
			// HistoryViewHolder tag.
			if(convertView == null){
				viewHolder = new HistoryViewHolder();
				LayoutInflater inflater = LayoutInflater.from(ResumeScanHistoryActivity.this.getApplicationContext());
				convertView = inflater.inflate(R.layout.item_scan_resume_history,ResumeScanHistoryActivity.this.historyListView, false);
				// WRAP_CONTENT height lets each row size itself to its text.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				// createTimeView shows the viewer's name (tv_cmName), timeView the time.
				viewHolder.createTimeView = (TextView)convertView.findViewById(R.id.tv_cmName);
				viewHolder.hrView = (TextView)convertView.findViewById(R.id.tv_companyHr);
				viewHolder.companyView = (TextView)convertView.findViewById(R.id.tv_companyName);
				viewHolder.timeView = (TextView)convertView.findViewById(R.id.tv_createTime);
				viewHolder.deleteButton = (Button)convertView.findViewById(R.id.btn_delete);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (HistoryViewHolder)convertView.getTag();
			}
			ResumeHistoryBean h = histories.get(position);
			viewHolder.createTimeView.setText(h.getCmName());
			viewHolder.hrView.setText(h.getCompanyHr());
			viewHolder.companyView.setText(h.getCompanyName());
			// Concatenating with an empty string turns the create time into text whatever its
			// type.
			viewHolder.timeView.setText(h.getCreateTime() + "");
			// A new listener is set on every bind, so a reused row's button always targets the
			// entry that row now shows.
			viewHolder.deleteButton.setOnClickListener(new DeleteHistoryListener(h.getScanId(),position));
			return convertView;
		}
	}
	
	/**
	 * Hands one row's scanId and list position to ResumeScanDeleteThread. The thread receives this
	 * listener, so it can read those fields and the activity.
	 */
	final class DeleteHistoryListener implements View.OnClickListener{

		/**
		 * Captures the enclosing activity so the delete thread can reach it through this listener.
		 */
		final ResumeScanHistoryActivity activity = ResumeScanHistoryActivity.this;
		long scanId;
		int position;
		public DeleteHistoryListener(long scanId, int position) {
			this.scanId = scanId;
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			new ResumeScanDeleteThread(DeleteHistoryListener.this).start();
		}
		
	}

	private final class HistoryScrollListener implements AbsListView.OnScrollListener{

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			whileScroll: {
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					downScroll:{
						// This is the bottom when the last visible position is the last item. If
						// five rows are all on screen, positions 0 to 4 with a count of 5, both
						// the bottom and top checks hold, and the next-page request wins when
						// hasMore is set.
						if(view.getLastVisiblePosition() == view.getCount() - 1){
							onError(new Throwable(), "滑到底部");
							if(hasMore){
								// The page moves before the request, so currentPage always names
								// the page being loaded.
								currentPage++;
								loadHistoryPage(currentPage, pageSize);
								break whileScroll;
							}
						}
					}
					topScroll:{
						// At the top while idle: steps back a page when one exists. Skipped when
						// the next page was just requested above.
						if(view.getFirstVisiblePosition() == 0){
							onError(new Throwable(), "滑到顶部");
							// Going back one page needs hasPrevious. For example, page 2 steps to
							// page 1.
							if(hasPrevious){
								currentPage--;
								loadHistoryPage(currentPage, pageSize);
							}
						}
					}
				}
			}
		}
	}
}
