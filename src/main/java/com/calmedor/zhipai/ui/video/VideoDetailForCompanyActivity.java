/*
 * Shows one company video with its title, counts and company logo, plays it in a square VideoView
 * and lists the company's other videos in a gallery. Loader and action threads for info, gallery,
 * collect and the social, skill and face buttons report back through handler, and hideHandler
 * receives a delayed message 0 three seconds after each play start. Pressing play first runs
 * NetworkCheckRunnable, whose result goes to handler as what 4. startPlayback starts a
 * PlaybackThread that streams position ticks as what 2 until the end or until onDestroy clears
 * progressRunning. Tapping a gallery item reloads the info for that video.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.share.ShareHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.job.CompanyInfoActivity;
import com.calmedor.zhipai.util.BitmapLoader;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.NetworkUtil;
import com.umeng.socialize.net.utils.Base64;

import java.util.ArrayList;

/**
 * 企业视频详情：播放企业视频，点赞、收藏、分享，查看企业主页和企业的其它视频
 */
public class VideoDetailForCompanyActivity extends MyActivity implements View.OnClickListener {

	private VideoView videoView;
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
	View lookLayout;
	View progressLayout;
	private ShareHelper shareHelper;

	/**
	 * -1 means no id was passed; onCreate then toasts and finishes a second later without starting
	 * any loader.
	 */
	long videoId = -1;
	long cmId = -1;
	int videoType = 1;
	Bundle extras = null;
	CompanyInfoBean companyInfo = null;
	/**
	 * While true, further collect taps only show a toast. It is set just before
	 * CollectCompanyVideoThread starts.
	 */
	boolean collecting = false;
	int socialCount = 0;
	int lookCount = 0;
	int skillCount = 0;
	int playProgress = 0;
	/**
	 * Keeps PlaybackThread looping. onDestroy clears it, so the thread stops at its next check,
	 * within one 250 ms sleep.
	 */
	boolean progressRunning = false;
	/**
	 * Like firstPlay, this makes the next startPlayback start a new PlaybackThread; startPlayback
	 * clears both.
	 */
	boolean playPending = false;
	private boolean firstPlay = true;
	CircleLoadingDialog loadingDialog = null;
	AlertDialog alertDialog = null;

	Gallery gallery = null;
	/**
	 * The gallery adapter reads this list directly, so any change must be followed by
	 * notifyDataSetChanged on the main thread.
	 */
	ArrayList<CompanyInfoBean> videos = new ArrayList<CompanyInfoBean>();
	VideoAdapter galleryAdapter = null;

	/**
	 * Receives results from the loader and action threads, playback ticks as what 2 and network
	 * checks as what 4.
	 */
	Handler handler = new CompanyVideoHandler(this);
	/** 播放控制条几秒后隐藏 */
	private Handler hideHandler = new HideProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_detail);
		// Missing extras become an empty Bundle, so later getLong and getString calls return their
		// defaults.
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		videoId = extras.getLong("videoId", -1);
		cmId = extras.getLong("cmId", -1);
		videoType = extras.getInt("type", 1);
		initViews();
		shareHelper = new ShareHelper(this);
		shareHelper.initWeChatPlatform();
		if (videoId == -1) {
			Toast.makeText(getApplicationContext(), "视频不存在", Toast.LENGTH_SHORT).show();
			// Finishing is delayed one second so the toast stays visible, and the return skips
			// both loader threads.
			handler.postDelayed(new FinishRunnable(this), 1000);
			return;
		}
		new LoadVideoInfoThread(this, videoId).start();
		// Loads page 1 of the company's videos, 30 items, for the gallery alongside the video
		// info.
		new LoadCompanyVideosThread(this, 1, 30).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressRunning = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.fl_video:
			// Tapping the video area pauses it and shows the play button; resuming goes through
			// the network check again.
			playButton.setVisibility(View.VISIBLE);
			videoView.pause();
			break;
		case R.id.iv_play:
			// 先检查网络，结果（消息4）决定是否播放
			new Thread(new NetworkCheckRunnable()).start();
			break;
		case R.id.iv_share:
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			} else if (companyInfo == null) {
				Toast.makeText(getApplicationContext(), "视频信息未加载，请稍后", Toast.LENGTH_SHORT).show();
			} else {
				shareVideo();
			}
			break;
		case R.id.iv_portrait:
		case R.id.ll_person_data: {
			Intent intent = new Intent(this, CompanyInfoActivity.class);
			// Uses the loaded company id, falling back to the cmId extra until companyInfo has
			// arrived.
			intent.putExtra("companyId", companyInfo != null ? companyInfo.getCompanyId() : cmId);
			startActivity(intent);
			break;
		}
		case R.id.iv_collect:
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			} else if (collecting) {
				Toast.makeText(this, "正在收藏，请稍后", Toast.LENGTH_SHORT).show();
			} else {
				// The flag and loading dialog are set before the thread starts, so a second tap
				// during the request only toasts.
				collecting = true;
				loadingDialog = new CircleLoadingDialog(this, "");
				loadingDialog.startAnimation();
				new CollectCompanyVideoThread(this).start();
			}
			break;
		case R.id.ll_social:
			saveVideoInfo("social");
			break;
		case R.id.ll_skill:
			saveVideoInfo("skill");
			break;
		case R.id.ll_face:
			saveVideoInfo("face");
			break;
		default:
			break;
		}
	}

	/**
	 * Shared by the social, skill and face buttons. type is passed unchanged to
	 * SaveCompanyVideoInfoThread, and each call creates a new loadingDialog.
	 */
	private void saveVideoInfo(String type) {
		if (ZhiPaiApplication.isOffline) {
			Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog = new CircleLoadingDialog(this, "");
		loadingDialog.startAnimation();
		new SaveCompanyVideoInfoThread(this, type).start();
	}

	private void shareVideo() {
		// The video id is Base64-encoded, a fixed suffix is appended, and the result is encoded
		// again before it goes into the share link with videoType.
		String encyStr = Base64.encodeBase64String(String.valueOf(companyInfo.getVideoId()).getBytes());
		encyStr = Base64.encodeBase64String((encyStr + "=mxZp$").getBytes());
		String myUrl = "http://share.videoapp.example/activity?videoId=" + encyStr + "&videoType=" + videoType;
		shareHelper.share(companyInfo.getCompanyName() + "-影聘-高颜值", "职业范，短视频招聘黑科技！",
				companyInfo.getVideoImgUrl(), myUrl);
	}

	private void initViews() {
		thumbnailView = (ImageView) findViewById(R.id.iv_video_thumbnails);
		playButton = (ImageView) findViewById(R.id.iv_play);
		portraitView = (ImageView) findViewById(R.id.iv_portrait);
		cmNameView = (TextView) findViewById(R.id.tv_cm_name);
		introduceView = (TextView) findViewById(R.id.tv_introduce);
		timeView = (TextView) findViewById(R.id.tv_time);
		time2View = (TextView) findViewById(R.id.tv_time2);
		socialView = (TextView) findViewById(R.id.tv_social);
		lookView = (TextView) findViewById(R.id.tv_face);
		skillView = (TextView) findViewById(R.id.tv_skill);
		lookLayout = findViewById(R.id.ll_face);
		progressLayout = findViewById(R.id.rl_play);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		seekBar2 = (SeekBar) findViewById(R.id.seekbar2);
		videoView = (VideoView) findViewById(R.id.surface_view);

		// 播放区域为正方形，宽为屏幕宽
		FrameLayout videoContainer = (FrameLayout) findViewById(R.id.fl_video);
		// The screen width in pixels is used for both sides, so the player is square.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
		para.width = width;
		para.height = width;
		videoContainer.setLayoutParams(para);

		// The title, introduction and cover passed in the intent are shown at once, before the
		// network info arrives.
		cmNameView.setText(extras.getString("videoTitle"));
		introduceView.setText(extras.getString("videoIntroduce"));
		imageLoader.displayImage(extras.getString("videoImgUrl"), thumbnailView, displayOptions, imageLoadingListener);

		gallery = (Gallery) findViewById(R.id.gallery);
		galleryAdapter = new VideoAdapter();
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(new ItemClickListener());
	}

	/** 显示本地图片 */
	void setImageByFile(ImageView view, String path) {
		// The view is left unchanged if the file cannot be decoded into a bitmap.
		Bitmap bitmap = BitmapLoader.loadBitmap(path);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}

	/** 设置播放地址；为空时用启动时传入的 videoUrl */
	void setVideoPath(String path) {
		// A null or empty path falls back to the videoUrl extra. If that is also empty, the player
		// keeps its previous source.
		if (path == null || "".equals(path)) {
			path = extras.getString("videoUrl");
		}
		if (path == null || "".equals(path)) {
			return;
		}
		videoView.setVideoURI(Uri.parse(path));
		videoView.requestFocus();
	}

	/** 显示其它公司的视频：公司名、公司头像、封面和视频地址 */
	void showCompanyInfo(CompanyInfoBean info) {
		cmNameView.setText(info.getCompanyName());
		imageLoader.displayImage(info.getCompanyLogoUrl(), portraitView, displayOptions, imageLoadingListener);
		imageLoader.displayImage(info.getVideoImgUrl(), thumbnailView, displayOptions, imageLoadingListener);
		// Going through setVideoPath means an empty path from the server falls back to the
		// intent's videoUrl.
		setVideoPath(info.getVideoPath());
	}

	/** 显示视频标题和点赞数 */
	void bindVideoInfo(CompanyInfoBean info) {
		introduceView.setText(info.getVideoTitle());
		// The three counts are kept in fields as well as written into their text views.
		socialCount = info.getVideoSocial();
		lookCount = info.getVideoLooks();
		skillCount = info.getVideoSkill();
		socialView.setText(socialCount + "");
		lookView.setText(lookCount + "");
		skillView.setText(skillCount + "");
	}

	/** 开始播放，首次播放时启动进度线程；控制条3秒后隐藏 */
	void startPlayback() {
		playButton.setVisibility(View.GONE);
		thumbnailView.setVisibility(View.GONE);
		videoView.start();
		// Only the first play, or one after playPending is set, starts a PlaybackThread. A resume
		// after a pause relies on the thread still looping, since pausing does not clear
		// progressRunning.
		if (firstPlay || playPending) {
			firstPlay = false;
			playPending = false;
			new PlaybackThread().start();
		}
		progressLayout.setVisibility(View.VISIBLE);
		// Removing any pending message first restarts the timer, so the controls hide 3 seconds
		// after the latest start rather than the first.
		hideHandler.removeMessages(0);
		hideHandler.sendEmptyMessageDelayed(0, 3000);
	}

	/** 流量下播放前的确认框 */
	void showAlertDialog(String str) {
		// The custom layout is set on the window after show(), replacing the dialog's default
		// content, and both buttons are wired to listeners that receive this activity.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog);
		((TextView) window.findViewById(R.id.tv_message)).setText(str);
		Button sure = (Button) window.findViewById(R.id.btn_ensure);
		sure.setText("确定");
		sure.setOnClickListener(new ConfirmClickListener(this));
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	public void onError(Throwable throwable, Object message) {
		// Logs the line of the throwable's top stack frame and the name of the method that called
		// onError, read from index 1 of a fresh stack.
		int lineNumber = throwable.getStackTrace()[0].getLineNumber();
		String method = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, method, message);
	}

	/** 每250毫秒发送播放进度（消息2：arg1 位置，arg2 总时长），到结尾或界面关闭时停止 */
	private class PlaybackThread extends Thread {
		@Override
		public void run() {
			// Ticks every 250 ms, so a 10 second video sends about 40 messages. The loop leaves
			// right after the tick where the position reaches a known duration, so the handler
			// sees that final tick. A duration of -1 or 0 before the player is prepared never
			// counts as the end.
			progressRunning = true;
			while (progressRunning) {
				int max = videoView.getDuration();
				int progress = videoView.getCurrentPosition();
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = progress;
				msg.arg2 = max;
				handler.sendMessage(msg);
				if (max > 0 && progress >= max) {
					break;
				}
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 检查网络，结果以消息4（"success" 或 "failed"）交给 handler */
	private class NetworkCheckRunnable implements Runnable {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 4;
			msg.obj = NetworkUtil.isNetworkAvailable(getApplicationContext()) ? "success" : "failed";
			handler.sendMessage(msg);
		}
	}

	private final class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			CompanyInfoBean video = (CompanyInfoBean) galleryAdapter.getItem(position);
			// Only videoId is updated before LoadVideoInfoThread reloads the info; the current
			// playback is not stopped here.
			if (video != null) {
				// 重新请求视频
				videoId = video.getVideoId();
				new LoadVideoInfoThread(VideoDetailForCompanyActivity.this, videoId).start();
			}
		}
	}

	final class VideoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is just the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView thumbnail;
			// Only a newly inflated view is sized; a recycled view keeps its square size of half
			// the screen width.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_video_pic, null);
				// 每项为半个屏幕宽的正方形
				int width = getWindowManager().getDefaultDisplay().getWidth();
				convertView.setLayoutParams(new Gallery.LayoutParams(width / 2, width / 2));
			}
			thumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
			CompanyInfoBean video = videos.get(position);
			String url = video.getVideoImgUrl();
			// The url is stored as the view's tag, so a recycled view already showing this url is
			// not loaded again. A null url leaves the old image in place.
			if (url != null && !url.equals(thumbnail.getTag())) {
				imageLoader.displayImage(url, thumbnail, displayOptions, imageLoadingListener);
				thumbnail.setTag(url);
			}
			return convertView;
		}
	}
}
