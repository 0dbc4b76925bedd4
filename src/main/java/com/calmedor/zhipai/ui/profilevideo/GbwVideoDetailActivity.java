/*
 * Video detail screen: it shows one video passed in intent extras, plays it in a square VideoView,
 * and lists more videos below that can be picked. onCreate wires the views, copies the extras into
 * currentVideo, binds them, then starts FetchCheckedVideosThread for page 1. VideoDetailHandler
 * receives the fetch results and the progress messages on the main thread. PlayProgressThread
 * polls the playback position every 250 ms while the shared playing flag stays true. Share and
 * praise need the user to be online, and praise runs SaveVideoSocialThread behind a loading
 * dialog.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.CircleImageView;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.share.ShareHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.callback.ShareGuideDialog;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.PrefsUtil;
import com.umeng.socialize.net.utils.Base64;

import java.util.ArrayList;

/***
 * 视频详情页
 */
@SuppressLint("HandlerLeak") 
@SuppressWarnings({ "unused", "deprecation" })
public class GbwVideoDetailActivity extends MyActivity implements View.OnClickListener {
	
	private static final boolean debug = false;
	private ShareHelper shareHelper;
	
	private CircleImageView portraitView;
	private TextView videoNameView;
	ImageView playButton;
	ImageView thumbnailView;
	private TextView playerNameView;
	TextView pariseCountView;
	TextView videoTotalView;
	private FrameLayout videoContainer;
	private ListView listView;
	VideoListAdapter adapter;
	SeekBar seekBar;
	// Text shown by ShareGuideDialog when the guide has not been seen yet.
	private String shareGuideText = "分享至微信好友和朋友圈集人气（进页面点赞）！紫禁之巅的舞林大会风起云涌、百家争鸣，一个人的力量怎可敌众！";
	
	private VideoView videoView;
	// Backing list handed to VideoListAdapter, which keeps this same reference, so filling this
	// list and notifying the adapter updates the rows.
	ArrayList<VideosBean> videoList = new ArrayList<VideosBean>();
	// Local praise count, seeded from currentVideo's videoSocial in bindData.
	int praiseCount = 0;
	// Video that share and praise act on; filled from the extras in loadIntentData and replaced
	// when a list item is clicked.
	VideosBean currentVideo = new VideosBean();
	// While true, praise does nothing.
	boolean loading = false;
	private int page = 1;
	private int pageSize = 10;
	int videoType = 2;
	// Checked when play is pressed: if it is set, it is cleared and a new PlayProgressThread is
	// started before playback.
	boolean isLastPage = false;
	int loadedPages = 0;
	int selectedIndex = 0;

	// Receives fetch results, progress messages (what 2) and the item-picked message (what 4) on
	// the main thread.
	Handler handler = new VideoDetailHandler(this);
	PlayProgressThread playThread = null;
	// Loop condition for PlayProgressThread; startPlayback sets it, and item clicks and the
	// near-end check clear it.
	boolean playing = false;
	// Lowered each time the near-end check fires; the shortcut reports completion only while the
	// count is above zero, so the first 10 hits.
	private int tailCountdown = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gbw_video_detail);
		// Defaults to 2 when no type extra is given; the share link carries it as videoType.
		videoType = getIntent().getIntExtra("type", 2);
		
		shareHelper = new ShareHelper(this);
		shareHelper.initWeChatPlatform();
		
		// Order matters: initViews creates the views that bindData fills, and loadIntentData must
		// fill currentVideo before bindData reads it.
		initViews();
		loadIntentData();
		bindData();		
		loadPage(1, pageSize);
		
		// The guide shows only while the shareGuide preference is false, which is also its
		// default.
		boolean isShowGuide = (Boolean) PrefsUtil.getValue(getApplicationContext(), "shareGuide", false);
		if (!isShowGuide) {
			ShareGuideDialog.show(this, shareGuideText);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.fl_video:	//点击视频,显示play按钮
				playButton.setVisibility(View.VISIBLE);
				videoView.pause();
				break;
			case R.id.iv_play:  //点击play按钮,开始播放
				// Restarts progress polling after playback that was flagged as last-page.
				if (this.isLastPage) {
					this.isLastPage = false;
					this.playThread = new PlayProgressThread();
					this.playThread.start();
				}
				playButton.setVisibility(View.GONE);
				thumbnailView.setVisibility(View.GONE);
				startPlayback();
				break;
			case R.id.rl_share:    //分享
				// Offline users get a login toast and nothing more.
				if (ZhiPaiApplication.isOffline) {
					Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
					break;
				}
				if (currentVideo != null) {
					// Sharing needs both check state 2 and publish state 2; otherwise the toast
					// names the first condition that fails.
					if (currentVideo.getVideoCheckState() == 2 &&  currentVideo.getIfPublish() == 2) {
						share();
					} else {
						if (currentVideo.getVideoCheckState() != 2) {
							Toast.makeText(getApplicationContext(), "视频未审核通过，不能分享", Toast.LENGTH_SHORT).show();
						} else if (currentVideo.getIfPublish() != 2) {
							Toast.makeText(getApplicationContext(), "视频未公开，不能分享，请修改为公开状态", Toast.LENGTH_SHORT).show();
						}
					}
				}
				
				break;
			case R.id.rl_parise:   //点赞
				if (ZhiPaiApplication.isOffline) {
					Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
					break;
				}
				praise();
				break;
		}
	}
	
	// Builds the share link: the video id is Base64-encoded, joined with '=' and a fixed key, then
	// Base64-encoded again to form the videoId parameter, with videoType appended. The title adds
	// a fixed suffix to cmName.
	private void share() {
		//设置分享内容
		long videoId = currentVideo.getVideoId();
		String key = "SHARE_SALT";
		String base64VideoId = Base64.encodeBase64String(String.valueOf(videoId).getBytes());
		String videoIdKey = Base64.encodeBase64String((base64VideoId + "=" + key).getBytes());
		String videoUrl = "http://share.app.example/activity?videoId=" + videoIdKey + "&videoType=" + videoType;
		String thumbUrl = currentVideo.getVideoImgUrl(); 
		String title = currentVideo.getCmName() + "-乐聘-高颜值";
		String content = "职业范，短视频招聘黑科技！";
		shareHelper.share(title, content, thumbUrl, videoUrl);
	}
	
	private void initViews() {
		videoContainer = (FrameLayout) findViewById(R.id.fl_video);		
		// Makes the video container a square as wide as the screen; the cast requires the
		// container's layout params to be LinearLayout params.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
		layoutParam.width = screenWidth;
		layoutParam.height = screenWidth;
		videoContainer.setLayoutParams(layoutParam);
		
		listView = (ListView) findViewById(R.id.lv_gbw);
		adapter = new VideoListAdapter(videoList);
		listView.setAdapter(adapter);
		
		playButton = (ImageView) findViewById(R.id.iv_play);
		portraitView = (CircleImageView) findViewById(R.id.iv_portrait);
		thumbnailView = (ImageView) findViewById(R.id.iv_video_thumbnails);
		playerNameView = (TextView) findViewById(R.id.tv_player_name);
		videoNameView = (TextView) findViewById(R.id.tv_video_name);
		pariseCountView = (TextView) findViewById(R.id.tv_parise_count);
		videoTotalView = (TextView) findViewById(R.id.tv_video_total);
		videoView = (VideoView) findViewById(R.id.surface_view);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
	}
	
	private void loadIntentData() {
		Intent intent = getIntent();
		// Missing long extras become -1 and missing int extras 0; missing string extras stay null.
		currentVideo.setCmId(intent.getLongExtra("videoCmId", -1));
		currentVideo.setVideoId(intent.getLongExtra("videoId", -1));
		currentVideo.setCmName(intent.getStringExtra("cmName"));
		currentVideo.setCmImageUrl(intent.getStringExtra("cmImageUrl"));
		currentVideo.setVideoTitle(intent.getStringExtra("videoTitle"));
		currentVideo.setVideoName(intent.getStringExtra("videoName"));
		currentVideo.setVideoImgUrl(intent.getStringExtra("videoImgUrl"));
		currentVideo.setVideoCheckState(intent.getIntExtra("videoCheckState", 0));
		currentVideo.setVideoPath(intent.getStringExtra("videoPath"));
		currentVideo.setVideoUrl(intent.getStringExtra("videoUrl"));
		currentVideo.setVideoSocial(intent.getIntExtra("videoSocial", 0));
		currentVideo.setCity(intent.getIntExtra("city", 0));
		currentVideo.setCityName(intent.getStringExtra("cityName"));
		currentVideo.setProvince(intent.getIntExtra("province", 0));
		currentVideo.setProvinceName(intent.getStringExtra("provinceName"));
		currentVideo.setIfPublish(intent.getIntExtra("ifPublish", 0));
	}	
	
	final void bindData() {
		if (currentVideo != null) {
			imageLoader.displayImage(currentVideo.getVideoImgUrl(), thumbnailView, displayOptions, imageLoadingListener);
        	imageLoader.displayImage(currentVideo.getCmImageUrl(), portraitView, displayOptions, imageLoadingListener);
			playerNameView.setText(currentVideo.getCmName());		
			videoNameView.setText(currentVideo.getVideoTitle());
			pariseCountView.setText(new StringBuilder().append(currentVideo.getVideoSocial()).toString());
			praiseCount = currentVideo.getVideoSocial();
			
			String localPath = currentVideo.getVideoPath();
			// Prefers the local path. Only an empty string falls back to videoUrl, so a null path
			// stays null and setVideoSource then loads nothing.
			String videoPath = "".equals(localPath) ? currentVideo.getVideoUrl() : localPath;
			setVideoSource(videoPath);
		}
	}
	
	private void startPlayback() {
		int pos = videoView.getCurrentPosition();		
		videoView.start();
		// Starts a progress thread only when playing was false, so pressing play again while
		// polling does not start a second one.
		if (!this.playing) {
			this.playing = true;
			this.playThread = new PlayProgressThread();
			this.playThread.start();
		}
	}
	
	private void setVideoSource(String videoUrl) {
		if (videoUrl != null) {
			Uri uri = Uri.parse(videoUrl);
			videoView.setVideoURI(uri);
			videoView.requestFocus();
		}
	}
	
	// Starts the progress thread once the player is prepared, unless a thread already exists.
	private final class PreparedListener implements MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mp) {
			if (playThread == null) {
				playThread = new PlayProgressThread();
				playThread.start();
			}
		}		
	}
	
	
	// Posts what 2 messages with arg1 as the position and arg2 as the duration, every 250 ms,
	// while playing is true.
	private class PlayProgressThread extends Thread {
		@Override
		public void run() {
			// Duration is -1 before the media is ready; in that case it is re-read on each pass
			// and no progress is posted.
			int duration = videoView.getDuration();
			int start = videoView.getCurrentPosition();
			while (playing) {
				int position = videoView.getCurrentPosition();
				Message message = new Message();
				message.what = 2;
				message.arg1 = position;
				message.arg2 = duration;
				
				// With duration 60000 and position 59980 the gap is 20, which is at most 30, so
				// playing is cleared and arg1 = duration is posted as the end.
				if (duration - position <= 30 && playing) {   //剩 30ms 时直接报告播放结束
					if (tailCountdown-- > 0) {
						playing = false;
						message.arg1 = duration;
						handler.sendMessage(message);
						break;
					}
				}
				
				if (duration != -1) {
					handler.sendMessage(message);
				} else {
					duration = videoView.getDuration();
				}				
				
				// Also stops once the position reaches a known duration.
				if (duration != -1 && position >= duration) {
					break;
				}
				// An interrupt from an item click ends the sleep early; the loop then sees
				// playing, which the click already cleared, and exits.
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Logs through onError on each exit from the loop.
			onError(new Throwable(), "stop play progress");
		}
	}
	
	
	private void loadPage(int currentPage, int pageSize) {
		new FetchCheckedVideosThread(this, currentPage, pageSize).start();
	}
	
	private void praise() {
		// The dialog is started here and passed to SaveVideoSocialThread.
		if (!loading) {
			if (currentVideo == null) {
				onError(new Throwable(), "mVideosEntity is null");
			} else {
				CircleLoadingDialog dialog = new CircleLoadingDialog(this, "");
				dialog.startAnimation();
				new SaveVideoSocialThread(this, dialog).start();
			}
		}
	}
	
	@Override
	public void onError(Throwable throwable, Object message) {
		// Logs the caller's line number and the name of the method that called onError.
		int line = throwable.getStackTrace()[0].getLineNumber();
		String tag = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), line, tag, message);
	}
	
	
	// Adapter over the activity's videoList; getItemId returns the position.
	@SuppressLint("ViewHolder") 
	final class VideoListAdapter extends BaseAdapter {
		ArrayList<VideosBean> items = new ArrayList<VideosBean>();
		public VideoListAdapter(ArrayList<VideosBean> list) {
			items = list;
		}
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int position) {
			return getVideo(position);
		}
		
		public VideosBean getVideo(int position) {
			return items.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Inflates with listView as parent but without attaching, then sets match-parent
				// width and wrap-content height.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_gbw_video_detail, listView, false);
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(layoutParams);
				viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.fl_video_item);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_video_icon);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_video_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			final VideosBean video = getVideo(position);
			// A null entry yields a null row view.
			if (video == null) {
				convertView = null;
			} else {
				String imageUrl = video.getVideoImgUrl();
				// The icon's tag holds the URL it last showed, so a recycled row reloads the image
				// only when the URL differs.
				if (!imageUrl.equals(viewHolder.iconView.getTag())) {
					imageLoader.displayImage(imageUrl, viewHolder.iconView, displayOptions, imageLoadingListener);
					viewHolder.iconView.setTag(imageUrl);
				}
				
				String title = video.getVideoTitle();
				viewHolder.titleView.setText(title);				
				// A new listener on each bind captures this row's current position.
				viewHolder.itemLayout.setOnClickListener(new ItemClickListener(position));
			}
			
			return convertView;
		}
	}
	
	private class ViewHolder {
		RelativeLayout itemLayout;
		ImageView iconView;
		TextView titleView;
	}
	
	// Makes the clicked video currentVideo, clears playing, interrupts and drops any live progress
	// thread, then posts what 4 to handler.
	private final class ItemClickListener implements View.OnClickListener {
		int position;
		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {	
			currentVideo = adapter.getVideo(position);
			playing = false;
			if (playThread != null && playThread.isAlive()) {
				playThread.interrupt();
				playThread = null;
			}
			Message message = new Message();
			message.what = 4;
			handler.sendMessage(message);
		}
	}

}
