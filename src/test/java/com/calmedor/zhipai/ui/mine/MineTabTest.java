/*
 * Drives the Mine tab under Robolectric. Most tests log in through the base class's helpers, open
 * home tab "3" as a Tab4Activity and wait for the user info answer to fill the name view. They
 * then click a row and follow the screen it starts. The tabController field keeps the tab's
 * controller, so a later step can pause and resume the tab to make it load again. The dialog
 * helpers click a view in the current dialog and then idle the main looper, so the click's posted
 * work has run before the next assertion. Results are checked against the server object's customer
 * records and against the local database helpers.
 */
package com.calmedor.zhipai.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.ResumeApplyBean;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.db.BusinessDao;
import com.calmedor.zhipai.db.FuncDbHelper;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.db.PublicParamDbHelper;
import com.calmedor.zhipai.service.DBService;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.ui.ForgetPassActivity;
import com.calmedor.zhipai.ui.LaunchActivity;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.ui.NavigationActivity;
import com.calmedor.zhipai.ui.job.PositionDetailsActivity;
import com.calmedor.zhipai.ui.video.VideoCollectionActivity;
import com.calmedor.zhipai.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Mine tab: from the home screen's fourth tab to the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends StandInTestBase {

	/**
	 * Set only by mineTab, so only tests that went through mineTab or openFromMine can use it; the
	 * portrait test relies on it to pause and resume the tab.
	 */
	private ActivityController<Tab4Activity> tabController;

	/** Browsing without login leaves the app's static offline flag set; later tests log in afresh. */
	@After
	public void leaveOfflineMode() {
		ZhiPaiApplication.isOffline = false;
	}

	/** Opens tab 3 of the home screen that the given screen started. */
	private Tab4Activity mineTab(Activity from) {
		followToHome(from);
		// The tab is addressed by the zero-based string "3", so it is the fourth tab. Its
		// controller is kept in the field for later lifecycle calls.
		tabController = homeTabController("3", Tab4Activity.class);
		return tabController.get();
	}

	/** Logs in, waits for the tab's GETUSERINFO and opens the screen of the given row. */
	private <T extends Activity> T openFromMine(int row, Class<T> screen) {
		Tab4Activity tab = mineTab(logIn());
		// The name view shows the seeded user's name only once the user info answer has been
		// applied. Waiting for it puts the row click after that load.
		idleUntil(() -> "张小智".equals(text(tab, R.id.tv_username1)));
		click(tab, row);
		return follow(tab, screen);
	}

	private static void clickInDialog(int id) {
		// performClick returns true only when a click listener ran, so the assertion fails on a
		// view without one. Idling afterwards lets the work the handler posted finish.
		assertTrue(inDialog(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> texts(Adapter adapter) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Items of the business and function dialogs are AdBuFuBean and are read by name. Any
			// other item, such as a parameter picker row, is read through String.valueOf, so its
			// toString decides the text matched.
			names.add(item instanceof AdBuFuBean ? ((AdBuFuBean) item).getName() : String.valueOf(item));
		}
		return names;
	}

	/** Picks the row that reads text in the parameter picker that the selector opens. */
	private static void pickParameter(Activity activity, int selector, String text) {
		click(activity, selector);
		ListView list = (ListView) inDialog(R.id.lv);
		// indexOf gives -1 when no row reads the text, and the next assertion then fails with the
		// text as its message.
		int row = texts(list.getAdapter()).indexOf(text);
		assertTrue(text, row >= 0);
		// The row view is built fresh from the adapter, and the index is passed as both position
		// and id. This fires the list's item click listener as a tap would.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the row (rl_item) that reads name in the business or function dialog. */
	private static void clickDialogRow(int listId, String name) {
		AdapterView<?> list = (AdapterView<?>) inDialog(listId);
		// Waits until some row reads name, so a list whose rows arrive after the dialog opened can
		// still be used.
		idleUntil(() -> texts(list.getAdapter()).contains(name));
		int row = texts(list.getAdapter()).indexOf(name);
		// The click goes to the row's rl_item child and not to the list's item click listener, so
		// the row's own click handler is the one that must react.
		assertTrue(list.getAdapter().getView(row, null, list).findViewById(R.id.rl_item).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The tab's portrait view shows the picture the image loader fetched from url. */
	private static boolean showsPortrait(Tab4Activity tab, String url) {
		// Collects every bitmap cached in memory for the url. The view's bitmap must be the very
		// same object as the first cached one, so a placeholder or a separately decoded copy does
		// not count.
		List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
		Drawable drawable = tab.portraitView.getDrawable();
		return !loaded.isEmpty() && drawable instanceof BitmapDrawable
				&& ((BitmapDrawable) drawable).getBitmap() == loaded.get(0);
	}

	private static boolean listTablesFilled() {
		// Filled means exactly four WORK_YEAR entries and at least one row in each of the address,
		// business and function tables. A doubled parameter load, eight entries, fails the check
		// as well as an empty one.
		return PublicParamDbHelper.findByName("WORK_YEAR").size() == 4 && !AddressDao.isEmpty()
				&& !BusinessDao.isEmpty() && !FuncDbHelper.isEmpty();
	}

	private static byte[] jpeg(int color) {
		// Builds a 40 x 40 image of a single colour and encodes it as JPEG at quality 90. Two
		// colours give two distinct byte arrays, which lets the portrait test tell the camera
		// picture from the cropped one.
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	private static void write(String path, byte[] bytes) throws IOException {
		// try-with-resources closes the stream before the method returns, so the screen under test
		// reads a closed, fully written file.
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(bytes);
		}
	}

	@Test
	public void theTabShowsTheLoggedInUsersNameAfterGetUserInfo() {
		Tab4Activity tab = mineTab(logIn());
		// Both the name and the portrait must show. The portrait url is taken from the headfile
		// field of the server's customer record and matched against the image loader's memory
		// cache.
		idleUntil(() -> "张小智".equals(text(tab, R.id.tv_username1))
				&& showsPortrait(tab, server.customer(CM_ID).getString("headfile")));
	}

	@Test
	public void browsingWithoutLoginTheTabShowsPleaseLogIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// ll_travl enters without logging in, which leaves the static offline flag set until the
		// After hook clears it.
		click(login, R.id.ll_travl);
		Tab4Activity tab = mineTab(login);
		assertEquals("请先登录", text(tab, R.id.tv_username1));
	}

	@Test
	public void editedPersonalDataIsSavedOnTheStandInAndShownOnTheNextLoad() {
		runDbService();
		// runDbService fills the local parameter tables. Waiting for WORK_YEAR rows before opening
		// the screen gives the education and work-years pickers below entries to show.
		idleUntil(() -> PublicParamDbHelper.findByName("WORK_YEAR").size() > 0);
		PersonalDataActivity data = openFromMine(R.id.rl_personal_data, PersonalDataActivity.class);
		idleUntil(() -> "张小智".equals(text(data, R.id.et_username)));

		type(data, R.id.et_username, "张大智");
		type(data, R.id.et_school, "深圳大学");
		pickParameter(data, R.id.rl_education, "硕士");
		pickParameter(data, R.id.rl_job_time, "3-5年");
		// The date dialog takes a zero-based month, so updateDate(1995, 5, 20) is June 20; the
		// reload later shows it as 1995-06-20.
		click(data, R.id.rl_birth);
		((DatePicker) inDialog(R.id.dp)).updateDate(1995, 5, 20);
		clickInDialog(R.id.btn_save);
		click(data, R.id.rl_cur_job);
		// Each pick is a first-level row in lv_left followed by a second-level row in lv_right,
		// once for the business and once for the work function.
		clickDialogRow(R.id.lv_left, "金融");
		clickDialogRow(R.id.lv_right, "保险");
		click(data, R.id.rl_work_function);
		clickDialogRow(R.id.lv_left, "产品/设计");
		clickDialogRow(R.id.lv_right, "产品经理");
		// This single tap on the sex row is what the final check of sex 2 on the stored bean
		// relies on.
		click(data, R.id.rl_sex);
		click(data, R.id.rl_save);
		// The success toast marks the end of the save request. Only after it are the server record
		// and the local copy checked.
		idleUntil(() -> "保存成功".equals(lastToast()));

		assertEquals("张大智", server.customer(CM_ID).getString("trueName"));
		// A fresh PersonalDataActivity, built outside the tab, must load the saved values. This
		// shows they come back on a new load and not only on the edited screen.
		PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		idleUntil(() -> "张大智".equals(text(again, R.id.et_username)));
		assertEquals("深圳大学", text(again, R.id.et_school));
		assertEquals("硕士", text(again, R.id.tv_education));
		assertEquals("3-5年", text(again, R.id.tv_job_time));
		assertEquals("1995-06-20", text(again, R.id.tv_birth));
		// the saved business name is the picked second-level one; the function shows as the job text
		assertEquals("保险", text(again, R.id.tv_business));
		assertEquals("产品/设计、产品经理", text(again, R.id.tv_work_functions));
		// The local copy is looked up by customer id, and the cast expects a PersonalDataBean. It
		// must hold the sex and the function id that the picks above set.
		PersonalDataBean stored = (PersonalDataBean) PersonalDataDbHelper.findByCmId(CM_ID);
		assertEquals(2, stored.getSex());
		assertEquals(21, stored.getFunctionId());
	}

	@Test
	public void withoutStoredPersonalDataTheScreenOpensEmptyAndSavesWhatIsTyped() {
		Tab4Activity tab = mineTab(logIn());
		idleUntil(() -> "张小智".equals(text(tab, R.id.tv_username1)));
		// Runs after the tab has loaded, so the screen opened next finds no stored personal data.
		PersonalDataDbHelper.deleteByCmId(CM_ID);
		PrefsUtil.putValue(context, "serverAddress", "http://127.0.0.1:1"); // the screen's load finds no server
		click(tab, R.id.rl_personal_data);
		PersonalDataActivity data = follow(tab, PersonalDataActivity.class);
		// The screen loads through a UserInfoThread. Once no live thread is of that class, the
		// failed load has ended, and the empty name field can be checked.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(UserInfoThread.class::isInstance));
		assertEquals("", text(data, R.id.et_username));

		// With the real address restored, the save reaches the server even though the earlier load
		// failed.
		PrefsUtil.putValue(context, "serverAddress", server.address());
		type(data, R.id.et_username, "张大智");
		click(data, R.id.rl_save);
		idleUntil(() -> "张大智".equals(server.customer(CM_ID).getString("trueName")));
	}

	@Test
	public void aPortraitFromTheCameraIsCroppedUploadedAndShownOnTheTab() throws Exception {
		PersonalDataActivity data = openFromMine(R.id.rl_personal_data, PersonalDataActivity.class);
		idleUntil(() -> "张小智".equals(text(data, R.id.et_username)));
		click(data, R.id.rl_portrait);
		clickInDialog(R.id.rl_take_photo);
		// No camera runs. The test reads the file path the screen put in EXTRA_OUTPUT, writes a
		// JPEG there itself and hands back RESULT_OK.
		Intent camera = shadowOf(data).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		String path = ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		write(path, jpeg(0xff3366cc));
		shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
		// A successful capture must lead to a crop request, whose result is later delivered twice.
		Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The server stores the upload under the file's name, which is how the checks look it up.
		String name = new File(path).getName();
		shadowOf(data).receiveResult(crop, Activity.RESULT_CANCELED, null); // cropping given up: nothing is uploaded
		// No event marks that nothing was uploaded, so the test sleeps one second and idles the
		// looper before checking that no file arrived.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(server.uploadedFile(CM_ID, name));
		// A second colour makes the cropped bytes differ from the camera bytes, so the byte
		// comparison proves the upload was read after the crop.
		byte[] cropped = jpeg(0xffcc6633);
		write(path, cropped);
		shadowOf(data).receiveResult(crop, Activity.RESULT_OK, null);
		idleUntil(() -> "上传成功".equals(lastToast()));
		assertArrayEquals(cropped, server.uploadedFile(CM_ID, name));

		// back on the tab, GETUSERINFO brings the new portrait
		Tab4Activity tab = tabController.get();
		// Pausing and resuming the kept controller makes the tab load again. The server's headfile
		// url must now end in the uploaded name, and the tab must show the bitmap cached for it.
		tabController.pause().resume();
		String url = server.customer(CM_ID).getString("headfile");
		assertTrue(url, url.endsWith("/" + name));
		idleUntil(() -> showsPortrait(tab, url));
	}

	@Test
	public void collectionsListTheCollectedVideosAndPositionsAndAPositionOpensItsDetails() {
		MyCollectionActivity collections = openFromMine(R.id.rl_my_collection, MyCollectionActivity.class);
		click(collections, R.id.rl_video_collection);
		VideoCollectionActivity videos = follow(collections, VideoCollectionActivity.class);
		// The video collection lives in grid gv1. The test expects one collected video here and
		// two collected positions below.
		Adapter videoList = ((AdapterView<?>) videos.findViewById(R.id.gv1)).getAdapter();
		idleUntil(() -> videoList.getCount() == 1);

		click(collections, R.id.rl_position_collection);
		PositionCollectionActivity positions = follow(collections, PositionCollectionActivity.class);
		idleUntil(() -> positions.adapter.getCount() == 2);
		PositionBean first = (PositionBean) positions.adapter.getItem(0);
		// The row's rl_company child opens the details. The positionId extra is read with a
		// default of 0, so a missing extra does not match a nonzero id.
		assertTrue(positions.adapter.getView(0, null, null).findViewById(R.id.rl_company).performClick());
		PositionDetailsActivity details = follow(positions, PositionDetailsActivity.class);
		assertEquals(first.getPositionId(), details.getIntent().getLongExtra("positionId", 0));
	}

	@Test
	public void clearingTheApplicationRecordsDeletesEachOnTheStandIn() {
		PositionApplyRecordActivity records = openFromMine(R.id.rl_position_record, PositionApplyRecordActivity.class);
		idleUntil(() -> records.adapter.getCount() == 2);
		click(records, R.id.rl_clean_all);
		// Confirming in the dialog starts the deletes, one per record.
		clickInDialog(R.id.btn_ensure);
		// each delete reloads the list from the stand-in; it is empty once all are gone there
		idleUntil(() -> records.adapter.getCount() == 0);
	}

	@Test
	public void moreShowsTheVersionAboutTheUpdateCheckAndForgottenPassword() {
		// The server publishes 2.9.2 while the screens report 2.9.1, so the version check finds a
		// newer version to offer.
		server.publishApp("2.9.2", new byte[] {1, 2, 3});
		MoreActivity more = openFromMine(R.id.rl_more, MoreActivity.class);
		assertEquals("2.9.1", text(more, R.id.tv_version));
		click(more, R.id.rl_about_zhipai);
		assertEquals("2.9.1", text(follow(more, AboutZhiPaiActivity.class), R.id.tv_version));
		click(more, R.id.rl_version_check);
		follow(more, VersionCheckActivity.class);
		// Finding tv_update_note in the current dialog is the check that the update dialog opened.
		inDialog(R.id.tv_update_note);
		click(more, R.id.rl_modify_pass);
		follow(more, ForgetPassActivity.class);
	}

	@Test
	public void clearingTheCacheEmptiesTheListTablesAndFillsThemAgainFromTheStandIn() {
		runDbService();
		idleUntil(MineTabTest::listTablesFilled);
		MoreActivity more = openFromMine(R.id.rl_more, MoreActivity.class);
		click(more, R.id.rl_clean_cache);
		clickInDialog(R.id.btn_ensure);
		idleUntil(() -> "已清除".equals(lastToast()));
		assertTrue(PublicParamDbHelper.findByName("WORK_YEAR").isEmpty() && AddressDao.isEmpty()
				&& BusinessDao.isEmpty() && FuncDbHelper.isEmpty());
		// Clearing starts DBService. Robolectric records the intent without running the service,
		// so the test takes the recorded intent and runs the service itself to refill the tables.
		Intent dbService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DBService.class.getName(), dbService.getComponent().getClassName());
		runDbService(dbService);
		idleUntil(MineTabTest::listTablesFilled);
	}

	@Test
	public void loggingOutDropsTheStoredLoginAndTheNextStartShowsLogin() {
		// the app has been started before (the first start shows the guide pages)
		LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Two seconds of main-looper time let the launch screen's delay pass, so it can move on to
		// the navigation screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		follow(first, NavigationActivity.class);
		MoreActivity more = openFromMine(R.id.rl_more, MoreActivity.class);
		click(more, R.id.btn_exit);
		clickInDialog(R.id.rl_exit_current_account);
		follow(more, LoginActivity.class);
		// The default of true makes a missing isLogin key fail; logging out must have stored
		// false.
		assertEquals(false, PrefsUtil.getValue(context, "isLogin", true));
		assertEquals("{}", String.valueOf(PrefsUtil.getJsonObject(context, "loginJson")));

		// Copies the stored, emptied login JSON into the static cache. The next LaunchActivity
		// then sees the logged-out state and not the login kept from earlier in this process.
		ZhiPaiApplication.loginCache = PrefsUtil.getJsonObject(context, "loginJson");
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// After three seconds the launch screen must have routed to LoginActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		follow(launch, LoginActivity.class);
	}
}
