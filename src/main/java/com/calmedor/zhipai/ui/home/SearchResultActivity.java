package com.calmedor.zhipai.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.video.VideoDetailActivity;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * 视频搜索结果：按关键字、省和城市查询个人视频，分页加载；可点赞（社交、颜值、技能）、收藏和播放。
 */
public class SearchResultActivity extends MyActivity implements View.OnClickListener {

	// 搜索框
	private EditText searchEdit;
	// 结果列表
	private GridView videoGrid;

	VideoAdapter adapter;

	ArrayList<VideosBean> videos = new ArrayList<VideosBean>();

	// 搜索条件
	private String keyword = "";
	int provinceId = 19, cityId = 291;
	int videoType = 1;

	private int pageNumber = 1, pageSize = 6;

	// 是否正在收藏
	boolean collecting = false;

	Handler handler = new SearchResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);

		Bundle bundle = getIntent().getExtras();
		keyword = bundle.getString("condition", "");
		provinceId = bundle.getInt("provinceId");
		cityId = bundle.getInt("cityId");
		videoType = bundle.getInt("type", 1);

		initViews();

		searchVideos(keyword, pageNumber, pageSize);
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.setText(keyword);
		searchEdit.setOnEditorActionListener(new SearchEditorListener());

		videoGrid = (GridView) findViewById(R.id.gv_video);
		videoGrid.setEmptyView(findViewById(R.id.ll_no_data));
		adapter = new VideoAdapter(videos);
		videoGrid.setAdapter(adapter);
		videoGrid.setOnScrollListener(new LoadMoreScrollListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_cancel:
			finish();
			break;
		case R.id.iv_delete:
			searchEdit.setText("");
			break;
		default:
			break;
		}
	}

	private void searchVideos(String keyword, int pageNumber, int pageSize) {
		new VideoSearchThread(this, keyword, pageNumber, pageSize).start();
	}

	/**
	 * 新的搜索从第1页开始，先清空已显示的结果。
	 */
	private final class SearchEditorListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				keyword = searchEdit.getText().toString().trim();
				pageNumber = 1;
				videos.clear();
				adapter.notifyDataSetChanged();
				searchVideos(keyword, pageNumber, pageSize);
				return true;
			}
			return false;
		}
	}

	/**
	 * 滚动停在列表底部时加载下一页。
	 */
	private final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
		boolean atBottom = false;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			atBottom = totalItemCount > 0
					&& (firstVisibleItem + visibleItemCount) == totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				searchVideos(keyword, ++pageNumber, pageSize);
			}
		}
	}

	final class VideoAdapter extends BaseAdapter {
		ArrayList<VideosBean> videos;

		public VideoAdapter(ArrayList<VideosBean> videos) {
			this.videos = videos;
		}

		@Override
		public int getCount() {
			return videos.size();
		}

		public VideosBean getVideo(int position) {
			return videos.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getVideo(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_gridview_to_list, videoGrid, false);
				holder = new ViewHolder();
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
				holder.portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
				holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
				holder.collectButton = (ImageView) convertView.findViewById(R.id.iv_collect);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_company_or_person);
				holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
				holder.socialLayout = (LinearLayout) convertView.findViewById(R.id.ll_social);
				holder.faceLayout = (LinearLayout) convertView.findViewById(R.id.ll_face);
				holder.skillLayout = (LinearLayout) convertView.findViewById(R.id.ll_skill);
				holder.socialText = (TextView) convertView.findViewById(R.id.tv_social);
				holder.faceText = (TextView) convertView.findViewById(R.id.tv_face);
				holder.skillText = (TextView) convertView.findViewById(R.id.tv_skill);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			VideosBean video = getVideo(position);
			holder.titleText.setText(video.getVideoTitle());
			holder.nameText.setText(video.getCmName());
			holder.locationText.setText(video.getCityName());
			holder.socialText.setText(video.getVideoSocial() + "");
			holder.faceText.setText(video.getVideoLooks() + "");
			holder.skillText.setText(video.getVideoSkill() + "");

			String imageUrl = video.getVideoImgUrl();
			if (imageUrl == null || !imageUrl.equals(holder.thumbnail.getTag())) {
				imageLoader.displayImage(imageUrl, holder.thumbnail, displayOptions,
						imageLoadingListener);
				holder.thumbnail.setTag(imageUrl);
			}
			imageLoader.displayImage(video.getCmImageUrl(), holder.portrait, displayOptions,
					imageLoadingListener);

			holder.playButton.setOnClickListener(new PlayClickListener(video));
			holder.collectButton.setOnClickListener(new CollectClickListener(video));
			holder.socialLayout.setOnClickListener(new ActionClickListener(position, "social"));
			holder.faceLayout.setOnClickListener(new ActionClickListener(position, "face"));
			holder.skillLayout.setOnClickListener(new ActionClickListener(position, "skill"));
			return convertView;
		}
	}

	private class ViewHolder {
		ImageView thumbnail, portrait, playButton, collectButton;
		TextView titleText, nameText, locationText;
		LinearLayout socialLayout, faceLayout, skillLayout;
		TextView socialText, faceText, skillText;
	}

	/**
	 * 打开视频详情，带上与首页视频格子相同的参数。
	 */
	private final class PlayClickListener implements View.OnClickListener {
		private VideosBean video;

		PlayClickListener(VideosBean video) {
			this.video = video;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SearchResultActivity.this, VideoDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("videoId", video.getVideoId());
			bundle.putLong("cmId", video.getCmId());
			bundle.putInt("type", videoType);
			bundle.putInt("videoCheckState", video.getVideoCheckState());
			String videoUrl = video.getVideoUrl();
			if (videoUrl == null || "".equals(videoUrl)) {
				videoUrl = video.getVideoPath();
			}
			bundle.putString("videoTitle", video.getVideoTitle());
			bundle.putString("videoIntroduce", video.getVideoIntroduce());
			bundle.putInt("videoSocial", video.getVideoSocial());
			bundle.putInt("videoLooks", video.getVideoLooks());
			bundle.putInt("videoSkill", video.getVideoSkill());
			bundle.putString("cmImageUrl", video.getCmImageUrl());
			bundle.putString("videoImgUrl", video.getVideoImgUrl());
			bundle.putString("videoUrl", videoUrl);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 收藏视频；收藏进行中不再重复提交。
	 */
	private final class CollectClickListener implements View.OnClickListener {
		private VideosBean video;

		CollectClickListener(VideosBean video) {
			this.video = video;
		}

		@Override
		public void onClick(View v) {
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			} else if (!collecting) {
				collecting = true;
				CircleLoadingDialog dialog = new CircleLoadingDialog(SearchResultActivity.this, "");
				dialog.startAnimation();
				new VideoCollectThread(SearchResultActivity.this, video, dialog).start();
			}
		}
	}

	/**
	 * 点赞：social 社交、face 颜值、skill 技能。
	 */
	private final class ActionClickListener implements View.OnClickListener {
		private int position;
		private String actionType;

		ActionClickListener(int position, String actionType) {
			this.position = position;
			this.actionType = actionType;
		}

		@Override
		public void onClick(View v) {
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			} else {
				new VideoActionThread(SearchResultActivity.this, position, actionType).start();
			}
		}
	}

	@Override
	public void onError(Throwable e, Object params) {
		int lineNumber = e.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, params);
	}
}
