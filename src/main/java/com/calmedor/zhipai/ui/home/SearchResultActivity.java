package com.calmedor.zhipai.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.video.VideoDetailActivity;

import java.util.ArrayList;

/**
 * 视频搜索结果：按关键字、省和城市查询个人视频，分页加载；可点赞（社交、颜值、技能）、收藏和播放。
 */
public class SearchResultActivity extends BaseSearchResultActivity {

	VideoAdapter adapter;

	/**
	 * Backing list for the adapter; clearResults empties it for a new search.
	 */
	ArrayList<VideosBean> videos = new ArrayList<VideosBean>();

	Handler handler = new SearchResultHandler(this);

	@Override
	BaseAdapter createAdapter() {
		adapter = new VideoAdapter(videos);
		return adapter;
	}

	@Override
	void clearResults() {
		videos.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	void search(String keyword, int pageNumber, int pageSize) {
		new VideoSearchThread(this, keyword, pageNumber, pageSize).start();
	}

	final class VideoAdapter extends ResultAdapter<VideosBean> {

		public VideoAdapter(ArrayList<VideosBean> videos) {
			super(videos);
		}

		public VideosBean getVideo(int position) {
			return getItem(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are recycled, so every field and listener below is set again on each bind.
			VideoViewHolder holder;
			if (convertView == null) {
				holder = new VideoViewHolder();
				convertView = inflateItem(holder);
				holder.socialLayout = (LinearLayout) convertView.findViewById(R.id.ll_social);
				holder.faceLayout = (LinearLayout) convertView.findViewById(R.id.ll_face);
				holder.skillLayout = (LinearLayout) convertView.findViewById(R.id.ll_skill);
				holder.socialText = (TextView) convertView.findViewById(R.id.tv_social);
				holder.faceText = (TextView) convertView.findViewById(R.id.tv_face);
				holder.skillText = (TextView) convertView.findViewById(R.id.tv_skill);
			} else {
				holder = (VideoViewHolder) convertView.getTag();
			}

			VideosBean video = getVideo(position);
			holder.titleText.setText(video.getVideoTitle());
			holder.nameText.setText(video.getCmName());
			holder.locationText.setText(video.getCityName());
			// Counts are turned into text with + "", since setText(int) would read them as
			// resource ids.
			holder.socialText.setText(video.getVideoSocial() + "");
			holder.faceText.setText(video.getVideoLooks() + "");
			holder.skillText.setText(video.getVideoSkill() + "");

			displayImages(holder, video.getVideoImgUrl(), video.getCmImageUrl());

			// New listeners on each bind, so a recycled cell acts on the video now at its
			// position.
			holder.playButton.setOnClickListener(new PlayClickListener(video));
			holder.collectButton.setOnClickListener(new VideoCollectClickListener(video));
			// Like buttons pass the position and one of "social", "face" or "skill".
			holder.socialLayout.setOnClickListener(new ActionClickListener(position, "social"));
			holder.faceLayout.setOnClickListener(new ActionClickListener(position, "face"));
			holder.skillLayout.setOnClickListener(new ActionClickListener(position, "skill"));
			return convertView;
		}
	}

	private static class VideoViewHolder extends ViewHolder {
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
			// The video type this search was opened with, 1 by default.
			bundle.putInt("type", videoType);
			bundle.putInt("videoCheckState", video.getVideoCheckState());
			String videoUrl = video.getVideoUrl();
			// Falls back to videoPath when videoUrl is null or empty.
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
	 * 收藏视频。
	 */
	private final class VideoCollectClickListener extends CollectClickListener {
		private VideosBean video;

		VideoCollectClickListener(VideosBean video) {
			this.video = video;
		}

		@Override
		void collect(CircleLoadingDialog dialog) {
			new VideoCollectThread(SearchResultActivity.this, video, dialog).start();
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
			// Offline users only get a login prompt; no request is sent.
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			} else {
				new VideoActionThread(SearchResultActivity.this, position, actionType).start();
			}
		}
	}
}
