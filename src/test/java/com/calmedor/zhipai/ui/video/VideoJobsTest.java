/*
 * Robolectric tests that drive the app's video screens end to end against a StandInServer held by
 * the base class: recording or importing a clip, choosing a cover, publishing, listing in My
 * videos, resending failed records, and the home and collection video pages. The helpers chain:
 * openRecorder reaches the recorder through the Mine tab and grants its permissions, recordAVideo
 * films frames into it and returns the issue screen, and readyToPublish adds Wi-Fi, a title and a
 * cover. openRecorder leaves the Mine tab in the mine field, which tests click again later to
 * reopen My videos, so they must call it, directly or through recordAVideo, first. Robolectric
 * only records the services the app starts, so startService runs them by hand. Two tests put relay
 * sockets between the app and the server to split or cut its answers.
 */
package com.calmedor.zhipai.ui.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.VideoCollectionBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.UploadVideosDBHelper;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.service.CheckVideoIsUploadService;
import com.calmedor.zhipai.service.ReUploadVideosInfoService;
import com.calmedor.zhipai.ui.home.CmPersonalDataActivity;
import com.calmedor.zhipai.ui.home.Tab1Activity;
import com.calmedor.zhipai.ui.job.CompanyInfoActivity;
import com.calmedor.zhipai.ui.mine.MyCollectionActivity;
import com.calmedor.zhipai.ui.mine.Tab4Activity;
import com.calmedor.zhipai.util.PrefsUtil;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import zhipai.server.StandInServer;

/** The video jobs, from the Mine tab and the home grids, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest extends StandInTestBase {

	/** Home tab → one of its video grids (tv_tab1 company videos, tv_tab2 people's) → the first cell's play button. */
	private Tab1Activity tapFirstHomeVideo(int tab, int grid) {
		// Clicking the tab id switches which grid is filled, and the cell is then taken from the
		// grid passed in, so tab and grid must belong together: tv_tab2 with gv2, tv_tab1 with
		// gv1.
		Tab1Activity homeTab = homeTab("0", Tab1Activity.class);
		click(homeTab, tab);
		tapHomeVideo(homeTab, grid, 0);
		return homeTab;
	}

	private static void tapHomeVideo(Tab1Activity homeTab, int grid, int cell) {
		GridView videos = (GridView) homeTab.findViewById(grid);
		// The grid fills from the server asynchronously; waiting until the adapter holds more than
		// cell items keeps getView from reading past the end, so cell 2 needs a count of at least
		// 3.
		idleUntil(() -> videos.getAdapter().getCount() > cell);
		// getView with a null convertView builds a fresh row bound to the same data, and
		// performClick returns true only when a click listener is set, so the assertion also fails
		// if the row's play button has no handler.
		assertTrue(videos.getAdapter().getView(cell, null, videos).findViewById(R.id.iv_play).performClick());
	}

	/**
	 * The Mine tab opened by openRecorder; later steps click it again to reopen My videos, so it
	 * stays null until openRecorder has run.
	 */
	private Tab4Activity mine;

	/** The device is on Wi-Fi. */
	private void onWifi() {
		// The shadow returns the NetworkInfo set here as the active network until another one
		// replaces it.
		ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Kept so a test can drive the recorder's later lifecycle, as the import test does when it
	 * destroys the recorder after closing it.
	 */
	private ActivityController<FFmpegRecorderActivity> recorderController;

	/** Mine → My videos → the record button: the recorder with the camera open. */
	private FFmpegRecorderActivity openRecorder() {
		// Registered before the recorder is built, so a StatFs on the files directory reports
		// these block counts from its first query.
		ShadowStatFs.registerStats(context.getFilesDir(), 1000000, 500000, 500000); // 2 GB free
		mine = homeTab("3", Tab4Activity.class);
		click(mine, R.id.rl_video);
		MyVideosActivity myVideos = follow(mine, MyVideosActivity.class);
		click(myVideos, R.id.rl_record);
		// The recorder is built from the intent My videos actually started, so any extras it set
		// reach the recorder unchanged.
		Intent intent = shadowOf(myVideos).getNextStartedActivity();
		assertEquals(FFmpegRecorderActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs the recorder through create, start, resume and visible; the permission
		// request read below is made during that.
		recorderController = Robolectric.buildActivity(FFmpegRecorderActivity.class, intent).setup();
		FFmpegRecorderActivity recorder = recorderController.get();
		// a first start: camera and microphone are asked for, and the camera waits for the answer
		ShadowActivity.PermissionsRequest asked = shadowOf(recorder).getLastRequestedPermission();
		assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
		// Gives queued work its turn, so the null check sees that no camera preview exists while
		// the answer is still outstanding.
		idleUntil(() -> true);
		assertNull(recorder.cameraPreview);
		// The grant is stored on the application's shadow as well as reported to the callback, so
		// permission checks made after the callback also see it granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
		int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
		recorder.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
		// The preview comes up only after the result callback, which is what this wait checks.
		idleUntil(() -> recorder.cameraPreview != null);
		return recorder;
	}

	/** Mine → My videos → record: films a few preview frames and stops on the button. */
	private IssueVideoActivity recordAVideo() {
		FFmpegRecorderActivity recorder = openRecorder();
		// the surface comes up as the window shows it
		SurfaceHolder holder = recorder.cameraPreview.getHolder();
		recorder.cameraPreview.surfaceCreated(holder);
		recorder.cameraPreview.surfaceChanged(holder, 0, recorder.previewWidth, recorder.previewHeight);
		click(recorder, R.id.iv_record);
		// One preview buffer at 1.5 bytes per pixel, the size of the camera's default YUV 4:2:0
		// preview format; a 640×480 preview, for example, takes 460800 bytes.
		byte[] frame = new byte[recorder.previewWidth * recorder.previewHeight * 3 / 2];
		for (int i = 0; i < 5; i++) {
			// Changing one byte per pass makes each frame differ from the last, and clone hands
			// each callback its own copy, so a later change never reaches a buffer already passed
			// on.
			frame[i] = (byte) (i + 1);
			shadowOf(recorder.camera).invokePreviewCallback(frame.clone());
		}
		click(recorder, R.id.iv_complete);
		// A sixth callback after the complete button; the recording test counts five video chunks
		// from these six callbacks.
		shadowOf(recorder.camera).invokePreviewCallback(frame.clone());
		// Waits for the recorder to finish before the issue screen it started is read.
		idleUntil(recorder::isFinishing);
		return follow(recorder, IssueVideoActivity.class);
	}

	/** Cover → a photo from the camera or the album, then cropped: those apps answer as a device's would. */
	private void chooseCover(IssueVideoActivity issue, boolean fromAlbum) throws Exception {
		click(issue, R.id.rl_cover);
		// The cover choice opens a dialog, and its option views live in the dialog's window, not
		// in the activity's.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		int option = fromAlbum ? R.id.rl_local_photo : R.id.rl_take_photo;
		assertTrue(ShadowDialog.getLatestDialog().getWindow().findViewById(option).performClick());
		if (fromAlbum) {
			ShadowActivity.IntentForResult album = shadowOf(issue).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
			// The album answers with a file Uri, so the picture has to exist at that path before
			// the result is delivered.
			File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
			photo.getParentFile().mkdirs();
			writePicture(photo.getPath(), 200);
			shadowOf(issue).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		} else {
			ShadowActivity.IntentForResult camera = shadowOf(issue).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			// The camera path writes where the app's EXTRA_OUTPUT Uri points and returns an empty
			// result, as a camera app does when given an output location.
			writePicture(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 300);
			shadowOf(issue).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		}
		// Either source leads on to a crop request, and the cropped picture is written to the
		// crop's own EXTRA_OUTPUT before its result is delivered.
		ShadowActivity.IntentForResult crop = shadowOf(issue).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		writePicture(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 100);
		shadowOf(issue).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		// The cover is uploaded as soon as the crop returns; waiting for this toast means the
		// server already holds the cover, which the publishing test checks before it presses
		// publish.
		idleUntil(() -> "上传成功".equals(lastToast()));
	}

	private static void writePicture(String path, int size) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// A blank square bitmap compressed at quality 90 gives a real JPEG file; only the size
			// differs between callers: 300 for the camera, 200 for the album, 100 for the crop.
			Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** On Wi-Fi, records a video and gives it a title and a cover: the issue screen ready to publish. */
	private IssueVideoActivity readyToPublish(String title) throws Exception {
		onWifi();
		IssueVideoActivity issue = recordAVideo();
		type(issue, R.id.et_video_name, title);
		chooseCover(issue, false);
		return issue;
	}

	/** Starts the last service the app asked for, as the system would. */
	private void startService(Class<? extends Service> service) {
		// Robolectric records service starts without running them, so the intent is looked up
		// among those recorded.
		List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
		// Searching from the end picks the most recent start, whose extras are the ones the app
		// sent last.
		for (int i = started.size() - 1; i >= 0; i--) {
			if (started.get(i).getComponent().getClassName().equals(service.getName())) {
				// Each call builds a fresh service instance; startCommand gets flags 0 and start
				// id 1.
				Robolectric.buildService(service, started.get(i)).create().startCommand(0, 1);
				return;
			}
		}
		// Reached only when no recorded intent names the class.
		throw new AssertionError(service.getSimpleName() + " was not started");
	}

	@Test
	public void recordingFromMyVideosSavesTheVideoAndItsCoverThenOpensIssue() throws Exception {
		IssueVideoActivity issue = recordAVideo();
		// The issue screen is told which database row it edits through the videoId extra.
		VideosBean video = VideosDBHelper.getByVideoId(issue.getIntent().getLongExtra("videoId", -1));
		assertEquals(0, video.getIsClickPublish()); // a draft until it is published
		assertEquals(video.getPicLocalPath(), issue.getIntent().getStringExtra("firstFrameImagePath"));
		// 0xFF 0xD8 is the JPEG start-of-image marker, so the saved cover is checked by its first
		// two bytes only.
		byte[] cover = Files.readAllBytes(new File(video.getPicLocalPath()).toPath());
		assertEquals((byte) 0xFF, cover[0]); // the first frame as a JPEG
		assertEquals((byte) 0xD8, cover[1]);
		byte[] film = Files.readAllBytes(new File(issue.getIntent().getStringExtra("videoLocalPath")).toPath());
		int[] chunks = chunks(film);
		assertEquals(5, chunks[0]); // each preview frame after the first, written one callback late
		assertTrue(chunks[1] > 0); // the microphone's
	}

	/** Video and audio chunks in the javacv stand-in's container (see FFmpegFrameRecorder there). */
	private static int[] chunks(byte[] film) throws Exception {
		// The container opens with a 4-byte magic, an int, a UTF string and a fixed block of 4 + 4
		// + 8 + 24 = 40 bytes, all skipped unread.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(film));
		byte[] magic = new byte[4];
		in.readFully(magic);
		assertEquals("ZPVR", new String(magic, "US-ASCII"));
		in.readInt();
		in.readUTF();
		in.skipBytes(4 + 4 + 8 + 4 * 6);
		int[] counts = new int[2];
		// Each chunk is a kind byte, a long, 12 more header bytes for 'V' or 8 for any other kind,
		// then an int length and that many payload bytes; 'E' ends the list, and a file cut short
		// makes readLong or readInt throw EOFException instead of looping.
		for (int kind = in.read(); kind != 'E'; kind = in.read()) {
			in.readLong();
			in.skipBytes(kind == 'V' ? 12 : 8);
			in.skipBytes(in.readInt());
			// Any kind other than 'V' is counted in the second slot, the audio count.
			counts[kind == 'V' ? 0 : 1]++;
		}
		return counts;
	}

	@Test
	public void importingFromTheGalleryCopiesTheFileInAsADraftWithItsCoverThatOpensIssue() throws Exception {
		FFmpegRecorderActivity recorder = openRecorder();
		// the gallery's clip (the recorder names the copy from the first '.' in the path on)
		File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/clip.mp4");
		clip.getParentFile().mkdirs();
		Files.write(clip.toPath(), "a clip from the gallery".getBytes("UTF-8"));
		// Robolectric's retriever returns frames only for registered paths; this frame at time 0
		// is the one the imported clip's cover can be drawn from.
		ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)); // the device's decoder
		click(recorder, R.id.ll_lead_btn);
		ShadowActivity.IntentForResult chooser = shadowOf(recorder).getNextStartedActivityForResult();
		// The recorder wraps its GET_CONTENT request in a chooser, so the inner intent is read
		// from EXTRA_INTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadowOf(recorder).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
		// The database row exists as soon as the result is delivered, and the recorder's videoBean
		// holds its id.
		VideosBean imported = VideosDBHelper.getByVideoId(recorder.videoBean.getVideoId());
		assertTrue(imported.getVideoLocalPath().endsWith("/" + imported.getVideoId() + ".mp4"));
		assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(imported.getVideoLocalPath()).toPath()));
		click(recorder, R.id.rl_close); // nothing recorded: the recorder closes, and its microphone with it
		assertTrue(recorder.isFinishing());
		// The controller drives the recorder on to onDestroy; the cover file is read only after
		// that.
		recorderController.destroy();
		byte[] cover = Files.readAllBytes(new File(imported.getPicLocalPath()).toPath());
		assertEquals((byte) 0xFF, cover[0]); // the first frame as a JPEG
		assertEquals((byte) 0xD8, cover[1]);
		click(mine, R.id.rl_video);
		MyVideosActivity myVideos = follow(mine, MyVideosActivity.class);
		// My videos loads its lists asynchronously, so the draft is found by id rather than by
		// position.
		idleUntil(() -> myVideos.draftVideos.stream().anyMatch(v -> v.getVideoId() == imported.getVideoId()));
		int draft = myVideos.draftVideos.indexOf(myVideos.draftVideos.stream().filter(v -> v.getVideoId() == imported.getVideoId()).findFirst().get());
		// A fresh row from the adapter, built with no parent, shows the stored cover as its
		// thumbnail drawable.
		View row = myVideos.draftAdapter.getView(draft, null, null);
		assertNotNull(((ImageView) row.findViewById(R.id.iv_video_thumbnails)).getDrawable()); // the cover
		assertTrue(row.findViewById(R.id.tv_edit).performClick());
		IssueVideoActivity edit = follow(myVideos, IssueVideoActivity.class);
		// The editor gets the copied file's path, not the gallery original's.
		assertEquals(imported.getVideoLocalPath(), edit.getIntent().getStringExtra("videoLocalPath"));
	}

	@Test
	public void myVideosListsTheUploadedFromTheStandInAndTheDraftsAndOpensThem() {
		// Recording leaves a draft and sets mine, which the click below needs.
		IssueVideoActivity issue = recordAVideo();
		long draftId = issue.getIntent().getLongExtra("videoId", -1);
		click(mine, R.id.rl_video);
		MyVideosActivity myVideos = follow(mine, MyVideosActivity.class);
		// Both lists must be filled: 1001 is an uploaded video from the StandInServer's data, and
		// draftId is the row just recorded.
		idleUntil(() -> myVideos.uploadedVideos.stream().anyMatch(v -> v.getVideoId() == 1001)
				&& myVideos.draftVideos.stream().anyMatch(v -> v.getVideoId() == draftId));
		// Index 0 is used for both the list and the adapter row, so the video opened is the first
		// uploaded one.
		VideosBean uploaded = myVideos.uploadedVideos.get(0);
		assertTrue(myVideos.uploadedAdapter.getView(0, null, null).findViewById(R.id.iv_play).performClick());
		VideoDetailActivity detail = follow(myVideos, VideoDetailActivity.class);
		// The detail screen loads its entity after it starts; the wait ends when that entity has
		// the tapped video's id.
		idleUntil(() -> detail.videosEntity != null && detail.videosEntity.getVideoId() == uploaded.getVideoId());
		int draft = myVideos.draftVideos.indexOf(myVideos.draftVideos.stream().filter(v -> v.getVideoId() == draftId).findFirst().get());
		assertTrue(myVideos.draftAdapter.getView(draft, null, null).findViewById(R.id.tv_edit).performClick());
		IssueVideoActivity edit = follow(myVideos, IssueVideoActivity.class);
		// The draft's edit button opens the issue screen in edit mode with the draft's own id.
		assertEquals("edit", edit.getIntent().getStringExtra("mode"));
		assertEquals(draftId, edit.getIntent().getLongExtra("videoId", -1));
	}

	@Test
	public void publishingUploadsFileCoverAndRecordThenMyVideosListsItAsUploaded() throws Exception {
		onWifi();
		IssueVideoActivity issue = recordAVideo();
		type(issue, R.id.et_video_name, "我的自我介绍");
		// Each of these rows toggles a flag; the final listing expects all three flags, with
		// publishing, to read 2.
		click(issue, R.id.rl_default_video); // on: the default video of the resume
		click(issue, R.id.rl_bind_resume); // on: bound to the resume
		chooseCover(issue, false);
		// The recorded video's id is also kept in preferences under newVideoId; -1L is the
		// fallback when the key is absent.
		VideosBean video = VideosDBHelper.getByVideoId((Long) PrefsUtil.getValue(context, "newVideoId", -1L));
		byte[] film = Files.readAllBytes(new File(video.getVideoLocalPath()).toPath());
		// Before publishing only the cover is on the server; the film is compared after the upload
		// service has run.
		assertArrayEquals(Files.readAllBytes(new File(video.getPicLocalPath()).toPath()),
				server.uploadedFile(CM_ID, video.getPicName()));
		click(issue, R.id.rl_issue);
		// back while it is published asks first, and the screen stays
		issue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		issue.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(issue.isFinishing());
		assertEquals("继续返回则为您在后台自动上传",
				((TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_update_note)).getText().toString());
		// Cancel keeps the screen open; the upload itself goes on only once its service is run by
		// hand.
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_cancel).performClick();
		startService(CheckVideoIsUploadService.class);
		idleUntil(issue::isFinishing);
		assertEquals("上传成功", lastToast());
		assertArrayEquals(film, server.uploadedFile(CM_ID, video.getVideoName()));
		click(mine, R.id.rl_video);
		MyVideosActivity myVideos = follow(mine, MyVideosActivity.class);
		// The wait ends only when one listed entry matches the id, the title and all three flags
		// together.
		idleUntil(() -> myVideos.uploadedVideos.stream().anyMatch(v -> v.getVideoId() == video.getVideoId()
				&& "我的自我介绍".equals(v.getVideoTitle()) && v.getIfPublish() == 2 && v.getIfDefaultVideo() == 2
				&& v.getIfBindingResume() == 2));
	}

	@Test
	public void anUploadAnswerThatTheNetworkDeliversInPiecesStillCountsAsAccepted() throws Exception {
		// The upload relay below splits every answer into its first 10 bytes and the rest 50 ms
		// later; the app must still count the upload as accepted.
		IssueVideoActivity issue = readyToPublish("分段应答");
		VideosBean video = VideosDBHelper.getByVideoId((Long) PrefsUtil.getValue(context, "newVideoId", -1L));
		byte[] film = Files.readAllBytes(new File(video.getVideoLocalPath()).toPath());
		// Port 0 lets the system pick a free loopback port for the HTTP relay, and the upload
		// relay takes the next one, as the server's upload port is httpPort + 1.
		try (ServerSocket http = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
				ServerSocket upload = new ServerSocket(http.getLocalPort() + 1, 50, InetAddress.getLoopbackAddress())) {
			relay(http, server.httpPort(), false, Integer.MAX_VALUE);
			relay(upload, server.httpPort() + 1, true, Integer.MAX_VALUE);
			// From here on the app's requests go to the relays instead of straight to the server.
			PrefsUtil.putValue(context, "serverAddress", "http://127.0.0.1:" + http.getLocalPort());
			click(issue, R.id.rl_issue);
			startService(CheckVideoIsUploadService.class);
			idleUntil(issue::isFinishing);
			assertEquals("上传成功", lastToast());
			// The file on the server must match the recording byte for byte, so splitting the
			// answers lost nothing.
			assertArrayEquals(film, server.uploadedFile(CM_ID, video.getVideoName()));
		}
	}

	@Test
	public void aFileThatTheServerNeverConfirmsIsReportedAsFailed() throws Exception {
		IssueVideoActivity issue = readyToPublish("没有确认");
		try (ServerSocket http = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
				ServerSocket upload = new ServerSocket(http.getLocalPort() + 1, 50, InetAddress.getLoopbackAddress())) {
			relay(http, server.httpPort(), false, Integer.MAX_VALUE);
			// Only the server-to-app direction is cut; requests still pass in full, and the app
			// must report the upload as failed.
			relay(upload, server.httpPort() + 1, false, 69); // the answer to the file's head, not the one to the file
			PrefsUtil.putValue(context, "serverAddress", "http://127.0.0.1:" + http.getLocalPort());
			click(issue, R.id.rl_issue);
			startService(CheckVideoIsUploadService.class);
			idleUntil(issue::isFinishing);
			assertEquals("视频上传失败，将在后台继续为您上传", lastToast());
		}
	}

	/**
	 * Passes each connection on to the stand-in's port; with inPieces, each answer comes back in
	 * two parts a moment apart, as a network may deliver it. Of the answers only the first
	 * answerBytes bytes come back.
	 */
	private static void relay(ServerSocket from, int port, boolean inPieces, int answerBytes) {
		// One daemon thread accepts connections until the test's try-with-resources closes the
		// ServerSocket, which makes accept throw and ends the loop.
		Thread accepting = new Thread(() -> {
			try {
				while (true) {
					Socket app = from.accept();
					// Each app connection gets its own connection to the server, so requests on
					// separate connections are never mixed.
					Socket standIn = new Socket(InetAddress.getLoopbackAddress(), port);
					// No-delay on the app's side sends each write at once, so the two pieces of a
					// split answer leave as separate segments instead of being merged.
					app.setTcpNoDelay(true);
					// Two threads per connection, one per direction; only the server-to-app
					// direction is split or cut.
					pass(app, standIn, false, Integer.MAX_VALUE);
					pass(standIn, app, inPieces, answerBytes);
				}
			} catch (IOException closed) {
				// the test is done with the relay
			}
		});
		// A daemon thread never keeps the JVM alive if a relay outlives its test.
		accepting.setDaemon(true);
		accepting.start();
	}

	private static void pass(Socket from, Socket to, boolean inPieces, int limit) {
		Thread passing = new Thread(() -> {
			byte[] buffer = new byte[8192];
			try {
				// left counts the bytes still allowed and drops by the clamped n, so it never goes
				// below zero; with limit 69 and a first read of 100 bytes, n becomes 69 and left
				// 0, and later reads are drained but pass nothing until the source ends.
				for (int n, left = limit; (n = from.getInputStream().read(buffer)) != -1; left -= n) {
					n = Math.min(n, left); // past the limit nothing more is passed on
					// A 200-byte read goes out as 10 bytes, a 50 ms pause, then the other 190;
					// reads of 10 bytes or fewer are not split.
					int first = inPieces ? Math.min(10, n) : n;
					to.getOutputStream().write(buffer, 0, first);
					// Flushing the first piece before the pause lets it leave on its own.
					to.getOutputStream().flush();
					if (first < n) {
						Thread.sleep(50);
						to.getOutputStream().write(buffer, first, n - first);
					}
				}
				// Half-closing tells the receiver this direction has ended, while the other
				// direction may still be running.
				to.shutdownOutput();
			} catch (IOException | InterruptedException closed) {
				// one side has gone
			}
		});
		passing.setDaemon(true);
		passing.start();
	}

	@Test
	public void publishingWithoutCoverOrTitleIsRefused() throws Exception {
		IssueVideoActivity issue = recordAVideo();
		type(issue, R.id.et_video_name, "没有封面");
		click(issue, R.id.rl_issue);
		// Publishing with no cover shows a confirmation instead of starting the upload.
		assertEquals("视频封面未设置，将不会发布，是否继续退出？", shownMessage());
		// Cancel keeps the screen, so the title can be cleared and a cover added.
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_cancel).performClick();
		type(issue, R.id.et_video_name, "");
		// The album path is used here; the other tests take the cover from the camera.
		chooseCover(issue, true);
		click(issue, R.id.rl_issue);
		// With a cover but an empty title, the title check answers instead.
		assertEquals("视频名字未设置，将不会发布，是否继续退出？", shownMessage());
		// No service intent carrying isOneVideo as true was started by either attempt.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
				.noneMatch(i -> i.getBooleanExtra("isOneVideo", false)));
	}

	@Test
	public void aVideoWhoseRecordFailedStaysNotUploadedAndIsSentAgain() throws Exception {
		IssueVideoActivity issue = readyToPublish("断网重传");
		VideosBean video = VideosDBHelper.getByVideoId((Long) PrefsUtil.getValue(context, "newVideoId", -1L));
		long length = new File(video.getVideoLocalPath()).length();
		click(issue, R.id.rl_issue);
		startService(CheckVideoIsUploadService.class);
		// The wait ends once the server holds the whole file, compared by length with the local
		// recording.
		idleUntil(() -> server.uploadedFile(CM_ID, video.getVideoName()) != null
				&& server.uploadedFile(CM_ID, video.getVideoName()).length == length);
		// The port is kept so the server can come back at the same address the app already uses.
		int port = server.httpPort();
		server.stop(); // the back end drops off the network before the record follows the file
		// 3 s plus 15 s of retries makes 18 s, inside the 30 s deadline.
		long end = System.currentTimeMillis() + 30000; // 3 s after the file, then five retries 1 + 2 + 3 + 4 + 5 s apart
		// Polled in real time with sleeps, not only by idling, since the retries are spread over
		// seconds; the test fails once 30 s pass with no failure toast.
		while (!"视频信息未上传成功，将会在后台继续上传".equals(lastToast())) {
			assertTrue("no failure shown", System.currentTimeMillis() < end);
			idleUntil(() -> true);
			Thread.sleep(100);
		}
		// server is reassigned, so later steps talk to the new instance.
		server = StandInServer.start(port);
		click(mine, R.id.rl_video);
		MyVideosActivity myVideos = follow(mine, MyVideosActivity.class);
		// The video whose record failed is listed among the not uploaded ones.
		idleUntil(() -> myVideos.unuploadedVideos.stream().anyMatch(v -> v.getVideoId() == video.getVideoId()));
		// The app started the resend service, or the lookup would throw; it is run by hand now
		// that the server is back.
		startService(ReUploadVideosInfoService.class);
		// The pending records for this CM_ID are gone once the resend has delivered them.
		idleUntil(() -> UploadVideosDBHelper.isEmptyForCmId(CM_ID));
		click(mine, R.id.rl_video);
		// A fresh My videos screen is opened to read the lists after the resend.
		MyVideosActivity again = follow(mine, MyVideosActivity.class);
		idleUntil(() -> again.uploadedVideos.stream().anyMatch(v -> v.getVideoId() == video.getVideoId()
				&& "断网重传".equals(v.getVideoTitle())));
	}

	@Test
	public void aHomeVideoPlaysTakesLikesAndCollectIsSharedAndOpensItsOwner() {
		Tab1Activity homeTab = tapFirstHomeVideo(R.id.tv_tab2, R.id.gv2);
		VideoDetailActivity detail = follow(homeTab, VideoDetailActivity.class);
		idleUntil(() -> detail.videosEntity != null && !detail.videos.isEmpty()); // the video and its owner's others
		// The introduction text shows the video's title.
		assertEquals(detail.videosEntity.getVideoTitle(), ((TextView) detail.findViewById(R.id.tv_introduce)).getText().toString());
		click(detail, R.id.iv_play);
		// Playback is checked at once here, while the company test below waits for it.
		assertTrue(((VideoView) detail.findViewById(R.id.surface_view)).isPlaying());
		// Counters are read before any click; each click must show its counter one higher, so a
		// social count of 4 must read "5".
		int[] likes = { detail.socialCount, detail.lookCount, detail.skillCount };
		int[] rows = { R.id.ll_social, R.id.ll_face, R.id.ll_skill };
		int[] counts = { R.id.tv_social, R.id.tv_face, R.id.tv_skill };
		for (int i = 0; i < 3; i++) {
			click(detail, rows[i]);
			TextView count = (TextView) detail.findViewById(counts[i]);
			// expected is a fresh, effectively final local each pass, so the lambda can capture
			// it.
			String expected = String.valueOf(likes[i] + 1);
			idleUntil(() -> expected.equals(count.getText().toString()));
		}
		click(detail, R.id.iv_collect);
		// showedToast looks through every toast shown so far, not just the last one.
		idleUntil(() -> ShadowToast.showedToast("收藏成功"));
		click(detail, R.id.iv_share);
		// The last share the social service recorded links to the video by a videoId parameter.
		assertTrue(((BaseShareContent) UMSocialService.getLastShare().get(0)).getTargetUrl().contains("videoId="));
		click(detail, R.id.ll_person_data);
		CmPersonalDataActivity owner = follow(detail, CmPersonalDataActivity.class);
		TextView ownerName = (TextView) owner.findViewById(R.id.tv_real_name);
		// The owner screen loads the name itself; it must match the name carried by the video.
		idleUntil(() -> detail.videosEntity.getCmName().equals(ownerName.getText().toString()));
	}

	@Test
	public void aHomeCompanyVideoPlaysTakesLikesAndCollectIsSharedAndOpensTheCompany() {
		// Wi-Fi is set before the company detail opens; its player is awaited below rather than
		// checked at once.
		onWifi();
		Tab1Activity homeTab = tapFirstHomeVideo(R.id.tv_tab1, R.id.gv1);
		VideoDetailForCompanyActivity detail = follow(homeTab, VideoDetailForCompanyActivity.class);
		idleUntil(() -> detail.companyInfo != null && !detail.videos.isEmpty()); // the video and the company's others
		assertEquals(detail.companyInfo.getCompanyName(), ((TextView) detail.findViewById(R.id.tv_cm_name)).getText().toString());
		click(detail, R.id.iv_play);
		VideoView player = (VideoView) detail.findViewById(R.id.surface_view);
		idleUntil(player::isPlaying);
		// Company videos have two counters, social and skill, with no face row.
		int[] likes = { detail.socialCount, detail.skillCount };
		int[] rows = { R.id.ll_social, R.id.ll_skill };
		int[] counts = { R.id.tv_social, R.id.tv_skill };
		for (int i = 0; i < 2; i++) {
			click(detail, rows[i]);
			TextView count = (TextView) detail.findViewById(counts[i]);
			String expected = String.valueOf(likes[i] + 1);
			idleUntil(() -> expected.equals(count.getText().toString()));
		}
		click(detail, R.id.iv_collect);
		idleUntil(() -> ShadowToast.showedToast("收藏成功"));
		click(detail, R.id.iv_share);
		assertTrue(((BaseShareContent) UMSocialService.getLastShare().get(0)).getTargetUrl().contains("videoId="));
		click(detail, R.id.ll_person_data);
		CompanyInfoActivity company = follow(detail, CompanyInfoActivity.class);
		// The company screen gets the company's id as an extra; -1 means none was passed.
		assertEquals(detail.companyInfo.getCompanyId(), company.getIntent().getLongExtra("companyId", -1));
	}

	@Test
	public void theVideoCollectionPagesThroughTheCollectedVideosOpensOneAndDeletesOne() {
		Tab1Activity homeTab = homeTab("0", Tab1Activity.class);
		click(homeTab, R.id.tv_tab1);
		for (int cell = 0; cell < 3; cell++) { // three company videos join the one collected before
			tapHomeVideo(homeTab, R.id.gv1, cell);
			VideoDetailForCompanyActivity detail = follow(homeTab, VideoDetailForCompanyActivity.class);
			idleUntil(() -> detail.companyInfo != null);
			// Resetting the toast list before each collect makes the wait below match this click's
			// toast, not one from an earlier pass.
			ShadowToast.reset();
			click(detail, R.id.iv_collect);
			idleUntil(() -> ShadowToast.showedToast("收藏成功"));
		}
		Tab4Activity mineTab = homeTab("3", Tab4Activity.class);
		click(mineTab, R.id.rl_my_collection);
		MyCollectionActivity collections = follow(mineTab, MyCollectionActivity.class);
		click(collections, R.id.rl_video_collection);
		VideoCollectionActivity collection = follow(collections, VideoCollectionActivity.class);
		GridView grid = (GridView) collection.findViewById(R.id.gv1);
		// Four collected videos show as three at first and as four only after the grid is scrolled
		// to its bottom.
		idleUntil(() -> grid.getAdapter().getCount() == 3); // a page
		scrollToBottom(grid); // the next page follows
		idleUntil(() -> grid.getAdapter().getCount() == 4);

		VideoCollectionBean first = (VideoCollectionBean) grid.getAdapter().getItem(0);
		// Opening the first item must lead to a detail screen for that same video id.
		assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_play).performClick());
		VideoDetailActivity detail = follow(collection, VideoDetailActivity.class);
		idleUntil(() -> detail.videosEntity != null && detail.videosEntity.getVideoId() == first.getVideoId());

		// Delete is taken from a fresh row for position 0, so it removes the first collected
		// video.
		assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.rl_delete).performClick());
		idleUntil(() -> grid.getAdapter().getCount() == 3);
		// The toast text doubles as the failure message, so a wrong toast shows what it said.
		assertTrue(lastToast(), lastToast().contains("成功"));
		// None of the three videos left may have the deleted video's id.
		for (int i = 0; i < 3; i++) {
			assertTrue(((VideoCollectionBean) grid.getAdapter().getItem(i)).getVideoId() != first.getVideoId());
		}
	}

	/**
	 * Text of the latest dialog's message view, read by the test that checks publishing is
	 * refused.
	 */
	private static String shownMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_message)).getText().toString();
	}
}
