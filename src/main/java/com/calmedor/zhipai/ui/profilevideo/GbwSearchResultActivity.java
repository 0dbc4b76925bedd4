/*
 * Shows the videos that match a keyword handed in by the launching intent, together with province,
 * city and type extras. onCreate reads those extras, wires the views and starts the first page
 * request on a background thread. Later requests come from the keyboard's search action, which
 * resets to page 1 and empties the list first, or from the grid coming to rest with its last cell
 * visible, which asks for the next page. The grid's adapter holds the same list object as the
 * activity, so clearing or filling that list and notifying the adapter redraws the grid. A tap on
 * a cell's play button opens the detail screen with that video's fields copied into extras.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * 搜索结果列表的界面的控制器
 * 
 */
public class GbwSearchResultActivity extends MyActivity implements
		OnClickListener {
	private static final boolean DEBUG = false;
	// 是否正在加载
	private boolean isLoading = false;
	// 是否还有更多 (nothing clears it: a stop at the bottom asks for the next page, as the main search does)
	private boolean hasMore = true;
	// 页码
	private int page = 1;
	// 每页条数
	private int pageSize = 5;
	// 搜索框
	private EditText searchEditText;
	// 列表视图
	private GridView videoGrid;
	// 适配器
	VideoAdapter adapter;

	/**
	 * The adapter is handed this same list object, so anything added here or cleared here appears
	 * in the grid after notifyDataSetChanged.
	 */
	ArrayList<VideosBean> videos = new ArrayList<VideosBean>();

	// 根据这个搜索
	private String keyword = "";
	/**
	 * Only defaults until onCreate. Bundle.getInt yields 0 for a missing key, so all three are
	 * replaced either way.
	 */
	int provinceId = 19;
	int cityId = 291;
	int type = 2;

	Handler handler = new SearchResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_gbw);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The keyword also fills the search box in initViews and is reused for every later page
		// request.
		keyword = bundle.getString("condition");
		provinceId = bundle.getInt("provinceId");
		cityId = bundle.getInt("cityId");
		type = bundle.getInt("type");

		initViews();

		// The first request uses page 1 and the page size of 5.
		searchVideos(keyword, page, pageSize);
	}

	// 点击事件处理
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 清空所有的输入
		case R.id.iv_delete:
			searchEditText.setText("");
			break;
		// 结束这个Activity
		case R.id.rl_cancel:
			finish();
			break;
		// 点击搜索框之后，搜索框显示为一片空白
		case R.id.et_search:
			// The hint is cleared only when the box is empty or blank. Text already in the box is
			// left alone.
			if (!"".equals(searchEditText.getText().toString().trim())) {
				break;
			}
			searchEditText.setHint("");
			break;
		default:
			break;
		}
	}

	// 初始化各个控件
	private void initViews() {
		searchEditText = (EditText) findViewById(R.id.et_search);
		searchEditText.setText(keyword);
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener());

		videoGrid = (GridView) findViewById(R.id.gv_video);
		adapter = new VideoAdapter(videos, videoGrid);
		videoGrid.setAdapter(adapter);
		videoGrid.setOnScrollListener(new LoadMoreScrollListener());
	}

	private final class SearchEditorActionListener implements
			TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;

			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				handled = true;
				keyword = searchEditText.getText().toString();
				// Only an exactly empty string is skipped, because the text is not trimmed. Any
				// other text drops the old results and starts again from page 1, with the same
				// values page and pageSize start with.
				if (!"".equals(keyword)) {
					page = 1;
					videos.clear();
					adapter.notifyDataSetChanged();
					searchVideos(keyword, 1, 5);
				}
			}

			return handled;
		}

	}

	// 这里要搜索视频
	private void searchVideos(String cityNameOrUserName, int paging, int offset) {
		// Callers pass the page number second and the page size third.
		new SearchVideosThread(this, cityNameOrUserName, paging, offset).start();
	}

	final class VideoAdapter extends BaseAdapter {
		ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
		GridView gridView;

		public VideoAdapter(ArrayList<VideosBean> videos, GridView gridView) {
			this.videos = videos;
			this.gridView = gridView;
		}

		@Override
		public int getCount() {
			return videos.size();
		}

		public VideosBean getVideo(int i) {
			return videos.get(i);
		}

		@Override
		public Object getItem(int i) {
			return getVideo(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup arg2) {
			final ViewHolder vh;

			if (null == view) {
				vh = new ViewHolder();
				// Each thumbnail container is made square at half the grid's width. For example, a
				// 720-pixel grid gives 360 by 360. Before the grid is laid out its width is 0.
				int w = gridView.getWidth() / 2;
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_gbw_home, gridView, false);
				view.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.FILL_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				vh.thumbContainer = (FrameLayout) view
						.findViewById(R.id.fl_video_item);
				// The cast relies on the thumbnail container sitting inside a LinearLayout in
				// item_gbw_home.
				LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) vh.thumbContainer
						.getLayoutParams();
				params.width = w;
				params.height = w;
				vh.thumbContainer.setLayoutParams(params);
				vh.thumbnail = (ImageView) view
						.findViewById(R.id.iv_video_thumbnails);
				vh.playButton = (ImageView) view.findViewById(R.id.iv_play);
				vh.praiseText = (TextView) view.findViewById(R.id.tv_praise);
				vh.titleText = (TextView) view.findViewById(R.id.tv_video_title);
				view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}

			VideosBean video = getVideo(i);
			if (null == video) {
				view = null;
				return view;
			}

			String imgUrl = video.getVideoImgUrl();
			// The thumbnail's tag remembers the URL it last loaded. A recycled cell therefore
			// starts a new load only when its video's image URL differs.
			if (!imgUrl.equals(vh.thumbnail.getTag())) {
				imageLoader.displayImage(imgUrl, vh.thumbnail, displayOptions,
						imageLoadingListener);
				vh.thumbnail.setTag(imgUrl);
			}

			// Adding an empty string makes the value a String, so setText shows it as text.
			vh.praiseText.setText(video.getVideoSocial() + "");
			vh.titleText.setText(video.getVideoTitle());
			// A new listener is made on every bind, so a recycled cell always opens the video it
			// now shows.
			vh.playButton.setOnClickListener(new VideoDetailClickListener(video));

			return view;
		}

	}

	// 点击播放按钮后跳转到视频详情
	private final class VideoDetailClickListener implements OnClickListener {
		VideosBean video = null;

		public VideoDetailClickListener(VideosBean video) {
			super();
			this.video = video;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(GbwSearchResultActivity.this,
					GbwVideoDetailActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("videoCmId", video.getCmId());

			intent.putExtra("cmName", video.getCmName());
			intent.putExtra("cmImageUrl", video.getCmImageUrl());
			intent.putExtra("videoId", video.getVideoId());
			intent.putExtra("videoCheckState", video.getVideoCheckState());
			intent.putExtra("videoTitle", video.getVideoTitle());
			intent.putExtra("videoName", video.getVideoName());
			intent.putExtra("videoImgUrl", video.getVideoImgUrl());
			intent.putExtra("videoPath", video.getVideoPath());
			intent.putExtra("videoSocial", video.getVideoSocial());
			intent.putExtra("city", video.getCity());
			intent.putExtra("cityName", video.getCityName());
			intent.putExtra("province", video.getProvince());
			intent.putExtra("provinceName", video.getProvinceName());
			intent.putExtra("ifPublish", video.getIfPublish());

			startActivity(intent);
		}
	}

	private final class LoadMoreScrollListener implements
			AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 0 is AbsListView.SCROLL_STATE_IDLE, so this only runs once scrolling has stopped.
			if (0 == scrollState) {
				// With 10 items this matches when position 9 is the last visible one. An empty
				// grid also matches: getLastVisiblePosition gives -1, and so does getCount() - 1.
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					onError(new Throwable(), "");
					if (hasMore) {
						// page is raised before the call, so it always holds the last page
						// requested.
						searchVideos(keyword, ++page, pageSize);
					}
				}
			}
		}
	}

	// 使用ViewHolder优化ListView或者GridView
	private class ViewHolder {
		FrameLayout thumbContainer;
		ImageView thumbnail;
		ImageView playButton;
		TextView praiseText;
		TextView titleText;
	}

	@Override
	public void onError(Throwable throwable, Object obj) {
		// The line comes from the Throwable the caller built, so it is the caller's line. Frame 1
		// of the new Exception names the method that called onError.
		int line = throwable.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), line, methodName, obj);
	}
}
