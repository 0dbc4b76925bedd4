/*
 * Follows the app's start under Robolectric. The first run goes through launch, the guide pages
 * and login to the home tabs, with the lookup tables already filled. A second start with a stored
 * login goes straight to the four tabs. Both tests build activities from the intents each screen
 * starts and wait for background work with idleUntil() from StandInTestBase.
 */
package com.calmedor.zhipai.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.db.PublicParamDbHelper;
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
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start path as the app takes it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StandInTestBase {

	@Test
	public void firstRunShowsTheGuidePagesThenLoginAndFillsTheLookupTablesForTheHomeAndJobsTabs() {
		// Set before DBService runs, so the home tab can show this city once the address table
		// holds it.
		PrefsUtil.putValue(context, "locationCity", "广州市");
		PrefsUtil.putValue(context, "locationProvince", "广东省");
		runDbService(); // the one the application's first start asked for
		// Waits for both the address table and the WANTPOST parameters, since the home tab and the
		// jobs tab read them.
		idleUntil(() -> AddressDao.findByName("广州市") != null && !PublicParamDbHelper.findByName("WANTPOST").isEmpty());
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Two seconds of looper time let the launch screen's delayed step run and start the guide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		NavigationActivity guide = follow(launch, NavigationActivity.class);
		guide.findViewById(R.id.v_finish).performClick();
		LoginActivity login = follow(guide, LoginActivity.class);
		type(login, R.id.et_phone_num, PHONE);
		type(login, R.id.et_pass, PASSWORD);
		click(login, R.id.btn_login);
		followToHome(login);
		Tab1Activity homeTab = homeTab("0", Tab1Activity.class);
		idleUntil(() -> "广州市".equals(text(homeTab, R.id.tv_city)));
		Tab2Activity jobs = homeTab("1", Tab2Activity.class);
		click(jobs, R.id.rl_salary);
		ListView salaries = (ListView) inDialog(R.id.lv);
		assertEquals(6, salaries.getAdapter().getCount()); // 不限 and the stand-in's five
	}

	@Test
	public void aStoredLoginUnder30DaysOldGoesStraightToTheFourHomeTabsAsItsUser() {
		logIn();
		// Clearing cmId and rerunning onCreate means LaunchActivity must restore the user from the
		// stored login.
		ZhiPaiApplication.cmId = 0; // a new process
		RuntimeEnvironment.getApplication().onCreate();
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		home = follow(launch, HomeTabhostActivity.class);
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		Class<?>[] screens = {Tab1Activity.class, Tab2Activity.class, Tab3Activity.class, Tab4Activity.class};
		for (int i = 0; i < 4; i++) {
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(String.valueOf(i));
			// Tags "0" to "3" must map, in order, to the four tab screens.
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		Tab4Activity mine = homeTab("3", Tab4Activity.class);
		// The Mine tab fills in the name asynchronously, so the test waits until it shows the
		// stored user's name.
		idleUntil(() -> "张小智".equals(text(mine, R.id.tv_username1)));
	}
}
