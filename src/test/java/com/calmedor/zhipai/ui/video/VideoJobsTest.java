package com.calmedor.zhipai.ui.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.TabHost;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.service.CheckVideoIsUploadService;
import com.calmedor.zhipai.util.PrefsUtil;
import com.calmedor.zhipai.ui.HomeTabhostActivity;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.ui.mine.Tab4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/** The video jobs of issue 12, from the Mine tab and the home grids, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoJobsTest.ShadowRecorderActivity.class, instrumentedPackages = "com.calmedor.zhipai.ui.video")
public class VideoJobsTest extends StandInTestBase {

	/** FFmpegRecorderActivity's static block loads the native checkneon library, which the host lacks. */
	@Implements(FFmpegRecorderActivity.class)
	public static class ShadowRecorderActivity extends ShadowActivity {
		@Implementation
		protected static void __staticInitializer__() {
		}
	}

	/** Logs in and opens the Mine tab as the home tab host holds it. */
	private Tab4Activity mineTab() {
		LoginActivity login = logIn();
		idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		HomeTabhostActivity home = follow(login, HomeTabhostActivity.class);
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		Intent intent = shadowOf(shadowOf(tabs).getSpecByTag("3")).getContentAsIntent();
		return Robolectric.buildActivity(Tab4Activity.class, intent).setup().get();
	}

	private Tab4Activity mine;

	/** The device is on Wi-Fi. */
	private void onWifi() {
		ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Mine → My videos → record: films a few preview frames and stops on the button. */
	private IssueVideoActivity recordAVideo() {
		ShadowStatFs.registerStats(context.getFilesDir(), 1000000, 500000, 500000); // 2 GB free
		mine = mineTab();
		click(mine, R.id.rl_video);
		MyVideosActivity myVideos = follow(mine, MyVideosActivity.class);
		click(myVideos, R.id.rl_record);
		FFmpegRecorderActivity recorder = follow(myVideos, FFmpegRecorderActivity.class);
		idleUntil(() -> recorder.cameraPreview != null);
		// the surface comes up as the window shows it
		SurfaceHolder holder = recorder.cameraPreview.getHolder();
		recorder.cameraPreview.surfaceCreated(holder);
		recorder.cameraPreview.surfaceChanged(holder, 0, recorder.previewWidth, recorder.previewHeight);
		click(recorder, R.id.iv_record);
		byte[] frame = new byte[recorder.previewWidth * recorder.previewHeight * 3 / 2];
		for (int i = 0; i < 5; i++) {
			frame[i] = (byte) (i + 1);
			shadowOf(recorder.camera).invokePreviewCallback(frame.clone());
		}
		click(recorder, R.id.iv_complete);
		shadowOf(recorder.camera).invokePreviewCallback(frame.clone());
		idleUntil(recorder::isFinishing);
		return follow(recorder, IssueVideoActivity.class);
	}

	/** Cover → take a photo: the camera app and the crop app answer as a device's would. */
	private void takeCover(IssueVideoActivity issue) throws Exception {
		click(issue, R.id.rl_cover);
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.rl_take_photo).performClick());
		for (String action : new String[] { MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP" }) {
			ShadowActivity.IntentForResult asked = shadowOf(issue).getNextStartedActivityForResult();
			assertEquals(action, asked.intent.getAction());
			Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			Bitmap picture = Bitmap.createBitmap(action.length() * 10, action.length() * 10, Bitmap.Config.ARGB_8888);
			try (FileOutputStream out = new FileOutputStream(output.getPath())) {
				picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(issue).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
		}
		idleUntil(() -> "上传成功".equals(lastToast()));
	}

	/** Starts the last service the app asked for, as the system would. */
	private void startService(Class<? extends Service> service) {
		List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
		for (int i = started.size() - 1; i >= 0; i--) {
			if (started.get(i).getComponent().getClassName().equals(service.getName())) {
				Robolectric.buildService(service, started.get(i)).create().startCommand(0, 1);
				return;
			}
		}
		throw new AssertionError(service.getSimpleName() + " was not started");
	}

	@Test
	public void recordingFromMyVideosSavesTheVideoAndItsCoverThenOpensIssue() throws Exception {
		IssueVideoActivity issue = recordAVideo();
		VideosBean video = VideosDBHelper.getByVideoId(issue.getIntent().getLongExtra("videoId", -1));
		assertEquals(0, video.getIsClickPublish()); // a draft until it is published
		assertEquals(video.getPicLocalPath(), issue.getIntent().getStringExtra("firstFrameImagePath"));
		byte[] cover = Files.readAllBytes(new File(video.getPicLocalPath()).toPath());
		assertEquals((byte) 0xFF, cover[0]); // the first frame as a JPEG
		assertEquals((byte) 0xD8, cover[1]);
		byte[] film = Files.readAllBytes(new File(issue.getIntent().getStringExtra("videoLocalPath")).toPath());
		assertEquals("ZPVR", new String(film, 0, 4, "US-ASCII")); // the encoder stand-in's container
		assertTrue(film.length > 4 * 640 * 480 * 3 / 2); // the four frames after the first
	}

	@Test
	public void publishingUploadsFileCoverAndRecordThenMyVideosListsItAsUploaded() throws Exception {
		onWifi();
		IssueVideoActivity issue = recordAVideo();
		type(issue, R.id.et_video_name, "我的自我介绍");
		takeCover(issue);
		VideosBean video = VideosDBHelper.getByVideoId((Long) PrefsUtil.getValue(context, "newVideoId", -1L));
		byte[] film = Files.readAllBytes(new File(video.getVideoLocalPath()).toPath());
		assertArrayEquals(Files.readAllBytes(new File(video.getPicLocalPath()).toPath()),
				server.uploadedFile(CM_ID, video.getPicName()));
		click(issue, R.id.rl_issue);
		startService(CheckVideoIsUploadService.class);
		idleUntil(issue::isFinishing);
		assertEquals("上传成功", lastToast());
		assertArrayEquals(film, server.uploadedFile(CM_ID, video.getVideoName()));
		click(mine, R.id.rl_video);
		MyVideosActivity myVideos = follow(mine, MyVideosActivity.class);
		idleUntil(() -> myVideos.uploadedVideos.stream().anyMatch(v -> v.getVideoId() == video.getVideoId()
				&& "我的自我介绍".equals(v.getVideoTitle())));
	}

	@Test
	public void publishingWithoutCoverOrTitleIsRefused() throws Exception {
		IssueVideoActivity issue = recordAVideo();
		type(issue, R.id.et_video_name, "没有封面");
		click(issue, R.id.rl_issue);
		assertEquals("视频封面未设置，将不会发布，是否继续退出？", shownMessage());
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_cancel).performClick();
		type(issue, R.id.et_video_name, "");
		takeCover(issue);
		click(issue, R.id.rl_issue);
		assertEquals("视频名字未设置，将不会发布，是否继续退出？", shownMessage());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
				.noneMatch(i -> i.getBooleanExtra("isOneVideo", false)));
	}

	private static String shownMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_message)).getText().toString();
	}
}
