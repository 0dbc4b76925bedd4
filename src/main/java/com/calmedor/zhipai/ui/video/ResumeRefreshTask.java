/*
 * Sets isRefreshing and then reloads page 1 of the uploaded list with pageSize1, all on this
 * worker thread, so the flag is already set while the reload runs.
 */
package com.calmedor.zhipai.ui.video;

/**
 * 回到我的视频时，从服务器刷新已上传列表的第一页；刷新期间已上传列表不加载下一页
 */
class ResumeRefreshTask extends Thread {
	final MyVideosActivity activity;

	ResumeRefreshTask(MyVideosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isRefreshing = true;
		activity.loadFirstPageVideos(1, activity.pageSize1);
	}
}
