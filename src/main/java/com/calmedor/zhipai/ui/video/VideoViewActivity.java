/*
 * Plays one video file full-screen on a SurfaceView. The MediaPlayer is created only once the
 * surface exists and is prepared asynchronously. When prepared, it seeks to currentProgress,
 * starts, launches a ProgressRunnable thread and shows the controls. It is released when the
 * surface or the activity is destroyed. Tapping the surface, pressing play or lifting off the seek
 * bar shows the controls and restarts a 3 s hide timer, and dragging the seek bar cancels that
 * timer.
 */
package com.calmedor.zhipai.ui.video;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.DebugLog;

/**
 * 全屏播放视频（地址由 "videoPath" 传入）；点击画面显示控制条，3秒后自动隐藏
 */
public class VideoViewActivity extends MyActivity implements View.OnClickListener, SurfaceHolder.Callback {

	/**
	 * This is null before the surface exists and after release, and every use in this class checks
	 * for null first.
	 */
	MediaPlayer mediaPlayer;
	SeekBar seekBar;
	View controlsLayout;
	private SurfaceView surfaceView;
	private String videoPath;
	/** 视频总时长（毫秒） */
	int duration = 0;
	/** 当前播放位置（毫秒） */
	int currentProgress = 0;
	/**
	 * This flag is cleared whenever the player is released.
	 */
	boolean playing = false;

	Handler progressHandler = new VideoViewHandler(this);
	/**
	 * Message 0 on this handler is the pending hide of the controls.
	 */
	private Handler hideHandler = new HideControlsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview);
		videoPath = getIntent().getStringExtra("videoPath");
		controlsLayout = findViewById(R.id.ll_seekbar);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekListener());
		surfaceView = (SurfaceView) findViewById(R.id.sv);
		surfaceView.getHolder().addCallback(this);
		surfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the press shows the controls, and returning true consumes the whole
				// gesture.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					showControls();
				}
				return true;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release can run both here and in surfaceDestroyed, and nulling the field stops the
		// second call from touching a released player.
		playing = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.btn_play:
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				} else {
					mediaPlayer.start();
				}
			}
			showControls();
			break;
		default:
			break;
		}
	}

	private void showControls() {
		controlsLayout.setVisibility(View.VISIBLE);
		// Removing the pending hide first restarts the countdown instead of stacking hides, so the
		// controls stay up 3 s after the last touch.
		hideHandler.removeMessages(0);
		hideHandler.sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// With no path no player is made, so mediaPlayer stays null and the play button does
		// nothing.
		if (videoPath == null) {
			Toast.makeText(getApplicationContext(), "视频不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(holder);
			mediaPlayer.setDataSource(videoPath);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// currentProgress is 0 on first play and otherwise holds the last position the
					// user dragged to, so a rebuilt player resumes there.
					mp.seekTo(currentProgress);
					mp.start();
					new Thread(new ProgressRunnable(VideoViewActivity.this)).start();
					showControls();
				}
			});
			// prepareAsync returns at once, and playback begins in onPrepared.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			onError(e, "播放失败 " + videoPath);
			Toast.makeText(getApplicationContext(), "无法播放该视频", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The player draws on this surface's holder, so it is released with the surface and
		// rebuilt in the next surfaceCreated.
		playing = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private final class SeekListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			// Only user drags seek the player, and the position is kept for a rebuilt player.
			if (fromUser && mediaPlayer != null) {
				mediaPlayer.seekTo(progress);
				currentProgress = progress;
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			// The controls must not hide while the user drags, and the timer restarts when the
			// finger lifts.
			hideHandler.removeMessages(0);
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			showControls();
		}
	}

	@Override
	public void onError(Throwable throwable, Object message) {
		// This logs the line where the throwable arose. Frame 1 of a fresh stack names the method
		// that called onError.
		int lineNumber = throwable.getStackTrace()[0].getLineNumber();
		String method = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, method, message);
	}
}
