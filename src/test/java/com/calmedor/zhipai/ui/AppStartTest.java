package com.calmedor.zhipai.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.home.Tab1Activity;
import com.calmedor.zhipai.ui.job.Tab2Activity;
import com.calmedor.zhipai.ui.message.Tab3Activity;
import com.calmedor.zhipai.ui.mine.Tab4Activity;
import com.calmedor.zhipai.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start path as the app takes it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StandInTestBase {

	@Test
	public void firstRunShowsTheGuidePagesThenLogin() {
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		NavigationActivity guide = follow(launch, NavigationActivity.class);
		guide.findViewById(R.id.v_finish).performClick();
		follow(guide, LoginActivity.class);
	}

	@Test
	public void aStoredLoginUnder30DaysOldGoesStraightToTheFourHomeTabs() {
		logIn();
		ZhiPaiApplication.loginCache = PrefsUtil.getJsonObject(context, "loginJson");
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		home = follow(launch, HomeTabhostActivity.class);
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		Class<?>[] screens = {Tab1Activity.class, Tab2Activity.class, Tab3Activity.class, Tab4Activity.class};
		for (int i = 0; i < 4; i++) {
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(String.valueOf(i));
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
	}
}
