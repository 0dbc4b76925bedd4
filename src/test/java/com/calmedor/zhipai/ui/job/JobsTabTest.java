package com.calmedor.zhipai.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.ResumeApplyBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.ui.mine.MyCollectionActivity;
import com.calmedor.zhipai.ui.mine.PositionApplyRecordActivity;
import com.calmedor.zhipai.ui.mine.PositionCollectionActivity;
import com.calmedor.zhipai.ui.mine.Tab4Activity;
import com.calmedor.zhipai.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** The Jobs tab (tab 1 of the home screen) and the screens it opens: search, details, collect, apply, company. */
@RunWith(RobolectricTestRunner.class)
public class JobsTabTest extends StandInTestBase {

	/**
	 * The app's own start values: Shenzhen (what Tab1's location fix may have changed in an earlier
	 * test of the same run; these are statics) and no function filter.
	 */
	@Before
	public void startInShenzhenWithoutAFunctionFilter() {
		ZhiPaiApplication.provinceId = 19;
		ZhiPaiApplication.cityId = 291;
		ZhiPaiApplication.provinceName = "广东省";
		ZhiPaiApplication.cityName = "深圳市";
		// The function filter is static too; a function picked in one test would otherwise narrow
		// the list of every later test.
		Tab2Activity.functionId = 0;
		Tab2Activity.functionName = "";
	}

	/** Follows the app from login to the home tabs and builds the Jobs tab as the TabHost would. */
	private Tab2Activity openJobsTab(LoginActivity login) {
		// followToHome waits until the given login has started the home tabs, so it also serves a
		// login performed by hand, as in the second-user test.
		followToHome(login);
		Tab2Activity tab = homeTab("1", Tab2Activity.class);
		// Waits for items and for loading to clear together, since items may be present while a
		// reload is still running.
		idleUntil(() -> tab.jobAdapter.getCount() > 0 && !tab.loading);
		return tab;
	}

	/** The names the job list holds, newest first. */
	private static List<String> shown(Tab2Activity tab) {
		return names(tab.jobAdapter, p -> ((PositionBean) p).getPositionName());
	}

	/**
	 * Reads items through getItem rather than laid-out rows, so every position counts whether
	 * shown or not.
	 */
	private static List<String> names(Adapter adapter, Function<Object, String> name) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(name.apply(adapter.getItem(i)));
		}
		return names;
	}

	private static void assertShows(Tab2Activity tab, String... expected) {
		// idleUntil signals a timeout with an AssertionError, so the catch turns it into an
		// assertEquals that prints the expected and actual lists.
		try {
			idleUntil(() -> !tab.loading && shown(tab).equals(Arrays.asList(expected)));
		} catch (AssertionError timedOut) {
			assertEquals(Arrays.asList(expected), shown(tab));
		}
	}

	/** Picks the row of the parameter picker that reads text. */
	private static void pickParameter(Activity activity, int selector, String text) {
		click(activity, selector);
		ListView list = (ListView) inDialog(R.id.lv);
		// Picker items are compared through String.valueOf, so the text must match the item's
		// string form exactly.
		int row = names(list.getAdapter(), String::valueOf).indexOf(text);
		assertTrue(text, row >= 0);
		// The row view is built by the adapter rather than taken from the list, so a row below the
		// visible area can be picked; the position doubles as the id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Clicks the row (rl_item) of the address or function dialog list that reads name. */
	private static void clickDialogRow(int listId, String name) {
		AdapterView<?> list = (AdapterView<?>) inDialog(listId);
		// Waits until the name appears, since a list such as lv_right fills only after a pick in
		// lv_left; null items read as "" so indexOf never meets a null.
		idleUntil(() -> names(list.getAdapter(), b -> b == null ? "" : ((AdBuFuBean) b).getName()).contains(name));
		int row = names(list.getAdapter(), b -> b == null ? "" : ((AdBuFuBean) b).getName()).indexOf(name);
		assertTrue(list.getAdapter().getView(row, null, list).findViewById(R.id.rl_item).performClick());
	}

	/** Opens the details of the listed position with that name, as a tap on its row does. */
	private static PositionDetailsActivity openDetails(Tab2Activity tab, String name) {
		int row = shown(tab).indexOf(name);
		// getView with no parent builds the row on its own; its rl_company click starts the
		// details screen.
		tab.jobAdapter.getView(row, null, null).findViewById(R.id.rl_company).performClick();
		PositionDetailsActivity details = follow(tab, PositionDetailsActivity.class);
		// position stays null until the details have loaded, so the caller gets a filled screen.
		idleUntil(() -> details.position != null);
		return details;
	}

	/** The Mine tab row, then the list screen it opens, loaded. */
	private <T extends Activity> T openFromMine(int row, Class<T> screen) {
		// homeTab reuses the logged-in home screen; row is the Mine tab's view that opens the
		// wanted screen.
		Tab4Activity mine = homeTab("3", Tab4Activity.class);
		click(mine, row);
		return follow(mine, screen);
	}

	@Test
	public void theListShowsTenPositionsAPageAndScrollingToTheBottomLoadsTheNext() {
		for (int i = 1; i <= 5; i++) {
			server.postPosition(7001, "Android实习生" + i);
		}
		Tab2Activity tab = openJobsTab(logIn());
		// Six seeded 深圳 positions plus five posted make 11; a page of ten fills the list.
		assertEquals(10, tab.jobAdapter.getCount());
		ScrollView scroll = (ScrollView) tab.findViewById(R.id.scroll_View);
		// scrollTo beyond the end is clamped to the bottom; the ACTION_UP then plays the lifted
		// finger after which the next page is expected.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idleUntil(() -> tab.jobAdapter.getCount() == 11 && !tab.loading);
		// Indices 0 to 5 are the seeded six, ending at Android开发工程师; the posted ones follow in
		// posting order, so page 2 holds only Android实习生5.
		assertEquals(Arrays.asList("Android开发工程师", "Android实习生1"), shown(tab).subList(5, 7));
		assertEquals("Android实习生5", shown(tab).get(10));

		// a search starts again at page 1, so the next scroll loads page 2 once more
		click(tab, R.id.tv_search);
		// A search starts over at page 1: the list shrinks back to ten.
		idleUntil(() -> tab.jobAdapter.getCount() == 10);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idleUntil(() -> tab.jobAdapter.getCount() == 11);
		assertEquals("Android实习生5", shown(tab).get(10));
	}

	@Test
	public void searchFiltersFromThePickersAndDialogsChangeWhatTheStandInReturns() {
		// The application's start runs DBService, which fetches the parameters (para_detail) the pickers offer.
		runDbService();

		Tab2Activity tab = openJobsTab(logIn());
		assertShows(tab, "产品经理", "销售代表", "测试实习生", "UI设计师", "Java开发工程师", "Android开发工程师");

		click(tab, R.id.tv_city);
		// 广州 holds two positions, 市场专员 and 主持人.
		clickDialogRow(R.id.gv_all_city, "广州市");
		assertShows(tab, "市场专员", "主持人");
		assertEquals("广州市", text(tab, R.id.tv_city));

		pickParameter(tab, R.id.rl_salary, "5000-8000");
		assertShows(tab, "主持人");

		click(tab, R.id.tv_city);
		clickDialogRow(R.id.gv_all_city, "深圳市");
		// The salary pick survives the city change: of 深圳's six, only these two fall in 5000-8000.
		assertShows(tab, "销售代表", "UI设计师");

		click(tab, R.id.rl_business);
		clickDialogRow(R.id.lv_left, "市场/销售");
		clickDialogRow(R.id.lv_right, "销售代表");
		assertShows(tab, "销售代表");
		click(tab, R.id.rl_business);
		assertTrue(inDialog(R.id.rl_default).performClick());
		// The default entry clears only the function filter; the salary pick still holds, so the
		// two 5000-8000 positions return and the label reads 职位 again.
		assertShows(tab, "销售代表", "UI设计师");
		assertEquals("职位", text(tab, R.id.tv_business));

		type(tab, R.id.et_search, "设计");
		click(tab, R.id.tv_search);
		// The keyword narrows within the city and salary filters still in force.
		assertShows(tab, "UI设计师");
	}

	@Test
	public void aJobRowOpensThePositionDetailsWithTheCompanyBlock() {
		Tab2Activity tab = openJobsTab(logIn());
		PositionDetailsActivity details = openDetails(tab, "Android开发工程师");
		assertEquals("Android开发工程师", text(details, R.id.tv_position));
		assertEquals("8000-12000", text(details, R.id.tv_salary));
		assertEquals("1-3年", text(details, R.id.tv_workyear));
		assertEquals("深圳智拍科技有限公司", text(details, R.id.tv_companyname));
		// Opened from the job list, the details show the company block; opened from the company
		// page they hide it.
		assertEquals(View.VISIBLE, details.findViewById(R.id.rl_company_info).getVisibility());
		assertEquals(3, ((AdapterView<?>) details.findViewById(R.id.gv_welfare)).getAdapter().getCount());
	}

	@Test
	public void collectingAPositionListsItInTheMineCollectionsAndASecondTimeIsRefused() {
		Tab2Activity tab = openJobsTab(logIn());
		// three more first: with the two seeded ones the collections run to a second page
		for (String other : Arrays.asList("测试实习生", "产品经理", "Java开发工程师")) {
			PositionDetailsActivity collected = openDetails(tab, other);
			ShadowToast.reset();
			click(collected, R.id.iv_collect);
			idleUntil(() -> !collected.sendingResume && lastToast().equals("收藏成功"));
		}
		PositionDetailsActivity details = openDetails(tab, "Android开发工程师");
		click(details, R.id.iv_collect);
		idleUntil(() -> !details.sendingResume && lastToast().equals("收藏成功"));
		click(details, R.id.iv_collect);
		// A second collect of the same position is answered with the already-collected toast
		// instead of a new entry.
		idleUntil(() -> !details.sendingResume && lastToast().equals("您已收藏过该职位"));

		MyCollectionActivity collections = openFromMine(R.id.rl_my_collection, MyCollectionActivity.class);
		click(collections, R.id.rl_position_collection);
		PositionCollectionActivity list = follow(collections, PositionCollectionActivity.class);
		Adapter adapter = ((ListView) list.findViewById(R.id.lv_job)).getAdapter();
		// Four collected here plus two seeded make six; the first page shows five, newest first,
		// so Android开发工程师 leads.
		idleUntil(() -> adapter.getCount() == 5);
		assertEquals("Android开发工程师", ((PositionBean) adapter.getItem(0)).getPositionName());
		scrollToBottom((ListView) list.findViewById(R.id.lv_job)); // the second page adds to the first
		idleUntil(() -> adapter.getCount() == 6);
		// Index 5 is the oldest entry, 主持人, one of the two seeded collections.
		assertEquals("主持人", ((PositionBean) adapter.getItem(5)).getPositionName());
	}

	@Test
	public void sendingAResumeStoresTheApplicationShownInTheMineRecords() {
		Tab2Activity tab = openJobsTab(logIn());
		for (String name : Arrays.asList("产品经理", "UI设计师", "测试实习生", "Android开发工程师")) {
			PositionDetailsActivity details = openDetails(tab, name);
			ShadowToast.reset();
			click(details, R.id.rl_send_resume);
			idleUntil(() -> !details.sendingResume && lastToast().equals("发送成功"));
		}

		PositionApplyRecordActivity records = openFromMine(R.id.rl_position_record, PositionApplyRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.lv_job);
		// Four applications sent plus two already stored make six; the first page shows five, the
		// newest at the top.
		idleUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("Android开发工程师", ((ResumeApplyBean) list.getAdapter().getItem(0)).getPositionName());
		scrollToBottom(list); // the second page adds to the first
		idleUntil(() -> list.getAdapter().getCount() == 6);
	}

	@Test
	public void withoutAJobIntentSendingAResumeTellsTheUserToFillItIn() {
		// The second seeded user has no job intent.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_phone_num, "13800138001");
		type(login, R.id.et_pass, PASSWORD);
		click(login, R.id.btn_login);
		// Logs in as the second seeded user, id 100002; openJobsTab then waits for this login to
		// start the home tabs.
		idleUntil(() -> (Boolean) PrefsUtil.getValue(context, "isLogin", false) && ZhiPaiApplication.cmId == 100002);
		Tab2Activity tab = openJobsTab(login);
		PositionDetailsActivity details = openDetails(tab, "Android开发工程师");
		click(details, R.id.rl_send_resume);
		idleUntil(() -> !details.sendingResume && lastToast().equals("请完善求职意向"));
	}

	@Test
	public void theCompanyPagesFirstLoadHoldsAFullPageOfSevenAndTheNextPageIsAskedForOnceWhileItLoads() {
		// Eleven posted plus the four the company already had make 15, which come as pages of 7, 7
		// and 1.
		for (int i = 1; i <= 11; i++) { // with the four stored, pages of 7, 7 and 1
			server.postPosition(7001, "Android实习生" + i);
		}
		Tab2Activity tab = openJobsTab(logIn());
		PositionDetailsActivity details = openDetails(tab, "Android开发工程师");
		click(details, R.id.ll_company);
		CompanyInfoActivity company = follow(details, CompanyInfoActivity.class);
		// The first load must hold exactly one full page of seven.
		idleUntil(() -> company.positionAdapter.getCount() == 7);
		click(company, R.id.rl_all_job);
		AbsListView list = (AbsListView) company.findViewById(R.id.lv_all_job);
		scrollToBottom(list);
		scrollToBottom(list); // let go at the bottom once more, before the page has answered (still at the bottom: nothing idles)
		// Waits for the app's fetch threads to end, so any answer is in before the count is read.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getSimpleName().equals("PositionFetchThread")));
		shadowOf(Looper.getMainLooper()).idle();
		// 14 means exactly one more page of seven arrived for the two releases at the bottom.
		assertEquals(14, company.positionAdapter.getCount());
		scrollToBottom(list);
		// The third page holds the last single position, bringing the list to 15.
		idleUntil(() -> company.positionAdapter.getCount() == 15);
	}

	@Test
	public void theCompanyPageShowsItsInfoVideoAndPositionsAndAPositionOpensItsDetails() {
		Tab2Activity tab = openJobsTab(logIn());
		PositionDetailsActivity details = openDetails(tab, "Android开发工程师");
		click(details, R.id.ll_company);
		CompanyInfoActivity company = follow(details, CompanyInfoActivity.class);
		// Company text, the position list and the video URI are each waited on, since they can
		// fill at different times.
		idleUntil(() -> text(company, R.id.tv_companyname).equals("深圳智拍科技有限公司")
				&& company.positionAdapter.getCount() == 4
				&& shadowOf(company.videoView).getVideoURIString() != null);
		assertTrue(shadowOf(company.videoView).getVideoURIString().endsWith("c25001.mp4"));
		assertEquals("智拍科技招聘宣讲", text(company, R.id.tv_company_summary));

		// Builds row 0 outside any list; its ll_job_item click must open that position's details.
		View row = company.positionAdapter.getView(0, null, null);
		assertNotNull(row);
		row.findViewById(R.id.ll_job_item).performClick();
		PositionDetailsActivity fromCompany = follow(company, PositionDetailsActivity.class);
		idleUntil(() -> fromCompany.position != null);
		assertEquals("测试实习生", text(fromCompany, R.id.tv_position));
		// Opened from the company page, the details hide the company block shown when they are
		// opened from the job list.
		assertEquals(View.GONE, fromCompany.findViewById(R.id.rl_company_info).getVisibility());
	}
}
