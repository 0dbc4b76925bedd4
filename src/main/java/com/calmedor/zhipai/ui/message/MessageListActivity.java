package com.calmedor.zhipai.ui.message;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;

/**
 * 分页消息列表（系统消息、职位邀请、简历被拒）的共同部分：分页状态、返回键、
 * 第一次加载时的加载框、滑到底部时多加载一页。怎样加载由子类的 startLoadThread 决定。
 */
abstract class MessageListActivity extends MyActivity implements View.OnClickListener {

	ListView listView;

	/**
	 * Scroll loads are skipped while isLoading or isLastPage is true.
	 */
	boolean isLoading = false;
	boolean isLastPage = false;
	/**
	 * Counts pages asked for so far, starting at 1.
	 */
	int initPageNumber = 1;
	int pageSize = 10;

	/** 按当前页码开始加载的线程；callback 为 null 时不显示加载框 */
	abstract void startLoadThread(CircleLoadingDialog callback);

	/** 显示加载框，加载第一页 */
	final void loadFirstPage() {
		CircleLoadingDialog loadingDialog = new CircleLoadingDialog(this, "");
		loadingDialog.startAnimation();
		startLoadThread(loadingDialog);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Throwable e, Object params) {

	}

	/** 滑到底部时多加载一页 */
	final class LoadMoreListener implements AbsListView.OnScrollListener {
		boolean atBottom = false;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Updated on every scroll and read when scrolling stops.
			atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLastPage && !isLoading) {
				// Incremented before the thread starts, so the thread is built with the next page
				// number.
				initPageNumber++;
				// Null, so scroll loads show no loading dialog.
				startLoadThread(null);
			}
		}
	}
}
