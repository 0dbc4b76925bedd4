/*
 * Runs the video contest screens reached from the home tab's contest rows under Robolectric, in
 * touch mode. openContest clicks the row for a contest type on tab "0" and waits until the contest
 * home holds hot players and hot videos. openRanking and swipeToTheEnd build on it, reaching the
 * ranking screen and paging lists by dispatching finger-like touch events. Tests post extra
 * contest videos to the server object before opening a screen. They then check the lists, the
 * player and video pages, likes, search, sharing through the Umeng service object, and the
 * recorder's detour through the portrait-and-name screen.
 */
package com.calmedor.zhipai.ui.profilevideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.ui.home.Tab1Activity;
import com.calmedor.zhipai.ui.video.FFmpegRecorderActivity;
import com.calmedor.zhipai.ui.video.MyVideosActivity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The video contest jobs: the Gbw screens from the home tab's contest rows, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContestJobsTest extends StandInTestBase {

	/** A phone's screen is worked by touch (lists keep no selection while scrolled by a finger). */
	@Before
	public void touchScreen() {
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
	}

	/** Logs in, opens the home tab as the tab host holds it and taps the contest row of the given type. */
	private GbwActivity openContest(int type) {
		Tab1Activity tab1 = homeTab("0", Tab1Activity.class);
		ListView rows = (ListView) tab1.findViewById(R.id.lv0);
		int row = type - 1; // row 1: ballroom (2), row 2: youth (3)
		// getChildAt needs the row laid out on screen; the index serves as both position and id of
		// the item click.
		assertTrue(rows.performItemClick(rows.getChildAt(row), row, row));
		GbwActivity contest = follow(tab1, GbwActivity.class);
		// Both lists must be non-empty before the contest is returned, so callers can read them at
		// once.
		idleUntil(() -> !contest.hotPlayers.isEmpty() && !contest.hotVideos.isEmpty());
		return contest;
	}

	@Test
	public void contestHomeShowsHotPlayersHotVideosPagedOnScrollingBannerAndOpensMyVideosAndTheRecorder() {
		// Posts eight more contest videos with likes 1 to 8, so the hot lists run past one page.
		for (int likes = 1; likes <= 8; likes++) {
			server.postContestVideo(1005, "新选手" + likes, "新舞" + likes, likes);
		}
		GbwActivity contest = openContest(2);
		assertEquals(2, contest.type);
		// The players list is expected to hold all eleven entries, while the videos stop at a
		// first page of ten; the eleventh video comes only after the swipe below.
		idleUntil(() -> contest.hotPlayers.size() == 11 && contest.hotVideos.size() == 10);
		assertEquals("李小拍", contest.hotPlayers.get(0).getTrueName());
		assertEquals(30, contest.hotPlayers.get(0).getCustomerHotHigh());
		assertEquals(100001, contest.hotPlayers.get(2).getCmId());
		// The strip hlv is searched for the child whose rank reads 2, wherever it sits in the
		// strip.
		assertTrue(childWithText((ViewGroup) contest.findViewById(R.id.hlv), R.id.tv_rank, "2").performClick());
		assertEquals("2", text(follow(contest, GbwPersonalDataActivity.class), R.id.tv_rank)); // the strip's second player
		assertEquals(1005, contest.hotVideos.get(0).getVideoId());
		assertEquals(1003, contest.hotVideos.get(2).getVideoId());
		// Swiping the grid to its end loads the next page, which brings the least-liked new video
		// as the eleventh.
		swipeToTheEnd((AbsListView) contest.findViewById(R.id.gv));
		idleUntil(() -> contest.hotVideos.size() == 11);
		assertEquals("新舞1", contest.hotVideos.get(10).getVideoTitle());
		assertEquals(1, contest.guideViewPager.getAdapter().getCount());

		click(contest, R.id.rl_video);
		// getNextStartedActivity hands back started intents in order, and each must carry contest
		// type 2.
		Intent mine = shadowOf(contest).getNextStartedActivity();
		assertEquals(MyVideosActivity.class.getName(), mine.getComponent().getClassName());
		assertEquals(2, mine.getIntExtra("type", 0));
		click(contest, R.id.iv_faster_record);
		Intent record = shadowOf(contest).getNextStartedActivity();
		assertEquals(FFmpegRecorderActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(2, record.getIntExtra("type", 0));
	}

	/** The contest home's "hot players" entry: the ranking screen, once its first page is shown. */
	private GbwHotPlayerActivity openRanking(GbwActivity contest) {
		assertTrue(contest.findViewById(R.id.rl_hot_player).performClick());
		GbwHotPlayerActivity ranking = follow(contest, GbwHotPlayerActivity.class);
		// Waits for three top players and for the first name view to show the first of them, so
		// the top block has been filled from the data.
		idleUntil(() -> ranking.topPlayers.size() == 3
				&& ranking.topPlayers.get(0).getNickName().equals(text(ranking, R.id.tv_name_first)));
		return ranking;
	}

	@Test
	public void rankingShowsTheTopThreeAndTheRestInOrderOfPopularity() {
		// Two new players with likes 1 and 2 fall below the three seeded top players. They form
		// the rest list, ranked 4 and 5 with the higher likes first.
		for (int likes = 1; likes <= 2; likes++) {
			server.postContestVideo(1006, "新选手" + likes, "新舞" + likes, likes);
		}
		GbwHotPlayerActivity ranking = openRanking(openContest(2));
		// The top block shows nicknames, while the contest home listed true names.
		assertEquals("小拍", text(ranking, R.id.tv_name_first));
		assertEquals("30", text(ranking, R.id.tv_plays_first));
		assertEquals("小影", text(ranking, R.id.tv_name_second));
		assertEquals("18", text(ranking, R.id.tv_plays_second));
		assertEquals("小智", text(ranking, R.id.tv_name_third));
		assertEquals("12", text(ranking, R.id.tv_plays_third));
		idleUntil(() -> ranking.players.size() == 2);
		ListView rest = (ListView) ranking.findViewById(R.id.lv_gbw_player);
		assertEquals("新选手2", text(rest.getChildAt(0), R.id.tv_player_name));
		assertEquals("4", text(rest.getChildAt(0), R.id.tv_rank));
		assertEquals("2人气", text(rest.getChildAt(0), R.id.tv_plays));
		assertEquals("新选手1", text(rest.getChildAt(1), R.id.tv_player_name));
		assertEquals("5", text(rest.getChildAt(1), R.id.tv_rank));
	}

	@Test
	@Config(qualifiers = "+h470dp") // a short phone, where the first page runs past the screen and a drag reaches its end
	public void rankingListsEveryPlayerOnceWithRanksRunningOnPastTheFirstPage() {
		// Twelve new players: the first page is expected to show seven of them, and the drag must
		// load the other five.
		for (int likes = 1; likes <= 12; likes++) {
			server.postContestVideo(1006, "新选手" + likes, "新舞" + likes, likes);
		}
		GbwHotPlayerActivity ranking = openRanking(openContest(2));
		idleUntil(() -> ranking.players.size() == 7);
		View page = ranking.findViewById(R.id.scv_guide); // a finger drags the page up to its end
		// One down, ten moves of 300 pixels each and an up at -2700 make one long upward drag of
		// the scroll view, from y 300 to y -2700.
		long time = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int step = 1; step <= 10; step++) {
			page.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 100, MotionEvent.ACTION_MOVE, 100, 300 - step * 300, 0));
		}
		page.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, 100, -2700, 0));
		idleUntil(() -> ranking.players.size() == 12);
		ListView rest = (ListView) ranking.findViewById(R.id.lv_gbw_player);
		// Row 11 is the twelfth and least-liked new player. Its rank of 15 counts on past the
		// first page: three top players plus twelve.
		assertEquals("新选手1", text(row(rest, 11), R.id.tv_player_name));
		assertEquals("15", text(row(rest, 11), R.id.tv_rank));
	}

	@Test
	public void playerPageShowsThePlayerAndTheirContestVideos() {
		GbwHotPlayerActivity ranking = openRanking(openContest(2));
		click(ranking, R.id.rl_first);
		GbwPersonalDataActivity player = follow(ranking, GbwPersonalDataActivity.class);
		assertEquals("李小拍", text(player, R.id.tv_name));
		assertEquals("1", text(player, R.id.tv_rank));
		assertEquals("30人气", text(player, R.id.tv_plays));
		// The player's contest videos arrive in a separate request after the page has shown the
		// player's details.
		idleUntil(() -> player.videos.size() == 1);
		ListView list = (ListView) player.findViewById(R.id.lv_video);
		assertEquals("好声音：街头弹唱", text(list.getChildAt(0), R.id.tv_video_name));
		assertTrue(list.getChildAt(0).findViewById(R.id.iv_play).performClick());
		GbwVideoDetailActivity detail = follow(player, GbwVideoDetailActivity.class);
		assertEquals("好声音：街头弹唱", text(detail, R.id.tv_video_name));
		click(detail, R.id.rl_share);
		// The share content joins the player's true name with a fixed slogan; it is read from the
		// last share the Umeng service object recorded.
		assertEquals("李小拍-乐聘-高颜值职业范，短视频招聘黑科技！",
				((WeiXinShareContent) UMSocialService.getLastShare().get(0)).getShareContent());
	}

	/** The shown child of a list or grid whose text view reads the given text. */
	private static View childWithText(ViewGroup list, int id, String text) {
		// Only children currently shown are searched, so the wanted row must be on screen. The
		// AssertionError names the text that was missing.
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			View label = child.findViewById(id);
			if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
				return child;
			}
		}
		throw new AssertionError("no row showing " + text);
	}

	@Test
	public void watchingAContestVideoPlaysItLikeRaisesTheCountAndTheRankingAndShareGoesToUmeng() {
		GbwActivity contest = openContest(2);
		GridView grid = (GridView) contest.findViewById(R.id.gv);
		// The video is found by its shown title, not by its position in the grid.
		assertTrue(childWithText(grid, R.id.tv_video_title, "好声音：吉他弹唱").findViewById(R.id.iv_play).performClick());
		GbwVideoDetailActivity detail = follow(contest, GbwVideoDetailActivity.class);
		assertEquals("王小影", text(detail, R.id.tv_player_name));
		assertEquals("18", text(detail, R.id.tv_parise_count));
		idleUntil(() -> detail.videoList.size() == 1);
		assertEquals("总共有1个视频", text(detail, R.id.tv_video_total));
		click(detail, R.id.iv_play);
		VideoView video = (VideoView) detail.findViewById(R.id.surface_view);
		// Pressing play points the VideoView at the server's file for the seeded video and starts
		// playback.
		assertEquals(server.address() + "/files/seed/v1006.mp4", shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());

		// A first like raises the count from 18 to 19; a second is refused with a toast and leaves
		// 19.
		click(detail, R.id.rl_parise);
		idleUntil(() -> "19".equals(text(detail, R.id.tv_parise_count)));
		click(detail, R.id.rl_parise);
		idleUntil(() -> "您已经赞过了".equals(lastToast()));
		assertEquals("19", text(detail, R.id.tv_parise_count));
		// The ranking opened afterwards from the contest home shows the raised 19, so the like
		// counts toward the ranking too.
		GbwHotPlayerActivity ranking = openRanking(contest);
		assertEquals("小影", text(ranking, R.id.tv_name_second));
		assertEquals("19", text(ranking, R.id.tv_plays_second));

		click(detail, R.id.rl_share);
		WeiXinShareContent weixin = (WeiXinShareContent) UMSocialService.getLastShare().get(0);
		assertEquals("王小影-乐聘-高颜值职业范，短视频招聘黑科技！", weixin.getShareContent());
		// The target url must carry the video id, end with the contest's videoType=2 and share the
		// cover image url as its media.
		assertTrue(weixin.getTargetUrl(), weixin.getTargetUrl().startsWith("http://share.app.example/activity?videoId="));
		assertTrue(weixin.getTargetUrl().endsWith("&videoType=2"));
		assertEquals(server.address() + "/files/seed/cover1006.png", ((UMImage) weixin.getShareMedia()).toUrl());
	}

	/** Swipes the list up, as a finger does, until its last item shows and it comes to rest. */
	private static void swipeToTheEnd(AbsListView list) {
		// The loop runs at least once and at most ten times, stopping early once the last item is
		// visible.
		for (int swipe = 0; swipe == 0 || swipe < 10 && list.getLastVisiblePosition() < list.getCount() - 1; swipe++) {
			long time = SystemClock.uptimeMillis();
			float x = list.getWidth() / 2f;
			// Each swipe starts 10 pixels above the list's bottom and moves up 40 pixels a step,
			// 400 in all.
			float y = list.getHeight() - 10;
			list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int step = 1; step <= 10; step++) {
				list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 100, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
			}
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, x, y - 400, 0));
			// Three seconds of idle time let the fling settle and let any page load post its rows.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
		// Fails if ten swipes did not bring the last item into view.
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
	}

	@Test
	public void searchFindsContestVideosByKeywordPagedOnScrollingAndAResultOpensWithItsPlayersVideos() {
		long lastPosted = 0;
		for (int i = 1; i <= 3; i++) {
			// postContestVideo returns the new video's id; the last one posted is later matched on
			// the detail screen.
			lastPosted = server.postContestVideo(1005, "新选手" + i, "好声音：新歌" + i, i);
		}
		GbwActivity contest = openContest(2);
		click(contest, R.id.rl_search);
		EditText keyword = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_search);
		keyword.setText("好声音");
		// The keyword is set in the search dialog's field, and the search editor action is sent as
		// the keyboard's search key would.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		GbwSearchResultActivity results = follow(contest, GbwSearchResultActivity.class);
		// Five results fill the first page, seeded video 1003 first; the swipe below loads a
		// sixth.
		idleUntil(() -> results.videos.size() == 5);
		assertEquals(1003, results.videos.get(0).getVideoId());
		GridView grid = (GridView) results.findViewById(R.id.gv_video);
		swipeToTheEnd(grid);
		idleUntil(() -> results.videos.size() == 6);
		// An extra idle lets the grid lay out the new child before it is looked up by title.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(childWithText(grid, R.id.tv_video_title, "好声音：新歌3").findViewById(R.id.iv_play).performClick());
		GbwVideoDetailActivity detail = follow(results, GbwVideoDetailActivity.class);
		assertEquals("新选手3", text(detail, R.id.tv_player_name));
		// The detail screen's list holds only the selected player's videos.
		idleUntil(() -> detail.videoList.size() == 1); // the player's own videos: the owner's id reached the screen
		assertEquals(lastPosted, detail.videoList.get(0).getVideoId());
		type(results, R.id.et_search, "吉他"); // a second search, typed on the results screen
		((EditText) results.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idleUntil(() -> results.videos.size() == 1);
		assertEquals(1006, results.videos.get(0).getVideoId());
	}

	/** The camera previews the recorder shows (it places one once the camera is open). */
	private static int cameraPreviews(FFmpegRecorderActivity recorder) {
		ViewGroup container = (ViewGroup) recorder.findViewById(R.id.rl_video);
		int previews = 0;
		for (int i = 0; i < container.getChildCount(); i++) {
			// Other kinds of children in the container are not counted.
			previews += container.getChildAt(i) instanceof SurfaceView ? 1 : 0;
		}
		return previews;
	}

	@Test
	public void recordingWithoutPortraitAndNameAsksForThemUploadsThePhotoSavesAndGoesOn() throws Exception {
		server.customer(CM_ID).put("trueName", ""); // a player who has not given a name or portrait yet
		server.customer(CM_ID).put("headfile", "");
		GbwActivity contest = openContest(2);
		click(contest, R.id.iv_faster_record);
		// The intent is taken without starting it. The recorder is built from it after the camera
		// permission has been granted, so it opens with no permission prompt.
		Intent toRecorder = shadowOf(contest).getNextStartedActivity();
		assertEquals(FFmpegRecorderActivity.class.getName(), toRecorder.getComponent().getClassName());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // granted on an earlier start
		ActivityController<FFmpegRecorderActivity> recorderScreen = Robolectric.buildActivity(FFmpegRecorderActivity.class, toRecorder).setup();
		FFmpegRecorderActivity recorder = recorderScreen.get();
		// With no name or portrait on record, the recorder first sends the user to the
		// portrait-and-name screen.
		Intent toProfile = shadowOf(recorder).getNextStartedActivity();
		assertEquals(GbwUploadPortraitOrNameActivity.class.getName(), toProfile.getComponent().getClassName());
		PersonalDataDbHelper.deleteByCmId(CM_ID); // and whose personal data is not stored here
		GbwUploadPortraitOrNameActivity profile = Robolectric.buildActivity(GbwUploadPortraitOrNameActivity.class, toProfile).setup().get();

		click(profile, R.id.iv_portrait);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rl_take_photo).performClick());
		Intent camera = shadowOf(profile).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// ImageIO writes an 8 x 8 JPEG of the blank image, and its bytes are read back as what the
		// upload must equal.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo); // what the camera took
		byte[] jpeg = Files.readAllBytes(photo.toPath());
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(profile).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(profile).receiveResult(crop, Activity.RESULT_CANCELED, null); // cropping given up: nothing is uploaded
		assertNull(profile.uploadDialog);
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
		// The successful crop starts the upload; the test waits for portraitPath to be set and for
		// the 8-pixel bitmap to show.
		idleUntil(() -> !"".equals(profile.portraitPath));
		idleUntil(() -> profile.portraitView.getDrawable() instanceof BitmapDrawable // the uploaded 8 x 8 portrait shows
				&& ((BitmapDrawable) profile.portraitView.getDrawable()).getBitmap().getWidth() == 8);
		assertArrayEquals(jpeg, server.uploadedFile(CM_ID, photo.getName()));

		type(profile, R.id.et_pass, "张舞者");
		// Saving sends the typed name and finishes the screen. The server then holds that name and
		// a headfile url under /files, the customer id and the photo's name.
		click(profile, R.id.btn_save);
		idleUntil(profile::isFinishing);
		assertEquals("张舞者", server.customer(CM_ID).getString("trueName"));
		assertEquals(server.address() + "/files/" + CM_ID + "/" + photo.getName(), server.customer(CM_ID).getString("headfile"));
		// The recorder shows no camera preview while the profile screen is in front.
		assertEquals(0, cameraPreviews(recorder));
		// The profile's result code and intent are passed back by hand, which makes the recorder
		// open the camera and place one preview.
		shadowOf(recorder).receiveResult(toProfile, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
		idleUntil(() -> cameraPreviews(recorder) == 1);
		click(recorder, R.id.rl_close); // nothing recorded: the recorder closes, which stops its camera and microphone
		assertTrue(recorder.isFinishing());
		// Pausing, stopping and destroying the controller runs the recorder's teardown. The photo
		// file must still exist for the delete to succeed.
		recorderScreen.pause().stop().destroy();
		assertTrue(photo.delete());
	}
}
