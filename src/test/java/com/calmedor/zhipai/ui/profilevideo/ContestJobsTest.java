package com.calmedor.zhipai.ui.profilevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.ui.HomeTabhostActivity;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.ui.home.Tab1Activity;
import com.calmedor.zhipai.ui.video.FFmpegRecorderActivity;
import com.calmedor.zhipai.ui.video.MyVideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The video contest jobs (issue 13): the Gbw screens from the home tab's contest rows, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContestJobsTest.ShadowRecorderActivity.class, instrumentedPackages = "com.calmedor.zhipai.ui.video")
public class ContestJobsTest extends StandInTestBase {

	/** FFmpegRecorderActivity's static block loads the native checkneon library, which the host lacks. */
	@Implements(FFmpegRecorderActivity.class)
	public static class ShadowRecorderActivity extends ShadowActivity {
		@Implementation
		protected static void __staticInitializer__() {
		}
	}

	/** Logs in, opens the home tab as the tab host holds it and taps the contest row of the given type. */
	private GbwActivity openContest(int type) {
		LoginActivity login = logIn();
		idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		HomeTabhostActivity home = follow(login, HomeTabhostActivity.class);
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		Intent homeTab = shadowOf(shadowOf(tabs).getSpecByTag("0")).getContentAsIntent();
		Tab1Activity tab1 = Robolectric.buildActivity(Tab1Activity.class, homeTab).setup().get();
		ListView rows = (ListView) tab1.findViewById(R.id.lv0);
		int row = type - 1; // row 1: ballroom (2), row 2: youth (3)
		assertTrue(rows.performItemClick(rows.getChildAt(row), row, row));
		GbwActivity contest = follow(tab1, GbwActivity.class);
		for (int i = 0; i < 50; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); try { Thread.sleep(50);} catch (Exception e) {} }
		System.err.println("DBG " + contest.hotPlayers.size() + " " + contest.hotVideos.size() + " " + lastToast());
		idleUntil(() -> contest.hotPlayers.size() == 3 && contest.hotVideos.size() == 3);
		return contest;
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void contestHomeShowsHotPlayersHotVideosBannerAndOpensMyVideosAndTheRecorder() {
		GbwActivity contest = openContest(2);
		assertEquals(2, contest.type);
		assertEquals("李小拍", contest.hotPlayers.get(0).getTrueName());
		assertEquals(30, contest.hotPlayers.get(0).getCustomerHotHigh());
		assertEquals(100001, contest.hotPlayers.get(2).getCmId());
		assertEquals(1005, contest.hotVideos.get(0).getVideoId());
		assertEquals(1003, contest.hotVideos.get(2).getVideoId());
		assertEquals(1, contest.guideViewPager.getAdapter().getCount());

		click(contest, R.id.rl_video);
		Intent mine = shadowOf(contest).getNextStartedActivity();
		assertEquals(MyVideosActivity.class.getName(), mine.getComponent().getClassName());
		assertEquals(2, mine.getIntExtra("type", 0));
		click(contest, R.id.iv_faster_record);
		Intent record = shadowOf(contest).getNextStartedActivity();
		assertEquals(FFmpegRecorderActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(2, record.getIntExtra("type", 0));
	}
}
