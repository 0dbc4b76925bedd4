package com.calmedor.zhipai.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.SfzpCompanyInfoBean;
import com.calmedor.zhipai.bean.VideoCollectionBean;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.job.CompanyInfoActivity;
import com.calmedor.zhipai.ui.mine.MyCollectionActivity;
import com.calmedor.zhipai.ui.mine.Tab4Activity;
import com.calmedor.zhipai.ui.sfzp.SfzpActivity;
import com.calmedor.zhipai.ui.video.VideoCollectionActivity;
import com.calmedor.zhipai.ui.video.VideoDetailActivity;
import com.calmedor.zhipai.ui.video.VideoDetailForCompanyActivity;
import com.calmedor.zhipai.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The Home tab (tab 0 of the home screen) and the screens it opens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends StandInTestBase {

	/** The app's static state as a new process has it (the test sandbox keeps statics between tests). */
	@Before
	public void freshProcessState() {
		// Resets the static grid tab to 0 and the location to ids 19/291. The city test moves
		// cityId to 289, which would otherwise leak into later tests. The videos posted by
		// othersPublishVideos carry these same ids.
		Tab1Activity.currentTab = 0;
		ZhiPaiApplication.provinceId = 19;
		ZhiPaiApplication.cityId = 291;
		ZhiPaiApplication.provinceName = "广东省";
		ZhiPaiApplication.cityName = "深圳市";
	}

	/** Lets the app's workers finish while the stand-in still answers (their replies would land in the next test). */
	@After
	public void letTheWorkersFinish() {
		// Only threads whose own class lies in the app's package count, that is the app's Thread
		// subclasses; plain Thread objects and executor threads are not waited for.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith("com.calmedor.zhipai.")));
	}

	/** Logs in, follows the app to the home tabs and builds the Home tab as the TabHost would. */
	private Tab1Activity openHomeTab() {
		// homeTab logs in only on its first call in a test; later calls reuse the same home
		// screen, so tabs built later share its login.
		return homeTab("0", Tab1Activity.class);
	}

	/** Another user publishes videos of his own (videoType 1, public, in 深圳). */
	private void othersPublishVideos(int count) throws Exception {
		// Example: count 7 posts videoIds 1101 to 1107 titled 面试练习0 to 面试练习6, all owned by cmId
		// 100003, a user other than the one logged in.
		for (int i = 0; i < count; i++) {
			String body = "{\"type\":\"0\",\"cmId\":100003,\"videoId\":" + (1101 + i) + ",\"videoName\":\"v" + (1101 + i)
					+ "\",\"videoTitle\":\"面试练习" + i + "\",\"videoType\":1,\"ifPublish\":2,\"city\":291,"
					+ "\"cityName\":\"深圳市\",\"province\":19,\"provinceName\":\"广东省\"}";
			// Goes straight to the server's API, so the app only sees these videos through its own
			// later requests.
			postToStandIn("/api/cmVideo/saveCmVideo", body);
		}
	}

	/** A grid's row once its adapter is filled and laid out. */
	private static View cell(AbsListView grid, int position) {
		// Waits on the laid-out child count because getChildAt reaches only laid-out views; child
		// indices equal adapter positions only while the grid is scrolled to its top.
		idleUntil(() -> grid.getChildCount() > position);
		return grid.getChildAt(position);
	}

	private static void tap(View view) {
		// performClick returns true only when a click listener is attached, so a row or button
		// without a listener fails here; idling then runs whatever the click posted to the main
		// looper.
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the search dialog that the search box opens and presses the keyboard's search key. */
	private static void search(Activity tab, String keyword) {
		// The tab's own et_search only opens the dialog. dialogView then finds the et_search of
		// the newest showing dialog, which is the box that takes the text.
		click(tab, R.id.et_search);
		EditText edit = (EditText) dialogView(R.id.et_search);
		edit.setText(keyword);
		// Fires the edit's editor-action listener as the keyboard's search key would; callers then
		// expect a results screen to have been started.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void theTwoGridsLoadSixAPageAndPageOnWhenScrolledToTheBottom() throws Exception {
		othersPublishVideos(7);
		Tab1Activity tab = openHomeTab();
		// The company grid holds 4 videos, fewer than a page of six, so its first page is also its
		// last. The people grid's ten videos, the held ones plus the seven posted, come as 6 and
		// then 4.
		idleUntil(() -> tab.jobVideos.size() == 4 && tab.businessVideos.size() == 6);
		assertTrue("four company videos are one page", tab.jobLastPage);

		// tv_tab2 shows the people grid gv2; cell waits until a row is laid out, so scrollToBottom
		// has something to scroll.
		click(tab, R.id.tv_tab2);
		GridView people = (GridView) tab.findViewById(R.id.gv2);
		cell(people, 0);
		scrollToBottom(people);
		idleUntil(() -> tab.businessVideos.size() == 10);
		assertTrue("the second page of people is the last", tab.businessLastPage);
	}

	@Test
	public void aPersonCellOpensTheVideoDetailAndACompanyCellTheCompanyVideo() {
		Tab1Activity tab = openHomeTab();
		idleUntil(() -> tab.jobVideos.size() > 0 && tab.businessVideos.size() > 0);

		click(tab, R.id.tv_tab2);
		// A person cell belongs to businessVideos, so its detail screen must receive that bean's
		// videoId and cmId.
		tap(cell((GridView) tab.findViewById(R.id.gv2), 0).findViewById(R.id.iv_play));
		VideoDetailActivity person = follow(tab, VideoDetailActivity.class);
		Bundle extras = person.getIntent().getExtras();
		assertEquals(tab.businessVideos.get(0).getVideoId(), extras.getLong("videoId"));
		assertEquals(tab.businessVideos.get(0).getCmId(), extras.getLong("cmId"));

		click(tab, R.id.tv_tab1);
		tap(cell((GridView) tab.findViewById(R.id.gv1), 0).findViewById(R.id.iv_play));
		VideoDetailForCompanyActivity company = follow(tab, VideoDetailForCompanyActivity.class);
		extras = company.getIntent().getExtras();
		assertEquals(tab.jobVideos.get(0).getVideoId(), extras.getLong("videoId"));
		// Here the cmId is checked against the literal 2001 rather than against the video bean,
		// unlike the person detail above.
		assertEquals(2001, extras.getLong("cmId"));
	}

	@Test
	public void theCityLabelComesFromTheLocationAndThePickerOpensTheCitysVideos() {
		// the app's start: its DB service caches the area list
		runDbService();
		// The tab is opened only once the area table holds 广州市, since the test expects the
		// location name to become cityId 289.
		idleUntil(() -> AddressDao.findByName("广州市") != null);
		PrefsUtil.putValue(context, "locationCity", "广州市");
		PrefsUtil.putValue(context, "locationProvince", "广东省");
		Tab1Activity tab = openHomeTab();
		idleUntil(() -> "广州市".equals(((TextView) tab.findViewById(R.id.tv_city)).getText().toString()));
		assertEquals(289, ZhiPaiApplication.cityId);

		click(tab, R.id.tv_city);
		GridView all = (GridView) dialogView(R.id.gv_all_city);
		idleUntil(() -> all.getCount() > 0);
		for (int i = 0; i < all.getCount(); i++) {
			AdBuFuBean city = (AdBuFuBean) all.getAdapter().getItem(i);
			// Taps the first entry of deep 2 that is neither 289 (广州) nor 291 (深圳), expecting it
			// to be refused as 未开通; the break keeps it to one tap.
			if (city.getDeep() == 2 && city.getId() != 289 && city.getId() != 291) {
				// getView builds a fresh row for position i outside the laid-out grid, so an entry
				// below the visible area can be clicked too.
				tap(all.getAdapter().getView(i, null, all).findViewById(R.id.rl_item));
				break;
			}
		}
		idleUntil(() -> "未开通".equals(lastToast()));

		click(tab, R.id.tv_city);
		GridView hot = (GridView) dialogView(R.id.gv_hot_city);
		// Row 1 of the hot-city grid is expected to be 289, whose results hold only video 1004.
		tap(cell(hot, 1).findViewById(R.id.rl_item));
		SearchResultActivity results = follow(tab, SearchResultActivity.class);
		assertEquals(289, results.cityId);
		idleUntil(() -> results.videos.size() == 1);
		assertEquals(1004, results.videos.get(0).getVideoId());
	}

	@Test
	public void aKeywordSearchIsKeptInTheHistoryAndItsResultsPageOn() throws Exception {
		othersPublishVideos(7);
		Tab1Activity tab = openHomeTab();
		search(tab, "面试");
		SearchResultActivity results = follow(tab, SearchResultActivity.class);
		// Seven matching videos with a page size of six: the first page shows 6, and letting go at
		// the bottom brings the seventh.
		idleUntil(() -> results.videos.size() == 6);
		GridView grid = (GridView) results.findViewById(R.id.gv_video);
		cell(grid, 0);
		scrollToBottom(grid);
		idleUntil(() -> results.videos.size() == 7);

		// the search box shows the keyword in its history; the history row searches it again
		click(tab, R.id.et_search);
		View kept = cell((ListView) dialogView(R.id.lv_histroy), 0);
		assertEquals("面试", text(kept, R.id.tv_info));
		tap(kept.findViewById(R.id.ll_item));
		SearchResultActivity again = follow(tab, SearchResultActivity.class);
		// The history row hands its keyword to the results screen as the "condition" extra.
		assertEquals("面试", again.getIntent().getStringExtra("condition"));
		idleUntil(() -> again.videos.size() == 6);

		// a keyword searched once more moves back to the top of the history
		search(tab, "开发");
		follow(tab, SearchResultActivity.class);
		search(tab, "面试");
		follow(tab, SearchResultActivity.class);
		click(tab, R.id.et_search);
		ListView history = (ListView) dialogView(R.id.lv_histroy);
		// Two entries, not three: searching 面试 again keeps a single entry for it and moves it to
		// row 0, ahead of 开发.
		assertEquals(2, history.getCount());
		assertEquals("面试", text(cell(history, 0), R.id.tv_info));
	}

	@Test
	public void anEmptyKeywordSearchesAllTheCitysVideos() {
		Tab1Activity tab = openHomeTab();
		search(tab, "");
		SearchResultActivity results = follow(tab, SearchResultActivity.class);
		// With nothing posted, the keywordless search for city 291 is expected to return two
		// videos.
		idleUntil(() -> results.videos.size() == 2);
	}

	@Test
	public void aLikeOfEachKindAddsOneAndTheStandInKeepsIt() {
		Tab1Activity tab = openHomeTab();
		search(tab, "Android");
		SearchResultActivity results = follow(tab, SearchResultActivity.class);
		GridView grid = (GridView) results.findViewById(R.id.gv_video);
		View row = cell(grid, 0);
		assertEquals(1001, results.videos.get(0).getVideoId());
		tap(row.findViewById(R.id.ll_social));
		tap(row.findViewById(R.id.ll_face));
		tap(row.findViewById(R.id.ll_skill));
		// The row is fetched again on each check, since the grid may rebuild it after a like. Each
		// counter must end one above its start: social 6, face 4, skill 9.
		idleUntil(() -> "6".equals(text(cell(grid, 0), R.id.tv_social)) && "4".equals(text(cell(grid, 0), R.id.tv_face))
				&& "9".equals(text(cell(grid, 0), R.id.tv_skill)));

		search(tab, "Android");
		SearchResultActivity again = follow(tab, SearchResultActivity.class);
		idleUntil(() -> again.videos.size() > 0);
		assertEquals(1001, again.videos.get(0).getVideoId());
		// The face counter is stored as videoLooks, so a fresh search reading 6/4/9 shows that the
		// server kept all three likes.
		assertEquals(6, again.videos.get(0).getVideoSocial());
		assertEquals(4, again.videos.get(0).getVideoLooks());
		assertEquals(9, again.videos.get(0).getVideoSkill());
	}

	@Test
	public void collectedVideosShowInMinesVideoCollection() {
		Tab1Activity tab = openHomeTab();
		search(tab, "一分钟");
		SearchResultActivity people = follow(tab, SearchResultActivity.class);
		tap(cell((GridView) people.findViewById(R.id.gv_video), 0).findViewById(R.id.iv_collect));
		idleUntil(() -> "收藏成功".equals(lastToast()));

		// With tv_tab1 selected, the same search dialog opens SearchResultForCompanyActivity
		// instead of the people results.
		click(tab, R.id.tv_tab1);
		search(tab, "智拍");
		SearchResultForCompanyActivity companies = follow(tab, SearchResultForCompanyActivity.class);
		idleUntil(() -> companies.companies.size() == 1);
		// Clears the first 收藏成功, so the wait below can only pass on the toast of the second
		// collect.
		ShadowToast.reset();
		tap(cell((GridView) companies.findViewById(R.id.gv_video), 0).findViewById(R.id.iv_collect));
		idleUntil(() -> "收藏成功".equals(lastToast()));

		Activity mine = homeTab("3", Tab4Activity.class);
		click(mine, R.id.rl_my_collection);
		MyCollectionActivity collection = follow(mine, MyCollectionActivity.class);
		click(collection, R.id.rl_video_collection);
		VideoCollectionActivity videos = follow(collection, VideoCollectionActivity.class);
		GridView list = (GridView) videos.findViewById(R.id.gv1);
		// Three items: the two collected here, newest first (company video 25001, then 1002), plus
		// one the server already held.
		idleUntil(() -> list.getCount() == 3);
		assertEquals(25001, ((VideoCollectionBean) list.getAdapter().getItem(0)).getVideoId());
		assertEquals(1002, ((VideoCollectionBean) list.getAdapter().getItem(1)).getVideoId());
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = "ZhiPai 2.9.2".getBytes(StandardCharsets.UTF_8);
		server.publishApp("2.9.2", apk);
		Tab1Activity tab = openHomeTab();
		// The server now reports 2.9.2 as newer than the app's version, so the update dialog
		// appears once the check has answered.
		idleUntil(() -> hasDialogView(R.id.tv_update_note));
		tap(dialogView(R.id.btn_ensure));
		// Robolectric's network is a mobile one: the app asks once more before downloading
		assertEquals("当前非wifi环境，是否继续下载？", ((TextView) dialogView(R.id.tv_update_note)).getText().toString());
		tap(dialogView(R.id.btn_ensure));
		idleUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
		Intent install = shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's URI points at the downloaded file, whose bytes must equal those
		// published.
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void aDownloadThatFailsSaysSoAndClosesItsProgress() {
		server.publishApp("2.9.2", "ZhiPai 2.9.2".getBytes(StandardCharsets.UTF_8));
		Tab1Activity tab = openHomeTab();
		idleUntil(() -> hasDialogView(R.id.tv_update_note));
		tap(dialogView(R.id.btn_ensure));
		server.stop(); // the back end drops off the network before the download
		tap(dialogView(R.id.btn_ensure));
		idleUntil(() -> "下载失败，请检查网络".equals(lastToast()));
		// hasDialogView counts only showing dialogs, so the progress dialog must have been
		// dismissed, not just covered.
		assertTrue(!hasDialogView(R.id.progress));
		assertNull(shadowOf(tab).peekNextStartedActivity());
	}

	@Test
	public void aTwoDigitVersionPartIsNewerThanAOneDigitPart() {
		// Although "10" sorts before "2" and "9" as text, the dialog must still appear.
		server.publishApp("2.9.10", "ZhiPai 2.9.10".getBytes(StandardCharsets.UTF_8));
		openHomeTab();
		idleUntil(() -> hasDialogView(R.id.tv_update_note));
	}

	@Test
	public void theSameVersionSaysNothing() {
		Tab1Activity tab = openHomeTab();
		// Waiting for the check thread to end gives the absence meaning; an earlier assertion
		// would pass even if a dialog came later.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getSimpleName().equals("UpdateCheckThread")));
		assertTrue(!hasDialogView(R.id.tv_update_note));
		assertNull(shadowOf(tab).peekNextStartedActivity());
	}

	@Test
	public void featuredCompaniesOpenFromTheStartDialogAndRowZero() {
		Tab1Activity tab = openHomeTab();
		// A dialog holding rl_pop_entry is expected to be showing as soon as the tab opens.
		tap(dialogView(R.id.rl_pop_entry));
		SfzpActivity featured = follow(tab, SfzpActivity.class);
		ListView list = (ListView) featured.findViewById(R.id.lv);
		idleUntil(() -> list.getCount() == 3);
		SfzpCompanyInfoBean first = (SfzpCompanyInfoBean) list.getAdapter().getItem(0);
		tap(cell(list, 0).findViewById(R.id.rl_item));
		CompanyInfoActivity company = follow(featured, CompanyInfoActivity.class);
		assertEquals(first.getCompanyId(), company.getIntent().getLongExtra("companyId", 0));
		// Row 0's bean supplies the expected companyId extra and, once the company has loaded, the
		// name shown.
		idleUntil(() -> first.getCompanyname().equals(text(company.getWindow().getDecorView(), R.id.tv_companyname)));

		ListView entries = (ListView) tab.findViewById(R.id.lv0);
		// performItemClick goes through the list's OnItemClickListener, unlike a row's
		// performClick; row 0 of lv0 must also open the featured companies.
		entries.performItemClick(cell(entries, 0), 0, 0);
		follow(tab, SfzpActivity.class);
	}
}
