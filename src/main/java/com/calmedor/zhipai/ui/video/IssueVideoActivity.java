/*
 * Shows a recorded video for preview, lets the user pick a cover image, enter a title and set
 * three switches, and then hands the video to a background upload service. onCreate reads the
 * intent extras and the stored "newVideoId" preference, then installs uploadHandler as
 * ZhiPaiApplication.mainHandler so that upload and cover tasks report back here. A cover goes
 * camera or gallery, then crop, then uploadCover, and UploadHandler case 10 handles the success
 * message. Publishing goes checkAndUpload, canIssue, the network check, then uploadVideo, which
 * writes the choices into the VideosDBHelper row and starts CheckVideoIsUploadService.
 * localVideoId and newVideoId pick the database row, and newVideoId is saved to preferences before
 * an outside activity starts because onActivityResult reads it back from there.
 */
package com.calmedor.zhipai.ui.video;

import android.annotation.SuppressLint;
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.UploadPicBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.network.UploadPicTask;
import com.calmedor.zhipai.service.CheckVideoIsUploadService;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.callback.ShareGuideDialog;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.BitmapLoader;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.FilePathResolver;
import com.calmedor.zhipai.util.NetworkUtil;
import com.calmedor.zhipai.util.PrefsUtil;

import java.io.File;
import java.io.IOException;

public class IssueVideoActivity extends MyActivity implements View.OnClickListener {

	private final static boolean DEBUG = false;
	private RelativeLayout parentLayout;
	private RelativeLayout issueLayout;
	private RelativeLayout defaultResumeLayout, bindResumeLayout;
	private EditText videoNameEdit;
	private FrameLayout videoContainer;
	ImageView thumbnailView;
	ImageView playButton;
	VideoView videoView;
	private AudioManager audioManager;

	ProgressBar progressBar;

	/**
	 * Row id set by the recording screen's "videoId" extra. moveVideoFiles sets it back to -1 once
	 * the files and row are re-keyed to newVideoId. -1 means there is no local row.
	 */
	private long localVideoId = -1;
	/**
	 * Row id used for cover and publish work. -1 means none. It is reloaded from preferences in
	 * onCreate, uploadCover and onActivityResult, so the preference must be written before any
	 * outside activity starts.
	 */
	private long newVideoId = -1;

	/**
	 * Set on the first publish click and cleared only by UploadHandler case 2 while retries
	 * remain. Later clicks go through the time check in onClick.
	 */
	private boolean uploading = false;

	/**
	 * While uploading, a publish click runs checkAndUpload again only if more than 30 ms have
	 * passed since lastClickTime. Otherwise it shows a wait toast.
	 */
	private long lastClickTime = 0;
	private long currentClickTime = 0;

	private TextView titleView;

	/**
	 * Set only by UploadHandler case 10. canIssue needs it to be true in "record" mode.
	 */
	private boolean picUploaded = false;
	CircleLoadingDialog loadingDialog = null;
	private ImageView isPublicIcon;
	private ImageView defaultVideoIcon;
	private ImageView bindResumeIcon;

	private final static int REQUEST_TAKE_PHOTO = 100;
	private final static int REQUEST_PICK_PHOTO = 200;
	private final static int REQUEST_CROP = 300;

	// 视频类型，1 时显示简历相关选项
	private int videoType = 1;

	/**
	 * initViews replaces this with the screen width. LayoutListener treats a height change larger
	 * than a third of it as the soft keyboard opening or closing.
	 */
	private int keyboardThreshold = 300;
	/**
	 * When true, the next play click starts an extra ProgressThread before startPlayback.
	 */
	boolean needStartPlay = false;
	private ProgressThread progressThread = null;

	int seekCount = 0;

	// 重试次数
	private int remainingRetries = 3;

	// 模式：edit 或 record
	private String mode = "record";

	// 视频弹框提示语
	private String guideMessage = "上传国标舞参赛视频确认参赛！决战紫禁舞林，下一个”舞林盟主“就是你！";

	/**
	 * Posted to through ZhiPaiApplication.mainHandler, both by this class (moveVideoFiles) and by
	 * the tasks that are given that handler.
	 */
	private final Handler uploadHandler = new UploadHandler();
	/**
	 * Publish switches. uploadVideo maps each true value to 2 and each false value to 1 in the
	 * database row.
	 */
	private boolean isPublic = true;
	private boolean isDefaultVideo = false;
	private boolean isBindResume = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.issue_video);
		// A stored id other than -1 skips the fresh-entry branch below. In that case the upload
		// service is not stopped, localVideoId stays -1 and the guide is not shown.
		newVideoId = (Long) PrefsUtil.getValue(getApplicationContext(),
				"newVideoId", Long.valueOf(-1));
		// Registered before any task can post, so messages sent from here on reach this screen.
		ZhiPaiApplication.mainHandler = uploadHandler;
		Intent intent = getIntent();
		// A missing extra gives 0, which hides the resume rows in initViews.
		videoType = intent.getIntExtra("type", 0);
		mode = intent.getStringExtra("mode");
		initViews();

		if (newVideoId == -1) {
			// On a fresh entry, any running upload service is stopped before the new video is
			// handled.
			stopService(new Intent(this, CheckVideoIsUploadService.class));
			// 从录制界面跳转过来的
			localVideoId = intent.getLongExtra("videoId", -1);
			if ("edit".equals(mode)) {
				titleView.setText("");
			}
			if (videoType != 1) {
				// The guide dialog is shown only for types other than 1, and only while the
				// "issueGuide" preference is false.
				boolean isShowGuide = (Boolean) PrefsUtil.getValue(getApplicationContext(), "issueGuide", false);
				if (!isShowGuide){
					ShareGuideDialog.show(IssueVideoActivity.this, guideMessage);
				}
			}
		}

		String firstFrameImagePath = intent.getStringExtra("firstFrameImagePath");
		final String videoLocalPath = intent.getStringExtra("videoLocalPath");
		// The first frame is shown as a still image. The video is only loaded here and does not
		// play until the play button is pressed.
		showThumbnail(firstFrameImagePath);
		loadVideo(videoLocalPath);
		Log.e("EEEEEEEEEEEEEEE", "-------------------------newVideoId = " + newVideoId);
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// ProgressThread checks this flag on each loop, so clearing it ends the polling thread
		// after the screen closes.
		isPlaying = false;
		// An upload that goes on in the background reports to a handler that holds no screen.
		if (ZhiPaiApplication.mainHandler == uploadHandler) {
			ZhiPaiApplication.mainHandler = new Handler();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			// The loading dialog is dismissed before finish so its window does not outlive the
			// activity.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}

			finish();

			break;

		case R.id.fl_video:
			// isPaused makes ProgressThread fetch the duration again instead of posting progress,
			// and it also stops the end-of-video check from firing.
			isPaused = true;
			playButton.setVisibility(View.VISIBLE);
			videoView.pause();
			break;

		case R.id.iv_play:
			isPaused = false;

			if (needStartPlay) {
				needStartPlay = false;
				// 启动进度条线程
				progressThread = new ProgressThread();
				progressThread.start();
			}
			playButton.setVisibility(View.GONE);
			thumbnailView.setVisibility(View.GONE);

			// startPlayback starts its own progress thread only when isPlaying is false, so
			// repeated play clicks do not pile up pollers.
			startPlayback();
			break;

		case R.id.ll_delete:

			// A local row takes priority over a server-side one. When both ids are -1 the click
			// does nothing.
			if (localVideoId != -1) {
				deleteVideo(localVideoId, "local");
			} else if (newVideoId != -1) {
				deleteVideo(newVideoId, "net");
			}
			break;

		case R.id.rl_issue:

			if (uploading) {
				currentClickTime = System.currentTimeMillis();
				if (currentClickTime - lastClickTime > 30) {
					lastClickTime = System.currentTimeMillis();

					checkAndUpload();

				} else {
					Toast.makeText(getApplicationContext(), "正在上传，请稍等",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				uploading = true;
				lastClickTime = System.currentTimeMillis();
				checkAndUpload();
			}

			break;

		case R.id.rl_cover:

			// If a local row exists, or there is no server id yet, the cover is captured on a
			// background thread. Otherwise a dialog offers the camera or the album.
			if (localVideoId != -1 || newVideoId == -1) {
				startCoverThread();
			} else {
				showCoverDialog();
			}
			
			break;
			
		case R.id.rl_is_public:
			
			// These switches only change the field and the icon. Their values are read once, when
			// uploadVideo runs.
			if (isPublic) {
				isPublic = false;
				isPublicIcon.setImageResource(R.drawable.icon_off);
			} else {
				isPublic = true;
				isPublicIcon.setImageResource(R.drawable.icon_on);
			}
			
			break;
			
		case R.id.rl_default_video:
			
			if (isDefaultVideo) {
				isDefaultVideo = false;
				defaultVideoIcon.setImageResource(R.drawable.icon_off);
			} else {
				isDefaultVideo = true;
				defaultVideoIcon.setImageResource(R.drawable.icon_on);
			}
			
			break;
			
		case R.id.rl_bind_resume:
			if (isBindResume) {
				isBindResume = false;
				bindResumeIcon.setImageResource(R.drawable.icon_off);
			} else {
				isBindResume = true;
				bindResumeIcon.setImageResource(R.drawable.icon_on);
			}
			
			break;
			
		default:

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// isClickPublish is set to 1 by uploadVideo. For such a row, Back asks for
			// confirmation and returning true consumes the key.
			VideosBean entity = VideosDBHelper.getByVideoId(newVideoId);
			if (entity != null && entity.getIsClickPublish() == 1) {
				showExitDialog();
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void showExitDialog() {
		AlertDialog exitDialog = new AlertDialog.Builder(this).create();
		EditText editText = new EditText(this);
		exitDialog.setView(editText);
		exitDialog.show();
		exitDialog.setCanceledOnTouchOutside(false);
		Window window = exitDialog.getWindow();
		// The custom layout replaces the dialog content after show(), once the window has been
		// created. The EditText set before that point is dropped.
		window.setContentView(R.layout.dialog_update_software);
		TextView mTextView = (TextView) window.findViewById(R.id.tv_update_note);
		mTextView.setText("继续返回则为您在后台自动上传");
		window.findViewById(R.id.btn_ensure).setOnClickListener(new ExitDialogConfirmListener(this, exitDialog));
		window.findViewById(R.id.btn_cancel).setOnClickListener(
				new ExitDialogCancelListener(this, exitDialog));
	}

	/**
	 * Looks up the views and sizes both the video container and the VideoView to a square the
	 * width of the screen. It also shows the resume rows only for type 1.
	 */
	private void initViews() {

		titleView = (TextView) findViewById(R.id.tv_title);
		parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);
		parentLayout.addOnLayoutChangeListener(new LayoutListener());
		issueLayout = (RelativeLayout) findViewById(R.id.rl_issue);

		isPublicIcon = (ImageView) findViewById(R.id.iv_is_public);
		defaultVideoIcon = (ImageView) findViewById(R.id.iv_default_video);
		bindResumeIcon = (ImageView) findViewById(R.id.iv_bind_resume);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		videoNameEdit = (EditText) findViewById(R.id.et_video_name);
		videoContainer = (FrameLayout) findViewById(R.id.fl_video);

		WindowManager wm = getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// With a 1080-pixel-wide screen this gives 1080, so LayoutListener reacts to height
		// changes larger than 360 pixels.
		keyboardThreshold = wm.getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
		containerParams.width = width;
		containerParams.height = width;
		videoContainer.setLayoutParams(containerParams);

		thumbnailView = (ImageView) findViewById(R.id.iv_video_thumbnails);
		playButton = (ImageView) findViewById(R.id.iv_play);

		videoView = (VideoView) findViewById(R.id.surface_view);
		ViewGroup.LayoutParams surviewParams = videoView.getLayoutParams();

		WindowManager wmgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int wdw = wmgr.getDefaultDisplay().getWidth();

		surviewParams.width = wdw;
		surviewParams.height = wdw;
		videoView.setLayoutParams(surviewParams);
		videoView.getHolder().setFixedSize(150, 150);
		// SURFACE_TYPE_PUSH_BUFFERS is deprecated and ignored from Android 3.0 on, where the
		// surface type is set automatically.
		videoView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		defaultResumeLayout = (RelativeLayout) findViewById(R.id.rl_is_default_resume_video);
		bindResumeLayout = (RelativeLayout) findViewById(R.id.rl_is_bind_resume);
		
		if (videoType == 1) {
			defaultResumeLayout.setVisibility(View.VISIBLE);
			bindResumeLayout.setVisibility(View.VISIBLE);
		} else {
			defaultResumeLayout.setVisibility(View.GONE);
			bindResumeLayout.setVisibility(View.GONE);
		}
		
	}

	// 软键盘弹出时隐藏发布按钮，收起时重新显示
	private final class LayoutListener implements
			View.OnLayoutChangeListener {

		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom,
				int oldLeft, int oldTop, int oldRight, int oldBottom) {
			// A bottom value of 0 on either side means no laid-out height yet, so those passes are
			// ignored. Example: with a threshold of 1080, the bottom dropping from 1920 to 1100 is
			// an 820-pixel drop, which is more than 360, so the publish bar is hidden.
			if (oldBottom != 0 && bottom != 0
					&& (oldBottom - bottom) > (keyboardThreshold / 3)) {
				issueLayout.setVisibility(View.GONE);
			} else if (oldBottom != 0 && bottom != 0
					&& (bottom - oldBottom) > (keyboardThreshold / 3)) {
				issueLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadVideo(String videoLocalPath) {
		// onError is used here as a debug logger. The new Throwable marks the calling line.
		onError(new Throwable(), "--------------initAudioAndVideo----------------"
						+ "url = " + videoLocalPath);
		// With a null path the VideoView stays empty and only the thumbnail shows.
		if (videoLocalPath != null) {
			Uri uri = Uri.parse(videoLocalPath);
			videoView.setVideoURI(uri);
			videoView.requestFocus();
		}

	}

	private void startPlayback() {
		videoView.getCurrentPosition();
		videoView.start();
		if (!isPlaying) {
			isPlaying = true;
			// 启动进度条线程
			progressThread = new ProgressThread();
			progressThread.start();
		}
	}

	private void startCoverThread() {
		Thread captureThread = new CoverCaptureThread(this);
		captureThread.start();
	}

	/**
	 * Re-keys the local row to a server id. The cover is moved to picSaveDir plus id plus ".jpg"
	 * and the video to videoSaveDir plus the id with no extension, so id 123 gives "123.jpg" and
	 * "123". The storage directories are rebuilt first if either one is empty or lacks a trailing
	 * "/". A failed cover move is only logged. A failed video move posts what = -1 and leaves the
	 * row and both ids unchanged.
	 */
	void moveVideoFiles(long newVideoId) {
		VideosBean entity = VideosDBHelper.getByVideoId(localVideoId);
		if (entity != null) {
			onError(new Throwable(), "PicLocalPath = " + entity.getPicLocalPath()
					+ " VideoLocalPath = " + entity.getVideoLocalPath());
			if ("".equals(ZhiPaiApplication.picSaveDir)
					|| !ZhiPaiApplication.picSaveDir.endsWith("/")
					|| "".equals(ZhiPaiApplication.videoSaveDir)
					|| !ZhiPaiApplication.videoSaveDir.endsWith("/")) {
				AppUtils.initStoragePaths(this);
			}
			onError(new Throwable(), "ZhiPaiApplication.picSaveDir = "
					+ ZhiPaiApplication.picSaveDir + " ZhiPaiApplication.videoSaveDir = "
					+ ZhiPaiApplication.videoSaveDir);
			String srcPicPath = entity.getPicLocalPath();
			String desPicPath = ZhiPaiApplication.picSaveDir
					+ newVideoId + ".jpg";
			if (!AppUtils.moveFile(srcPicPath, desPicPath)) {
				onError(new Throwable(), "");
			}

			String srcVideoPath = entity.getVideoLocalPath();
			String desVideoPath = ZhiPaiApplication.videoSaveDir + newVideoId
					+ "";
			onError(new Throwable(), "srcVideoPath = " + srcVideoPath
					+ " desVideoPath = " + desVideoPath);
			if (!AppUtils.moveFile(srcVideoPath, desVideoPath)) {
				Message msg = new Message();
				msg.what = -1;
				msg.obj = "";
				ZhiPaiApplication.mainHandler.sendMessage(msg);
			} else {
				// The old row is deleted before the same entity object is saved under the new id,
				// so only one row remains for the video.
				VideosDBHelper.deleteByVideoId(localVideoId);
				localVideoId = -1;
				this.newVideoId = newVideoId;

				// 数据库相应字段也更新为newVideoId
				onError(new Throwable(), "desPicPath = " + desPicPath
						+ " desVideoPath = " + desVideoPath);
				entity.setVideoId(newVideoId);
				entity.setPicName(newVideoId + ".jpg");
				entity.setPicLocalPath(desPicPath);
				entity.setVideoLocalPath(desVideoPath);
				entity.setVideoName(newVideoId + "");
				VideosDBHelper.save(entity);
			}
		}
	}

	// 删除视频，同时删除本地视频图片和数据库记录
	private void deleteVideo(long videoId, String type) {
		VideosBean entity = VideosDBHelper.getByVideoId(videoId);
		if (entity == null) {
			finish();
		} else {
			deleteVideoFiles(entity);
			if ("net".equals(type)) {
				// 远程删除 线程处理
				Thread remoteDeleteThread = new RemoteDeleteThread(this, videoId);
				remoteDeleteThread.start();
			} else {
				String picLocalPath = entity.getPicLocalPath();
				String videoLocalPath = entity.getVideoLocalPath();
				if (picLocalPath != null && videoLocalPath != null) {
					File picFile = new File(picLocalPath);
					File videoFile = new File(videoLocalPath);
					if (!picFile.exists() && !videoFile.exists()) {
						Toast.makeText(getApplicationContext(), "",
								Toast.LENGTH_SHORT).show();
					}
				}
				finish();
			}
		}
	}

	/**
	 * Deletes the cover and video files when their paths are set and the files exist, ignoring the
	 * delete results, and then removes the database row.
	 */
	private void deleteVideoFiles(VideosBean entity) {
		// 删除照片和视频文件
		String picLocalPath = entity.getPicLocalPath();
		String videoLocalPath = entity.getVideoLocalPath();

		if (picLocalPath != null) {
			File f = new File(picLocalPath);
			if (f.exists()) {
				f.delete();
			}
		}

		if (videoLocalPath != null) {
			File f = new File(videoLocalPath);
			if (f.exists()) {
				f.delete();
			}
		}
		VideosDBHelper.deleteByVideoId(entity.getVideoId());
	}

	/**
	 * Only a network type equal to "WIFI" uploads straight away. Any other result, including no
	 * network, asks the user first.
	 */
	private void checkAndUpload() {
		if (canIssue()) {
			String networkType = NetworkUtil.getNetworkType(getApplicationContext());
			if ("WIFI".equals(networkType)) {
				uploadVideo();
			} else {
				showWifiTip("wifi未打开,是否继续上传？");
			}
		}
	}

	// 显示wifi未打开提示
	private void showWifiTip(String tipMessage) {
		AlertDialog wifiDialog = new AlertDialog.Builder(this).create();
		wifiDialog.show();
		Window window = wifiDialog.getWindow();
		window.setContentView(R.layout.dialog);
		TextView tipMessageTextView = (TextView) window.findViewById(R.id.tv_message);
		tipMessageTextView.setText(tipMessage);
		Button confirmButton = (Button) window.findViewById(R.id.btn_ensure);
		confirmButton.setText("");
		confirmButton.setOnClickListener(new WifiConfirmListener(this, wifiDialog));
		Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);
		cancelButton.setText("");
		cancelButton.setOnClickListener(new WifiCancelListener(this, wifiDialog));
	}

	/**
	 * Marks the row for publishing and leaves the transfer to CheckVideoIsUploadService, which is
	 * told to handle only this videoId. The loading dialog is started before the row lookup.
	 */
	final void uploadVideo() {
		loadingDialog = new CircleLoadingDialog(this, "", "");
		loadingDialog.startAnimation();
		VideosBean entity = VideosDBHelper.getByVideoId(newVideoId);
		if (entity == null) {
			Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The title is stored trimmed, while canIssue checks the untrimmed text.
			entity.setVideoTitle(videoNameEdit.getText().toString().trim());
			// 值为1代表点击了发布
			entity.setIsClickPublish(1);
			
			if (isBindResume) {
				entity.setIfBindingResume(2);
			} else {
				entity.setIfBindingResume(1);
			}
			
			if (isDefaultVideo) {
				entity.setIfDefaultVideo(2);
			} else {
				entity.setIfDefaultVideo(1);
			}
			
			if (isPublic) {
				entity.setIfPublish(2);
			} else {
				entity.setIfPublish(1);
			}
			
			// 视频审核状态
			entity.setVideoCheckState(1);
			
			entity.setVideoType(videoType);
			VideosDBHelper.updateByVideoId(entity, entity.getVideoId());
			
			Intent intent = new Intent(this, CheckVideoIsUploadService.class);
			intent.putExtra("isOneVideo", true);
			intent.putExtra("videoId", newVideoId);
			startService(intent);
		}
	}

	/**
	 * "edit" mode needs only a server id. "record" mode needs an uploaded cover and then a
	 * non-empty title, in that order. Any other mode passes. Each failing branch also shows a
	 * leave confirmation.
	 */
	private boolean canIssue() {
		boolean canIssue = true;
		if (mode.equals("edit")) {
			if (newVideoId != -1) {
				canIssue = true;
				return canIssue;
			} else {
				showLeaveConfirm("视频封面未设置，将不会发布，是否继续退出？");
				canIssue = false;
				return canIssue;
			}
		} else if (mode.equals("record")) {
			if (!picUploaded) {
				canIssue = false;
				showLeaveConfirm("视频封面未设置，将不会发布，是否继续退出？");
				return canIssue;
			} else if ("".equals(videoNameEdit.getText().toString())) {
				canIssue = false;
				showLeaveConfirm("视频名字未设置，将不会发布，是否继续退出？");
				return canIssue;
			} else {
				canIssue = true;
				return canIssue;
			}
		} else {
			canIssue = true;
			return canIssue;
		}
	}

	private void showLeaveConfirm(String messageString) {

		AlertDialog leaveDialog = new AlertDialog.Builder(this).create();
		leaveDialog.show();
		Window window = leaveDialog.getWindow();
		window.setContentView(R.layout.dialog);
		TextView tipMessageTextView = (TextView) window.findViewById(R.id.tv_message);
		tipMessageTextView.setText(messageString);
		Button confirmButton = (Button) window.findViewById(R.id.btn_ensure);
		confirmButton.setText("");
		confirmButton.setOnClickListener(new MessageConfirmListener(this, leaveDialog));
		Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);
		cancelButton.setText("");
		cancelButton.setOnClickListener(new MessageCancelListener(this, leaveDialog));
	}

	/**
	 * Without a network connection only a toast is shown and no cover source is offered.
	 */
	private void showCoverDialog() {
		if (!AppUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog coverDialog = new AlertDialog.Builder(this).create();
			coverDialog.show();
			coverDialog
					.getWindow()
					.setContentView(R.layout.select_dialog);
			coverDialog.getWindow().findViewById(R.id.rl_take_photo)
					.setOnClickListener(new TakePhotoListener(this, coverDialog));
			coverDialog.getWindow().findViewById(R.id.rl_local_photo)
					.setOnClickListener(new LocalPhotoListener(this, coverDialog));
		}
	}

	/**
	 * Makes sure the row's cover file exists so the camera can write into it, saves newVideoId,
	 * and opens the camera with that file as its output. If createNewFile throws, the camera is
	 * still launched.
	 */
	public void takePicture() {
		// 从数据库获取本地图片路径
		VideosBean videosEntity = VideosDBHelper.getByVideoId(newVideoId);
		if (videosEntity == null) {
			onError(new Throwable(), "------takePicture-----mVideosEntity is null");
		} else {
			String picLocalPath = videosEntity.getPicLocalPath();
			onError(new Throwable(), "picLocalPath = " + picLocalPath);
			if (picLocalPath == null) {
				onError(new Throwable(),
						"-----录制视频时，照片本地名字和路径未设置");
			} else {
				File mPictureFile = new File(picLocalPath);
				if (!mPictureFile.exists()) {
					try {
						mPictureFile.createNewFile();
						if (!mPictureFile.exists()) {
							onError(new Throwable(), "文件创建失败 ");
							return;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Saved so onActivityResult can restore the id even if the activity was recreated
				// while the camera was open.
				PrefsUtil.putValue(getApplicationContext(), "newVideoId",
						Long.valueOf(newVideoId));
				Intent intent = new Intent();
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(mPictureFile));
				startActivityForResult(intent, REQUEST_TAKE_PHOTO);
			}
		}
	}

	/**
	 * 
	 * 从相册选择封面
	 * 
	 */
	public void pickFromAlbum() {
		// Saved for the same reason as in takePicture, before the image picker opens.
		PrefsUtil.putValue(getApplicationContext(), "newVideoId",
				Long.valueOf(newVideoId));
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_PICK_PHOTO);
	}

	/**
	 * Asks for a 1:1 crop at 1000 by 1000 JPEG. The output URI is the input file itself, so the
	 * crop overwrites the cover in place, and with return-data false the result comes back only as
	 * that file.
	 */
	private void cropImage(String filePath) {

		Uri uri = Uri.fromFile(new File(filePath));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("return-data", false);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 1000);
		intent.putExtra("outputY", 1000);
		intent.putExtra("scale", true);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * A null bitmap leaves the image view unchanged.
	 */
	private void showThumbnail(String imagePath) {
		Bitmap bitmap = BitmapLoader.loadBitmap(imagePath);
		if (bitmap != null) {
			thumbnailView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Snapshot of the cover file taken after a camera result. The REQUEST_CROP branch compares
	 * against it to tell whether the crop changed the file.
	 */
	private long coverFileSize = 0;
	private String coverPicPath = "";

	/**
	 * 上传图片
	 */

	private void uploadCover() {
		// Default region ids, used when no personal data row exists for ZhiPaiApplication.cmId.
		int province = 19;
		int city = 291;
		PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper
				.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
		if (personalDataBean != null){
			 province = personalDataBean.getProvince();
			 city = personalDataBean.getCity();
		}
		// Reloaded from preferences because this runs after an outside activity returns.
		newVideoId = (Long) PrefsUtil
				.getValue(getApplicationContext(), "newVideoId",
						Long.valueOf(-1));
		VideosBean videosEntity = VideosDBHelper.getByVideoId(newVideoId);
		if (videosEntity == null) {
			onError(new Throwable(),"------uploadPic-----视频信息为空");
		} else {

			String picLocalPath = videosEntity.getPicLocalPath();
			File file = new File(picLocalPath);
			UploadPicBean uploadPicBean = new UploadPicBean();
			// The whole cover file is described by its length, path and name, with the package
			// number and last-package flag both set to 1 and zero bytes sent.
			uploadPicBean.setLength(file.length());
			uploadPicBean.setCmId(ZhiPaiApplication.cmId);
			uploadPicBean.setBitZone(1);
			uploadPicBean.setProvinceId(province);
			uploadPicBean.setCityId(city);
			uploadPicBean.setFilePath(picLocalPath);
			uploadPicBean.setFileName(file.getName());
			uploadPicBean.setPackageNum(1);
			uploadPicBean.setSendByte(0L);
			uploadPicBean.setLastPackageBit(1);
			uploadPicBean.setErrCode(1);
			UploadPicTask uploadPicTask = new UploadPicTask(
					getApplicationContext(), ZhiPaiApplication.mainHandler,
					10, uploadPicBean);
			uploadPicTask.execute(new String[0]);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtils.restoreAppState(this);
		// 拍照获取图片
		if (requestCode == REQUEST_TAKE_PHOTO) {
			// The camera wrote to the row's cover path. The current path and size are recorded
			// before cropping that same file.
			newVideoId = (Long) PrefsUtil.getValue(getApplicationContext(), "newVideoId", Long.valueOf(-1));
			if (resultCode == RESULT_OK) {
				VideosBean entity = VideosDBHelper.getByVideoId(newVideoId);
				if (entity != null) {
					String picLocalPath = entity.getPicLocalPath();
					onError(new Throwable(), "" + picLocalPath);
					if (picLocalPath != null) {
						File file = new File(picLocalPath);
						if (file.exists()) {
							coverPicPath = picLocalPath;
							coverFileSize = file.length();
						}
						cropImage(picLocalPath);
					}
				}
			} else if (resultCode == RESULT_CANCELED) {
				onError(new Throwable(), "");
			} else {
				onError(new Throwable(), "");
			}

			// 从图库取图片
		} else if (requestCode == REQUEST_PICK_PHOTO) {
			// The picked image is copied over the row's cover path and then cropped there, so the
			// original in the album is never altered.
			newVideoId = (Long) PrefsUtil.getValue(getApplicationContext(), "newVideoId", Long.valueOf(-1));
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				if (uri != null) {
					onError(new Throwable(), "uri = " + uri);
					String filePath = FilePathResolver.getFilePath(getApplicationContext(), uri);
					if (filePath == null) {
						onError(new Throwable(), "从相册未获取到图片，请重试");

					} else {
						VideosBean entity = VideosDBHelper
								.getByVideoId(newVideoId);
						if (entity != null) {
							String picLocalPath = entity.getPicLocalPath();
							onError(new Throwable(), ""
									+ picLocalPath);
							if (AppUtils.copyFile(filePath, picLocalPath)) {
								cropImage(picLocalPath);
							} else {
								Toast.makeText(getApplicationContext(), "",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				} else {
					onError(new Throwable(), "从相册未获取到图片，请重试");
				}
			}
		} else if (requestCode == REQUEST_CROP) {

			// 裁剪后文件有变化时才上传封面
			File file = new File(coverPicPath);
			// The cover is uploaded only when the file is missing or its size changed. Example: an
			// 850000-byte camera photo cropped to 120000 bytes differs, so it uploads. A crop that
			// leaves the size at 850000 uploads nothing, and resultCode is not checked here.
			if (!file.exists() || coverFileSize != file.length()) {
				loadingDialog = new CircleLoadingDialog(this, "");
				loadingDialog.startAnimation();
				uploadCover();
			}
		}
	}

	@Override
	public void onError(Throwable tr, Object msg) {
		// Index 0 of the passed Throwable's stack is the line where the caller created it. Index 1
		// of a fresh Exception is the method that called onError. Both therefore describe the
		// caller.
		int lineNumber = tr.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, msg);
	}

	@SuppressLint("HandlerLeak")
	private final class UploadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -2:
				// A toast is shown only when the text is neither empty nor null.
				if (!"".equals((String) msg.obj) && (String) msg.obj != null) {
					Toast.makeText(IssueVideoActivity.this,
							(String) msg.obj, Toast.LENGTH_LONG)
							.show();
				}
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

				finish();

				break;
			case -1:
				if (!"".equals((String) msg.obj) && (String) msg.obj != null) {
					Toast.makeText(IssueVideoActivity.this,
							(String) msg.obj, Toast.LENGTH_LONG)
							.show();
				}
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				break;
			case 0: {
				int progress = msg.arg1;
				int max = msg.arg2;

				// The max != 0 check avoids dividing by zero. Example: progress 512 of max 2048
				// gives 512 * 100 / 2048 = 25, shown as "25%".
				if (loadingDialog != null && max != 0) {
					loadingDialog.setMessage(progress * 100 / max + "%");
				}

				// 上传完毕
				if (progress >= max) {
					loadingDialog.dismiss();
					loadingDialog = new CircleLoadingDialog(
							IssueVideoActivity.this,
							"");
					if (progressHandler != null) {
						loadingDialog.startCountdown(progressHandler, 0, 15, "");
					}
				}

				break;
			}
			case 1:
				if (!"".equals((String) msg.obj) && (String) msg.obj != null) {
					Toast.makeText(IssueVideoActivity.this,
							(String) msg.obj, Toast.LENGTH_LONG)
							.show();
				}
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				finish();
				break;
			case 2:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// 仍有重试次数时允许再次点击发布
				if (remainingRetries-- > 0) {

					Toast.makeText(getApplicationContext(), "",
							Toast.LENGTH_SHORT).show();
					uploading = false;
				} else {
					Toast.makeText(getApplicationContext(), "视频上传失败，将在后台继续为您上传",
							Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "视频上传失败，将在后台继续为您上传",
						Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 4: {
				// Reloads the cover and video for the current server id and then offers a new
				// cover source.
				VideosBean entity = VideosDBHelper.getByVideoId(newVideoId);
				if (entity != null) {
					showThumbnail(entity.getPicLocalPath());
					loadVideo(entity.getVideoLocalPath());
					showCoverDialog();
				}
				break;
			}
			case 5:
				Toast.makeText(IssueVideoActivity.this,
						(String) msg.obj, Toast.LENGTH_LONG).show();
				break;
			// 上传图片成功
			case 10: {
				picUploaded = true;
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				if (!"".equals((String) msg.obj) && (String) msg.obj != null) {
					Toast.makeText(IssueVideoActivity.this,
							(String) msg.obj, Toast.LENGTH_LONG)
							.show();
				}
				VideosBean entity = VideosDBHelper.getByVideoId(newVideoId);
				if (entity != null) {
					showThumbnail(entity.getPicLocalPath());
				}
				break;
			}
			case 11:
				// Only "success" allows playback. On a non-WIFI network the user is asked before
				// playing.
				if ("success".equals((String) msg.obj)) {
					String networkType = NetworkUtil.getNetworkType(getApplicationContext());
					if ("WIFI".equals(networkType)) {
						startPlayback();
					} else {
						showWifiTip("wifi未打开,是继续播放");
					}
				} else {
					Toast.makeText(getApplicationContext(), "", 0).show();
				}

				break;

			default:
				break;
			}
		}
	}

	// 进度条
	boolean isPlaying = false;
	private boolean isPaused = false;
	Handler progressHandler = new ProgressHandler(this);

	boolean isSeeking = false;
	int seekPosition = 0;

	/**
	 * Polls the VideoView every 300 ms and posts what = 6 to progressHandler, with the position in
	 * arg1 and the duration in arg2. It stops when playback ends, when the position reaches the
	 * duration, or when isPlaying is cleared.
	 */
	private class ProgressThread extends Thread {

		@Override
		public void run() {
			int max = videoView.getDuration();// 获取视频总时长

			int progress = videoView.getCurrentPosition();// 获取当前已播放时间
			onError(new Throwable(), "");
			// 开始计时
			while (isPlaying) {
				progress = videoView.getCurrentPosition();// 获取已播放时间
				Message msg = new Message();
				msg.what = 6;// 进度更新消息，由progressHandler处理
				msg.arg1 = progress; // 当前进度
				msg.arg2 = max; // 最大值

				// The near-end test uses a 30 ms margin because the last reported position may
				// fall just short of the duration. Example: max 10000 and progress 9980 leave 20
				// ms, so a final message with arg1 = 10000 is sent and the loop stops.
				if ((max - progress <= 30) && !isPaused) {
					isPlaying = false;
					msg.arg1 = max;
					progressHandler.sendMessage(msg);
					break;
				}

				// 获取到的时长为-1或已暂停时，重新获取时长
				if (max == -1 || isPaused) {
					max = videoView.getDuration();
				} else {
					progressHandler.sendMessage(msg);
				}

				onError(new Throwable(), "isPlayflag = " + isPlaying
						+ " max = " + max + " progress = " + progress);

				// The loop sleeps while the duration is unknown or the end has not been reached.
				// Otherwise it exits.
				if (max == -1 || !(progress >= max)) {
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					onError(new Throwable(),"=======break==========isPlayflag = "
							+ isPlaying + " max = " + max + " progress = " + progress);
					break;
				}
			}
			onError(new Throwable(), "stop play progress");
		}
	}

	@SuppressWarnings("unused")
	private final class PreparedListener implements MediaPlayer.OnPreparedListener {

		@Override
		public void onPrepared(MediaPlayer mp) {
			new Thread(uploadRunnable).start();
		}
	}

	/**
	 * Created with this activity and used only by PreparedListener.
	 */
	private final Runnable uploadRunnable = new UploadRunnable(this);
}
