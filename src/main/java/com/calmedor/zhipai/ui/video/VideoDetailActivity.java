/*
 * Shows the details of one video: a square player with a progress thread, screen-edge swipe
 * gestures for volume and brightness, owner data and rating counts, share and collect actions, and
 * a gallery of other videos. onCreate reads the video and owner ids from the Intent extras, builds
 * the views, and then starts background threads to load the detail and the first page of 30
 * videos. Those threads report back through the static access methods, which call the private bind
 * and toast methods. Playback progress is polled by PlaybackThread and sent to progressHandler.
 * The progressRunning flag is shared with that thread and stops it.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.share.ShareHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.home.CmPersonalDataActivity;
import com.calmedor.zhipai.ui.job.CompanyInfoActivity;
import com.calmedor.zhipai.util.BitmapLoader;
import com.calmedor.zhipai.util.DebugLog;
import com.umeng.socialize.net.utils.Base64;

import java.util.ArrayList;

public class VideoDetailActivity extends MyActivity implements
		View.OnClickListener {

	/**
	 * Played from the URI set in initPlayer; playback starts only from startPlayback, not when the
	 * URI is set.
	 */
	private VideoView videoView;
	View volumeLayout;
	SeekBar seekBar;
	TextView timeView;
	SeekBar seekBar2;
	TextView time2View;
	ImageView thumbnailView;
	ImageView playButton;
	ImageView portraitView;
	TextView cmNameView;
	TextView introduceView;
	TextView socialView;
	TextView lookView;
	TextView skillView;
	LinearLayout praiseLayout;
	private FrameLayout videoContainer;
	private ImageView collectView;
	private ShareHelper shareHelper;

	private static final boolean DEBUG_MODE = false;

	// 音频、视频工具
	private AudioManager audioManager;
	private int maxVolume;
	/**
	 * -1 means no swipe is in progress; the first adjustVolume call of a swipe stores the current
	 * stream volume here so each later step is applied to that start value.
	 */
	private int savedVolume = -1;
	/**
	 * -1 means no swipe is in progress; it is filled from the window's brightness on the first
	 * adjustBrightness call of a swipe.
	 */
	private float savedBrightness = -1;

	private GestureDetector gestureDetector;

	private LinearLayout personLayout;

	/**
	 * Set from the extras and replaced when a gallery item is clicked; a decimal form beginning
	 * with "2" switches the screen to the company layout and company profile.
	 */
	long videoId = -1;
	/**
	 * -1 when the extra is absent; then the collect button is hidden and collecting is refused.
	 */
	long cmId = -1;
	VideosBean videosEntity = null;
	private Bitmap thumbnail = null;
	int currentPage = 0;
	/**
	 * While true, a collect tap only shows a wait toast instead of starting a second
	 * CollectVideoThread.
	 */
	boolean collecting = false;

	private ImageView bgImage;
	private ImageView percentImage;
	private int centerIndex = 1;

	public Gallery gallery = null;
	public VideoAdapter galleryAdapter = null;
	public int selectedIndex = 1;
	int socialCount = 0;
	int lookCount = 0;
	int skillCount = 0;
	CircleLoadingDialog loadingDialog = null;
	ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
	/**
	 * When true, the next tap on the play button starts an extra progress thread before playback
	 * resumes, and clears the flag.
	 */
	boolean playPending = false;
	Bundle extras = null;
	private int checkState = 1;
	private int publishState = 1;
	int videoType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_detail);
		// The launching Intent must carry extras; every value below is read from them, and the
		// defaults apply only to missing keys.
		extras = getIntent().getExtras();
		videoId = extras.getLong("videoId", -1);
		cmId = extras.getLong("cmId");
		videoType = extras.getInt("type", 1);
		checkState = extras.getInt("videoCheckState");
		publishState = extras.getInt("ifPublish");
		// Views must exist before the loading threads start, because their results are bound into
		// these views.
		initViews();
		shareHelper = new ShareHelper(this);
		shareHelper.initWeChatPlatform();
		loadVideoDetail(videoId);
		loadVideos(1, 30);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the PlaybackThread loop at its next check, at most 250 ms later.
		progressRunning = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		// Tapping the video area pauses playback and brings the play button back.
		case R.id.fl_video:
			playButton.setVisibility(View.VISIBLE);
			videoView.pause();
			break;
		case R.id.iv_share:
			if(ZhiPaiApplication.isOffline){
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			}else{
				// With no loaded entity, sharing relies only on the check state from the extras;
				// the owner name comes from the text view and no image is sent.
				if (videosEntity == null) {
					if (checkState == 2) {
						long myVideoId = videoId;
						// The id is Base64 encoded, a fixed suffix is appended, and the result is
						// encoded again. shareVideo builds the same link from the loaded video id.
						String encyStr = Base64.encodeBase64String(String
								.valueOf(myVideoId).getBytes());
						encyStr = Base64.encodeBase64String((encyStr + "=mxZp$").getBytes());
						String myUrl = "http://share.videoapp.example/activity?videoId="
								+ encyStr + "&videoType=" + videoType;
							String videoImgUrl = null;
						shareHelper.share(
								cmNameView.getText() + "-影聘-高颜值",
								"职业范，短视频招聘黑科技！", videoImgUrl, myUrl);
					}
				} else {
					// 没审核数据，抛提示不能分享
					if ((videosEntity.getVideoCheckState() != 2)
							|| (videosEntity.getIfPublish() != 2)) {
						if (videosEntity.getVideoCheckState() != 2) {
							Toast.makeText(getApplicationContext(),
									"视频未审核通过，不能分享", Toast.LENGTH_SHORT)
									.show();
						} else if (videosEntity.getIfPublish() != 2) {
							Toast.makeText(getApplicationContext(),
									"视频未公开，不能分享，请修改为公开状态",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						shareVideo();
					}
				}
			}
			break;
		case R.id.iv_play:
			// playPending starts a progress thread now; startPlayback below may start others, the
			// first time it runs and again when the player is prepared.
			if (playPending) {
				playPending = false;
				new PlaybackThread().start();
			}
			playButton.setVisibility(View.GONE);
			thumbnailView.setVisibility(View.GONE);
			startPlayback();
			break;
		case R.id.iv_portrait:
		case R.id.ll_person_data:
			String videoId_str = videoId + "";
			// The same "2" prefix rule as initViews: such ids open the company page with cmId as
			// companyId, all others open the personal data page.
			if (videoId_str.startsWith("2")) {
				Intent intent = new Intent(this, CompanyInfoActivity.class);
				intent.putExtra("companyId", cmId);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getApplicationContext(),
						CmPersonalDataActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("cmId", cmId);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
			break;
		case R.id.iv_collect:
			if(ZhiPaiApplication.isOffline){
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			}else{
				// With cmId at -1 the button is already hidden in initViews, and this check also
				// ignores the tap.
				if (cmId != -1) {
					if (collecting) {
						Toast.makeText(this, "正在收藏，请稍后", Toast.LENGTH_SHORT)
						.show();
					} else {
						collectVideo();
					}
				}
			}
			
			break;
		case R.id.ll_social:
			if(ZhiPaiApplication.isOffline){
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			}else{
				// The three rating rows send different keys to the same loadTypeInfo path; it does
				// nothing until the video detail is loaded.
				loadTypeInfo("social");
			}
			
			break;
		case R.id.ll_skill:
			if(ZhiPaiApplication.isOffline){
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			}else{
				loadTypeInfo("skill");
			}
			
			break;
		case R.id.ll_face:
			if(ZhiPaiApplication.isOffline){
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			}else{
				loadTypeInfo("face");
			}
			
			break;
		}
	}

	private void shareVideo() {
		long myVideoId = videosEntity.getVideoId();
		String encyStr = Base64.encodeBase64String(String.valueOf(myVideoId)
				.getBytes());
		encyStr = Base64.encodeBase64String((encyStr + "=mxZp$").getBytes());
		String myUrl = "http://share.videoapp.example/activity?videoId="
				+ encyStr + "&videoType=" + videoType;
		String videoImgUrl = videosEntity.getVideoImgUrl();
		shareHelper.share(videosEntity.getCmName() + "-影聘-高颜值", "职业范，短视频招聘黑科技！",
				videoImgUrl, myUrl);
	}

	private void initViews() {
		// The collect button is only looked up here to hide it, so collectView stays null when
		// cmId is set.
		if (cmId == -1) {
			collectView = (ImageView) findViewById(R.id.iv_collect);
			collectView.setVisibility(View.GONE);
		}
		personLayout = (LinearLayout) findViewById(R.id.ll_person_data);
		thumbnailView = (ImageView) findViewById(R.id.iv_video_thumbnails);
		playButton = (ImageView) findViewById(R.id.iv_play);
		portraitView = (ImageView) findViewById(R.id.iv_portrait);
		cmNameView = (TextView) findViewById(R.id.tv_cm_name);
		introduceView = (TextView) findViewById(R.id.tv_introduce);
		timeView = (TextView) findViewById(R.id.tv_time);
		time2View = (TextView) findViewById(R.id.tv_time2);
		praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
		socialView = (TextView) findViewById(R.id.tv_social);
		lookView = (TextView) findViewById(R.id.tv_face);
		skillView = (TextView) findViewById(R.id.tv_skill);

		videoContainer = (FrameLayout) findViewById(R.id.fl_video);
		// The player frame is made square at the full screen width: on a 1080 px wide screen it
		// becomes 1080 by 1080.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) videoContainer
				.getLayoutParams();
		para.width = width;
		para.height = width;
		videoContainer.setLayoutParams(para);

		videoView = (VideoView) findViewById(R.id.surface_view);
		volumeLayout = (View) findViewById(R.id.operation_volume_brightness);
		bgImage = (ImageView) findViewById(R.id.operation_bg);
		percentImage = (ImageView) findViewById(R.id.operation_percent);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		seekBar2 = (SeekBar) findViewById(R.id.seekbar2);

		gallery = (Gallery) findViewById(R.id.gallery);
		// Shifts the gallery by a quarter of the screen width, 270 px on a 1080 px screen.
		gallery.scrollBy(width / 4, 0); // 下移欲显示的图片
		galleryAdapter = new VideoAdapter(videos);
		gallery.setAdapter(galleryAdapter);
		// In onCreate this runs before loadVideos has filled the list, so the list is empty, the
		// index is 0 and the first item is selected.
		centerIndex = videos.size() / 2;
		gallery.setSelection(centerIndex); // 当前选中项目位于中央
		gallery.setOnItemSelectedListener(new ItemSelectedListener());
		gallery.setOnItemClickListener(new ItemClickListener());

		// 视频ID以2开头时不显示赞布局
		String videoId_str = videoId + "";
		if (videoId_str.startsWith("2")) {
			praiseLayout.setVisibility(View.GONE);
			findViewById(R.id.v_gap).setVisibility(View.GONE);
		}
	}

	private void loadVideos(int currentPage, int pageSize) {
		new LoadVideosThread(this, currentPage, pageSize).start();
	}

	// 供同包的处理类调用
	static void accessShowToast(VideoDetailActivity activity, String msg) {
		activity.showToast(msg);
	}

	private void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		// The delayed runnable has an empty body, so the toast is the only visible effect.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

			}
		}, 3000);
	}

	// 供同包的处理类调用
	static void accessBindVideo(VideoDetailActivity activity, VideosBean video) {
		activity.bindVideo(video);
	}

	private void bindVideo(VideosBean video) {
		String cmImgUrl = video.getCmImageUrl();
		imageLoader.displayImage(cmImgUrl, portraitView, displayOptions, imageLoadingListener);
		String thumbnailUrl = video.getVideoImgUrl();
		imageLoader.displayImage(thumbnailUrl, thumbnailView, displayOptions, imageLoadingListener);
		
		String videoPath = video.getVideoPath();
		// A local path is preferred; the remote URL is used only when the path is null.
		if(videoPath == null){
			videoPath = video.getVideoUrl();
		}
		initPlayer(videoPath);
	}

	// 供同包的处理类调用
	static void accessSetBitmapFromPath(VideoDetailActivity activity, ImageView view, String path) {
		activity.setBitmapFromPath(view, path);
	}

	private void setBitmapFromPath(ImageView view, String path) {
		// A null path leaves the view's current image unchanged, as does a bitmap that fails to
		// load.
		if (path == null) {
			return;
		}
		Bitmap thumbnail = BitmapLoader.loadBitmap(path);
		if (thumbnail != null) {
			view.setImageBitmap(thumbnail);
		}
	}

	private class GestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Only gestures that start in the outer fifths of the screen are used: on a 1080 px
			// wide screen, a start right of 864 px sets volume and a start left of 216 px sets
			// brightness. The vertical distance from the start, divided by screen height, is the
			// change: dragging from y 1000 up to y 500 on a 1920 px tall screen gives +0.26.
			float mOldX = e1.getX(), mOldY = e1.getY();
			int y = (int) e2.getRawY();
			Display disp = getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();
			if (mOldX > windowWidth * 4.0 / 5)// 右边滑动
				adjustVolume((mOldY - y) / windowHeight);
			else if (mOldX < windowWidth / 5.0)// 左边滑动
				adjustBrightness((mOldY - y) / windowHeight);
			return true;
		}
	}

	final void initPlayer(String url) {
		// The audio manager and maximum volume are set before the null check, but the gesture
		// detector is only created for a non-null URL, so swipes do nothing without a video.
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// onError is used as a logger here; the new Throwable records the calling line.
		onError(new Throwable(), "--------------initAudioAndVideo----------------url = " + url);
		if (url == null) {
			return;
		}
		Uri uri = Uri.parse(url);
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		gestureDetector = new GestureDetector(this, new GestureListener());
	}

	private void loadVideoDetail(long videoId) {
		new LoadVideoDetailThread(this, videoId).start();
	}

	// 开始播放，首次播放时启动进度线程
	final void startPlayback() {
		// The current position is read but not used.
		int current = videoView.getCurrentPosition();
		videoView.start();
		if (firstPlay) {
			firstPlay = false;
			new PlaybackThread().start();
		}
		// The listener is attached after start(), and on prepare it launches another progress
		// thread.
		videoView.setOnPreparedListener(new PreparedListener());
	}

	private class PlaybackThread extends Thread {
		@Override
		public void run() {
			// The duration is read once. While the player is not prepared VideoView reports -1, so
			// progress >= max holds at once and the loop stops after its first message; the thread
			// started on prepare then has the real duration.
			int max = videoView.getDuration();
			int progress = videoView.getCurrentPosition();
			onError(new Throwable(), "max = " + max + " progress = " + progress);
			progressRunning = true;

			while (progressRunning) {
				progress = videoView.getCurrentPosition();
				Message msg = new Message();
				// Messages with what 2 carry the position in arg1 and the duration in arg2, both
				// in milliseconds.
				msg.what = 2;
				msg.arg1 = progress;
				msg.arg2 = max;
				progressHandler.sendMessage(msg);
				onError(new Throwable(), "progress = " + progress);
				if (progress >= max) {
					break;
				}
				try {
					// Polls four times a second; an interrupt is only printed and the loop goes
					// on.
					Thread.sleep(250);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// gestureDetector is null until initPlayer has a non-null URL, so touches before that only
		// schedule the overlay hide.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			resetOperationDelayed();
		}
		return true;
	}

	/**
	 * Message 0 hides the volume/brightness overlay and clears both saved values, so the next
	 * swipe reads fresh start values.
	 */
	private Handler hideHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				volumeLayout.setVisibility(View.GONE);
				savedVolume = -1;
				savedBrightness = -1;
				break;
			default:
				break;
			}
		}
	};

	private void resetOperationDelayed() {
		savedVolume = -1;
		savedBrightness = -1;
		// Removing the pending message first means repeated lifts give one hide, 500 ms after the
		// last lift.
		hideHandler.removeMessages(0);
		hideHandler.sendEmptyMessageDelayed(0, 500);
	}

	private void adjustVolume(float percent) {
		if (savedVolume == -1) {
			savedVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Negative readings are clamped to 0 so the sum below starts from a valid level.
			if (savedVolume < 0)
				savedVolume = 0;
			bgImage.setImageResource(R.drawable.video_volumn_bg);
			volumeLayout.setVisibility(View.VISIBLE);
		}
		// With maxVolume 15, savedVolume 5 and percent 0.25: (int) 3.75 = 3, so the index is 8,
		// then clamped to 0..maxVolume.
		int index = (int) (percent * maxVolume) + savedVolume;
		if (index > maxVolume)
			index = maxVolume;
		else if (index < 0)
			index = 0;

		// 变更声音
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

		// 变更进度条
		ViewGroup.LayoutParams lp = percentImage.getLayoutParams();
		// The bar scales with the full bar width using integer math: 200 px * 8 / 15 = 106 px.
		lp.width = findViewById(R.id.operation_full).getLayoutParams().width
				* index / maxVolume;
		percentImage.setLayoutParams(lp);

	}

	private void adjustBrightness(float percent) {
		if (savedBrightness < 0) {
			// A negative window brightness (the system default) is replaced by 0.5, and small
			// positive values are raised to 0.01, the lowest level allowed.
			savedBrightness = getWindow().getAttributes().screenBrightness;
			if (savedBrightness <= 0.00f)
				savedBrightness = 0.50f;
			if (savedBrightness < 0.01f)
				savedBrightness = 0.01f;

			bgImage.setImageResource(R.drawable.video_brightness_bg);
			volumeLayout.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		// From a 0.5 start, a percent of 0.2 gives 0.7, clamped to 0.01..1.0; the bar is then 0.7
		// of the full width, 140 px of 200 px.
		lpa.screenBrightness = savedBrightness + percent;
		if (lpa.screenBrightness > 1.0f)
			lpa.screenBrightness = 1.0f;
		else if (lpa.screenBrightness < 0.01f)
			lpa.screenBrightness = 0.01f;
		getWindow().setAttributes(lpa);

		ViewGroup.LayoutParams lp = percentImage.getLayoutParams();
		lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
		percentImage.setLayoutParams(lp);
	}

	private final class PreparedListener implements MediaPlayer.OnPreparedListener {

		@Override
		public void onPrepared(MediaPlayer mp) {
			new PlaybackThread().start();

		}
	}

	private boolean firstPlay = true;
	AlertDialog myDialog = null;

	// 供同包的处理类调用
	static void accessShowDialog(VideoDetailActivity activity, String str) {
		activity.showDialog(str);
	}

	private void showDialog(String str) {
		// The EditText is set before show(), and then the whole window content is replaced by the
		// dialog layout; the message and both buttons come from that layout.
		myDialog = new AlertDialog.Builder(this).create();
		EditText et = new EditText(this);
		myDialog.setView(et);
		myDialog.show();
		Window window = myDialog.getWindow();
		window.setContentView(R.layout.dialog);
		TextView message = (TextView) window.findViewById(R.id.tv_message);
		message.setText(str);
		Button sure = (Button) window.findViewById(R.id.btn_ensure);
		sure.setText("确定");
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Confirm and cancel do the same thing: both only dismiss the dialog.
				myDialog.dismiss();
			}
		});

		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				myDialog.dismiss();
			}
		});
	}
	
	/**
	 * Set true by each PlaybackThread and false in onDestroy; every running thread checks it
	 * between polls.
	 */
	boolean progressRunning = false;

	Handler progressHandler = new VideoDetailHandler(this);

	private final class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Clicking an item reloads the detail for that video and makes it the current videoId;
			// the gallery list is not reloaded.
			VideosBean video = galleryAdapter.getVideoAt(position);
			if (video != null) {
				// 重新请求视频
				videoId = video.getVideoId();
				loadVideoDetail(videoId);
			}
		}
	}

	private final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			System.out.println(position);
			// Only stores the index; nothing else on the screen changes when the selection moves.
			selectedIndex = position;

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	private class ViewHolder {
		FrameLayout itemLayout;
		ImageView thumbnailView;
	}

	final class VideoAdapter extends BaseAdapter {

		ArrayList<VideosBean> videos = new ArrayList<VideosBean>();

		public VideoAdapter(ArrayList<VideosBean> viewList) {
			// The adapter keeps the activity's own list rather than a copy, so items added to it
			// show after the adapter is notified.
			this.videos = viewList;
		}

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return getVideoAt(position);
		}

		public VideosBean getVideoAt(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				int gWidth = gallery.getWidth();
				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());
				// Each new row is a square of half the screen width, 540 by 540 on a 1080 px
				// screen; the holder avoids repeated view lookups when rows are reused.
				convertView = inflater.inflate(R.layout.item_video_pic, null);
				convertView.setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				int width = getWindowManager().getDefaultDisplay()
						.getWidth();
				holder.itemLayout = (FrameLayout) convertView
						.findViewById(R.id.fl_item);
				Gallery.LayoutParams layoutParams = (Gallery.LayoutParams) holder.itemLayout
						.getLayoutParams();
				layoutParams.width = width / 2;
				layoutParams.height = width / 2;
				holder.itemLayout.setLayoutParams(layoutParams);
				holder.thumbnailView = (ImageView) convertView
						.findViewById(R.id.iv_video_thumbnails);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			VideosBean myVideo = getVideoAt(position);
			if (myVideo == null) {
				// For a null entry the method returns a null view, even when a reused view was
				// passed in.
				convertView = null;
			} else {
				String thumbnailPath = myVideo.getVideoImgUrl();
				if (thumbnailPath != null
						&& !"".equals(thumbnailPath)) {
					// The image path is stored as the view tag, so a reused row showing the same
					// path is not loaded again. Paths containing "http" go through the image
					// loader; other paths are read as local files.
					if (!thumbnailPath
							.equals(holder.thumbnailView
									.getTag())) {
						if (thumbnailPath.contains("http")) {
							imageLoader.displayImage(thumbnailPath,
									holder.thumbnailView,
									displayOptions, imageLoadingListener);
						} else {
							setBitmapFromPath(holder.thumbnailView,
									thumbnailPath);
						}
					}
					holder.thumbnailView.setTag(thumbnailPath);
				}
			}
			return convertView;
		}
	}

	private void loadTypeInfo(String key) {
		// Rating needs the loaded entity; without it the call is only logged and no dialog
		// appears.
		if (videosEntity == null) {
			onError(new Throwable(), "mVideosEntity is null");
			return;
		}
		// The dialog is kept in a field so the worker thread's result can stop it.
		loadingDialog = new CircleLoadingDialog(this, "");
		loadingDialog.startAnimation();
		new SaveVideoInfoThread(this, key).start();
	}

	private void collectVideo() {
		loadingDialog = new CircleLoadingDialog(this, "");
		loadingDialog.startAnimation();
		new CollectVideoThread(this).start();
	}

	// 供同包的处理类调用
	static void accessBindDetail(VideoDetailActivity activity, VideosBean video) {
		activity.bindDetail(video);
	}

	private void bindDetail(VideosBean video) {
		cmNameView.setText(video.getCmName());
		introduceView.setText(video.getVideoTitle());
		// The three counts are kept in fields as well as shown.
		socialCount = video.getVideoSocial();
		lookCount = video.getVideoLooks();
		skillCount = video.getVideoSkill();
		socialView.setText(socialCount + "");
		lookView.setText(lookCount + "");
		skillView.setText(skillCount + "");
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only calls the parent method; the player frame is not resized on rotation.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onError(Throwable throwable, Object message) {
		// Element 0 of the passed Throwable is where the caller created it, so the logged line is
		// the caller's line. Element 1 of a new Exception is the method that called onError.
		int lineNumber = throwable.getStackTrace()[0].getLineNumber();
		String method = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, method,
				message);
	}
}
