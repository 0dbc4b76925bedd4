/*
 * Drives the resume screens reached from the Mine tab under Robolectric, tapping rows, dialogs and
 * pickers and checking what each screen shows before and after a save or delete. Most tests start
 * from openResume, which stores the overview's controller in a field so that backToOverview can
 * later take that same overview activity back through pause, stop, restart, start and resume. List
 * contents are read by building each adapter row fresh, and every tap is followed by idling the
 * main looper so that posted work runs before the next check. The shadow of SystemClock.sleep is
 * replaced so that background waits take real time.
 */
package com.calmedor.zhipai.ui.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.db.BusinessDao;
import com.calmedor.zhipai.db.FuncDbHelper;
import com.calmedor.zhipai.db.PublicParamDbHelper;
import com.calmedor.zhipai.ui.mine.EducationAddActivity;
import com.calmedor.zhipai.ui.mine.EducationEditActivity;
import com.calmedor.zhipai.ui.mine.JobIntentActivity;
import com.calmedor.zhipai.ui.mine.LabelActivity;
import com.calmedor.zhipai.ui.mine.ProjectExpEditActivity;
import com.calmedor.zhipai.ui.mine.ProjectExperienceActivity;
import com.calmedor.zhipai.ui.mine.Tab4Activity;
import com.calmedor.zhipai.ui.mine.WorkExperienceAddActivity;
import com.calmedor.zhipai.ui.mine.WorkExperienceEditActivity;
import com.calmedor.zhipai.ui.repeat.BusinessActivity;
import com.calmedor.zhipai.ui.repeat.ResidentActivity;
import com.calmedor.zhipai.ui.repeat.WorkFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/** The resume screens from the Mine tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ResumeJobsTest.RealSleepClock.class)
public class ResumeJobsTest extends StandInTestBase {

	/**
	 * The resume lists' requester waits for Volley with SystemClock.sleep; on a device that sleep
	 * takes time while the reply arrives, so here it sleeps for real too.
	 */
	@Implements(SystemClock.class)
	public static class RealSleepClock extends ShadowPausedSystemClock {
		/**
		 * Only sleep is overridden; the rest of the paused clock's behaviour comes from
		 * ShadowPausedSystemClock, and this sleep blocks the calling thread for the given
		 * milliseconds.
		 */
		@Implementation
		protected static void sleep(long millis) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				// Restoring the interrupt flag lets the caller's thread still see the
				// interruption, while the sleep itself returns early without throwing.
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Set by openResume; backToOverview drives this controller, so a test must call openResume
	 * before it calls backToOverview.
	 */
	private ActivityController<ResumeManageActivity> overview;

	/** Logs in, opens the Mine tab as the tab host holds it and taps its resume row. */
	private ResumeManageActivity openResume() {
		Tab4Activity tab4 = homeTab("3", Tab4Activity.class);
		click(tab4, R.id.ll_resume);
		// The controller is kept, not just the activity, so that the overview's lifecycle can be
		// driven again once a child screen finishes.
		overview = followKeepingController(tab4, ResumeManageActivity.class);
		ResumeManageActivity resume = overview.get();
		// The condition holds only once the education, work and project lists each show at least
		// one row and the business text is filled, so every caller starts from a fully loaded
		// resume.
		idleUntil(() -> !shown(resume, R.id.lv_education_exp, R.id.tv_content).isEmpty()
				&& !shown(resume, R.id.lv_work_exp, R.id.tv_company).isEmpty()
				&& !shown(resume, R.id.lv_project_exp, R.id.tv_company).isEmpty()
				&& !text(resume, R.id.tv_business).isEmpty());
		return resume;
	}

	/** Runs the lookup services that the app's start asks for, and waits for the tables the resume screens use. */
	private static void startLookupServices() {
		// Tests that use the business, address or function tables, or the WANTPOST parameters,
		// call this before opening the resume.
		runDbService();
		// The wait covers all three two-level tables plus the WANTPOST rows, which the pickers and
		// the pay text read.
		idleUntil(() -> !BusinessDao.isEmpty() && !FuncDbHelper.isEmpty() && !AddressDao.isEmpty()
				&& !PublicParamDbHelper.findByName("WANTPOST").isEmpty());
	}

	/** Leaves the screen with its back button and returns to the overview, as the system would. */
	private ResumeManageActivity backToOverview(Activity screen) {
		// The click is skipped when the screen has already finished itself; either way the assert
		// then requires it to be finishing.
		if (!screen.isFinishing()) {
			click(screen, R.id.rl_back);
		}
		assertTrue(screen.isFinishing());
		// The steps run in the order the system uses when the activity underneath comes back to
		// the front, so the overview's restart, start and resume callbacks all run before its
		// state is read.
		return overview.pause().stop().restart().start().resume().get();
	}

	/** Taps the row of a list (or grid) of the screen, on the row's view with the given id. */
	private static void tapRow(Activity activity, int listId, int position, int rowId) {
		// Casting to AbsListView lets ListView and GridView rows share one path.
		tapRow((AbsListView) activity.findViewById(listId), position, rowId);
	}

	private static void tapRow(AbsListView list, int position, int rowId) {
		// The row is built fresh from the adapter with no convertView, so the click lands on a
		// view whose listeners the adapter has just set; performClick returns false when the view
		// has no click listener, which fails the assert.
		assertTrue(list.getAdapter().getView(position, null, list).findViewById(rowId).performClick());
		// Idling runs what the click posted to the main looper, such as starting the next activity
		// or refreshing an adapter.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Keeps the beans' order, so the result compares equal to the texts a list shows.
	 */
	private static List<String> names(List<AdBuFuBean> items) {
		List<String> names = new ArrayList<String>();
		for (AdBuFuBean item : items) {
			names.add(item.getName());
		}
		return names;
	}

	/**
	 * A two-level picker lists the top level on the left and the first entry's children on the
	 * right; a top entry shows its own children, a second-level one ends the pick.
	 */
	private static void picksFromTwoLevels(Activity picker, String firstTop, List<AdBuFuBean> top,
			IntFunction<List<AdBuFuBean>> children) {
		// Checking the first top name pins the order findByDeep(1) returns, which the picker's
		// left list must follow.
		assertEquals(firstTop, top.get(0).getName());
		assertEquals(names(top), shown(picker, R.id.lv_left, R.id.tv_name));
		// At open the right list must hold the children of the first top entry, looked up with
		// that entry's id.
		assertEquals(names(children.apply(top.get(0).getId())), shown(picker, R.id.lv_right, R.id.tv_name));
		AdBuFuBean last = top.get(top.size() - 1);
		// Tapping the last top row rather than the first proves that the right list follows the
		// tap instead of keeping its initial rows.
		tapRow(picker, R.id.lv_left, top.size() - 1, R.id.rl_item);
		List<String> lastChildren = names(children.apply(last.getId()));
		// A non-empty child list keeps the next assert from passing on two empty lists and
		// guarantees a row at index 0 to tap.
		assertTrue(!lastChildren.isEmpty());
		assertEquals(lastChildren, shown(picker, R.id.lv_right, R.id.tv_name));
		// A second-level tap ends the pick, so the picker must be finishing with RESULT_OK.
		tapRow(picker, R.id.lv_right, 0, R.id.rl_item);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
	}

	/** Picks a date in the date dialog that the screen's row opens, and confirms it. */
	private static void pickDate(Activity screen, int rowId, int year, int month, int day) {
		click(screen, rowId);
		Dialog dialog = dialogWith(R.id.dp);
		((DatePicker) dialog.findViewById(R.id.dp)).updateDate(year, month - 1, day);
		assertTrue(dialog.findViewById(R.id.btn_save).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the entry with the given text in the list dialog that the screen's row opens. */
	private static void pickFromList(Activity screen, int rowId, String choice) {
		click(screen, rowId);
		Dialog dialog = dialogWith(R.id.lv);
		ListView list = (ListView) dialog.findViewById(R.id.lv);
		// The choice is matched with equals against getItem, so the dialog's adapter items must be
		// Strings; the tap passes i as both position and id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (choice.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Reached only when no adapter item equals the choice.
		throw new AssertionError("no " + choice + " to pick");
	}

	/** Picks a top entry, then one of its children, in the two-level dialog that the screen's row opens. */
	private static void pickFromTwoLevelDialog(Activity screen, int rowId, String top, String second) {
		click(screen, rowId);
		Dialog dialog = dialogWith(R.id.lv_left);
		tapInDialog(dialog, R.id.lv_left, top);
		tapInDialog(dialog, R.id.lv_right, second);
		// Picking the second-level entry must also close the dialog.
		assertTrue(!dialog.isShowing());
	}

	/** Picks a hot city in the address dialog that the screen's row opens. */
	private static void pickCity(Activity screen, int rowId, String city) {
		click(screen, rowId);
		Dialog dialog = dialogWith(R.id.gv_hot_city);
		// Only the hot-city grid is used, so the city must be among the hot cities.
		tapInDialog(dialog, R.id.gv_hot_city, city);
		assertTrue(!dialog.isShowing());
	}

	/** Taps the row that shows the name in a list (or grid) of the dialog, once it shows it. */
	private static void tapInDialog(Dialog dialog, int listId, String name) {
		AbsListView list = (AbsListView) dialog.findViewById(listId);
		// Rows may arrive after the dialog opens, so the name is waited for before its index is
		// taken; indexOf then picks the first row showing it.
		idleUntil(() -> shown(list, R.id.tv_name).contains(name));
		tapRow(list, shown(list, R.id.tv_name).indexOf(name), R.id.rl_item);
	}

	/** The texts a list (or grid) of the screen shows in the given view of each row. */
	private static List<String> shown(Activity activity, int listId, int textId) {
		return shown((AbsListView) activity.findViewById(listId), textId);
	}

	private static List<String> shown(AbsListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		// A null adapter yields an empty list rather than a NullPointerException, which lets wait
		// conditions simply stay false until the list is set up.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// The cast requires the view with textId in each row to be a TextView.
			TextView view = (TextView) list.getAdapter().getView(i, null, list).findViewById(textId);
			texts.add(view.getText().toString());
		}
		return texts;
	}

	@Test
	public void overviewShowsTheStoredResume() {
		// The expected pay text comes from the WANTPOST table, which startLookupServices fills.
		startLookupServices();
		ResumeManageActivity resume = openResume();
		assertEquals("张小智", text(resume, R.id.tv_username));
		assertEquals("13800138000", text(resume, R.id.tv_mobile_phone));
		assertEquals("user100001@example.com", text(resume, R.id.tv_email));
		assertEquals("互联网/电子商务", text(resume, R.id.tv_business));
		assertEquals("Android开发工程师", text(resume, R.id.tv_function));
		// The "+" cell always trails the stored labels; labelsAreOfferedAddedAndDeleted taps it at
		// index 2 to open the label screen.
		assertEquals(List.of("阳光开朗", "认真负责", "+"), shown(resume, R.id.gv_keyword, R.id.tv_name));
		assertEquals(List.of("深圳大学 | 计算机科学与技术 | 本科"), shown(resume, R.id.lv_education_exp, R.id.tv_content));
		assertEquals(List.of("深圳某移动互联网公司"), shown(resume, R.id.lv_work_exp, R.id.tv_company));
		assertEquals(List.of("Android开发"), shown(resume, R.id.lv_project_exp, R.id.tv_position));
		assertEquals(PublicParamDbHelper.findByNameAndValue("WANTPOST", 4).getParamDesc(), text(resume, R.id.tv_pay));
	}

	@Test
	public void baseInfoLoadsAndSaves() {
		ResumeManageActivity resume = openResume();
		click(resume, R.id.iv_modify_base_info);
		ResumeBaseInfoctivity info = follow(resume, ResumeBaseInfoctivity.class);
		// The edit screen's fields fill only after its load, so the name is waited for before the
		// other fields are read.
		idleUntil(() -> "张小智".equals(text(info, R.id.et_real_name)));
		assertEquals("user100001@example.com", text(info, R.id.et_email));
		assertEquals("独立完成两款App的开发。", text(info, R.id.et_introduction));
		type(info, R.id.et_email, "zhang.xiaozhi@example.com");
		type(info, R.id.et_introduction, "三年Android开发。");
		click(info, R.id.rl_save);
		idleUntil(() -> "保存成功".equals(lastToast()));

		ResumeManageActivity back = backToOverview(info);
		idleUntil(() -> "zhang.xiaozhi@example.com".equals(text(back, R.id.tv_email)));
		click(back, R.id.iv_modify_base_info);
		// The introduction is checked by reopening the edit screen, which shows that the saved
		// text was stored, not just kept on the closed screen.
		ResumeBaseInfoctivity again = follow(back, ResumeBaseInfoctivity.class);
		idleUntil(() -> "三年Android开发。".equals(text(again, R.id.et_introduction)));
	}

	@Test
	public void baseInfoRefusesABadPhoneAndABadEmail() {
		ResumeManageActivity resume = openResume();
		click(resume, R.id.iv_modify_base_info);
		ResumeBaseInfoctivity info = follow(resume, ResumeBaseInfoctivity.class);
		idleUntil(() -> "张小智".equals(text(info, R.id.et_real_name)));
		// A seven-digit number is refused; the valid number is typed back before the email check
		// so that only the email can cause the second refusal.
		type(info, R.id.et_mobilePhone, "1380013");
		click(info, R.id.rl_save);
		idleUntil(() -> "电话号码格式不正确".equals(lastToast()));
		type(info, R.id.et_mobilePhone, "13800138000");
		type(info, R.id.et_email, "zhang.example.com");
		click(info, R.id.rl_save);
		idleUntil(() -> "邮箱格式不正确".equals(lastToast()));

		// Reopening after both refusals shows the stored phone and email unchanged, so neither
		// refused save wrote anything.
		ResumeManageActivity back = backToOverview(info);
		click(back, R.id.iv_modify_base_info);
		ResumeBaseInfoctivity again = follow(back, ResumeBaseInfoctivity.class);
		idleUntil(() -> "user100001@example.com".equals(text(again, R.id.et_email)));
		assertEquals("13800138000", text(again, R.id.et_mobilePhone));
	}

	@Test
	public void baseInfoPickersListTwoLevelsFromTheLocalTables() {
		startLookupServices();
		ResumeManageActivity resume = openResume();
		click(resume, R.id.iv_modify_base_info);
		ResumeBaseInfoctivity info = follow(resume, ResumeBaseInfoctivity.class);
		// the screen's resume load must land here, not in the next test's start
		idleUntil(() -> "张小智".equals(text(info, R.id.et_real_name)));
		click(info, R.id.rl_business);
		// Each picker pairs its own table's top level (deep 1) with that table's parent-id lookup
		// for the right list.
		picksFromTwoLevels(follow(info, BusinessActivity.class), "互联网/IT", BusinessDao.findByDeep(1),
				BusinessDao::findByParentId);
		click(info, R.id.rl_resident);
		picksFromTwoLevels(follow(info, ResidentActivity.class), "北京市", AddressDao.findByDeep(1),
				AddressDao::findByParentId);
		click(info, R.id.rl_work_function);
		picksFromTwoLevels(follow(info, WorkFunctionActivity.class), "技术", FuncDbHelper.findByDeep(1),
				FuncDbHelper::findByParentId);

		// a second-level entry tapped as first shown belongs to the first top-level entry
		click(info, R.id.rl_business);
		// Tapping a right row before any left tap must report the first top entry's id in the
		// result extra.
		assertEquals(BusinessDao.findByDeep(1).get(0).getId(),
				tapFirstShownSecondLevel(follow(info, BusinessActivity.class)).getIntExtra("currentTopBusinessId", -1));
		click(info, R.id.rl_resident);
		assertEquals(AddressDao.findByDeep(1).get(0).getId(),
				tapFirstShownSecondLevel(follow(info, ResidentActivity.class)).getIntExtra("currentProvinceId", -1));
		List<AdBuFuBean> top = FuncDbHelper.findByDeep(1);
		click(info, R.id.rl_work_function);
		assertEquals(top.get(0).getId(),
				tapFirstShownSecondLevel(follow(info, WorkFunctionActivity.class)).getIntExtra("currentTopLevelFuncId", -1));
		// with no functions under the first top-level one, the top level is still offered
		for (AdBuFuBean child : FuncDbHelper.findByParentId(top.get(0).getId())) {
			// Moving every child of the first top function under the second top entry leaves the
			// first entry with no children; this needs at least two top entries.
			child.setParentId(top.get(1).getId());
			FuncDbHelper.update(child);
		}
		click(info, R.id.rl_work_function);
		// The left list must still offer every top entry in order.
		assertEquals(names(top), shown(follow(info, WorkFunctionActivity.class), R.id.lv_left, R.id.tv_name));
	}

	/**
	 * Taps the first right row as shown at open and returns the result intent the picker set.
	 */
	private static Intent tapFirstShownSecondLevel(Activity picker) {
		tapRow(picker, R.id.lv_right, 0, R.id.rl_item);
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void educationIsAdded() {
		startLookupServices();
		ResumeManageActivity resume = openResume();
		click(resume, R.id.iv_add_education);
		EducationAddActivity add = follow(resume, EducationAddActivity.class);
		type(add, R.id.et_schoolName, "华南理工大学");
		type(add, R.id.et_major, "软件工程");
		pickFromList(add, R.id.rl_education, "硕士");
		pickDate(add, R.id.rl_startTime, 2014, 9, 1);
		pickDate(add, R.id.rl_endTime, 2017, 7, 1);
		click(add, R.id.rl_save);
		idleUntil(() -> "新增成功".equals(lastToast()));

		ResumeManageActivity back = backToOverview(add);
		// The new row is appended after the stored one, so its dates are read at index 1.
		idleUntil(() -> shown(back, R.id.lv_education_exp, R.id.tv_content).size() == 2);
		assertEquals(List.of("深圳大学 | 计算机科学与技术 | 本科", "华南理工大学 | 软件工程 | 硕士"),
				shown(back, R.id.lv_education_exp, R.id.tv_content));
		assertEquals("2014-09-01", shown(back, R.id.lv_education_exp, R.id.tv_startTime).get(1));
		assertEquals("2017-07-01", shown(back, R.id.lv_education_exp, R.id.tv_endTime).get(1));
	}

	@Test
	public void educationIsEditedAndDeleted() {
		ResumeManageActivity resume = openResume();
		// Education rows open the edit screen through their ll_item view.
		tapRow(resume, R.id.lv_education_exp, 0, R.id.ll_item);
		EducationEditActivity edit = follow(resume, EducationEditActivity.class);
		idleUntil(() -> "深圳大学".equals(text(edit, R.id.et_schoolName)));
		assertEquals("计算机科学与技术", text(edit, R.id.et_major));
		type(edit, R.id.et_major, "软件工程");
		click(edit, R.id.rl_save);
		idleUntil(() -> "编辑成功".equals(lastToast()));

		ResumeManageActivity back = backToOverview(edit);
		idleUntil(() -> List.of("深圳大学 | 软件工程 | 本科").equals(shown(back, R.id.lv_education_exp, R.id.tv_content)));
		tapRow(back, R.id.lv_education_exp, 0, R.id.ll_item);
		EducationEditActivity again = follow(back, EducationEditActivity.class);
		idleUntil(() -> "软件工程".equals(text(again, R.id.et_major)));
		click(again, R.id.rl_delete);
		idleUntil(() -> "删除成功".equals(lastToast()));

		ResumeManageActivity after = backToOverview(again);
		// The list empties once the one row this test edited is deleted.
		idleUntil(() -> shown(after, R.id.lv_education_exp, R.id.tv_content).isEmpty());
	}

	@Test
	public void workExperienceIsAdded() {
		ResumeManageActivity resume = openResume();
		click(resume, R.id.iv_add_work_exp);
		WorkExperienceAddActivity add = follow(resume, WorkExperienceAddActivity.class);
		type(add, R.id.et_companyName, "广州某软件公司");
		// The child's name, not its top entry's, is what tv_business shows afterwards.
		pickFromTwoLevelDialog(add, R.id.rl_business, "互联网/IT", "计算机软件");
		assertEquals("计算机软件", text(add, R.id.tv_business));
		type(add, R.id.tv_businessType, "民营");
		type(add, R.id.tv_companySize, "20-99人");
		type(add, R.id.et_functionsName, "Android工程师");
		type(add, R.id.et_jobDuty, "负责客户端开发。");
		type(add, R.id.et_jobFeats, "上线三个版本。");
		pickDate(add, R.id.rl_startTime, 2012, 3, 1);
		pickDate(add, R.id.rl_endTime, 2014, 6, 30);
		click(add, R.id.rl_save);
		idleUntil(() -> "保存成功".equals(lastToast()));

		ResumeManageActivity back = backToOverview(add);
		idleUntil(() -> shown(back, R.id.lv_work_exp, R.id.tv_company).size() == 2);
		assertEquals(List.of("深圳某移动互联网公司", "广州某软件公司"), shown(back, R.id.lv_work_exp, R.id.tv_company));
		assertEquals(List.of("Android开发", "Android工程师"), shown(back, R.id.lv_work_exp, R.id.tv_position));
		assertEquals("2012-03-01", shown(back, R.id.lv_work_exp, R.id.tv_startTime).get(1));
	}

	@Test
	public void workExperienceIsEditedAndDeleted() {
		ResumeManageActivity resume = openResume();
		tapRow(resume, R.id.lv_work_exp, 0, R.id.ll_item);
		WorkExperienceEditActivity edit = follow(resume, WorkExperienceEditActivity.class);
		// These fields are asserted without waiting, so they must already be filled when follow
		// returns.
		assertEquals("深圳某移动互联网公司", text(edit, R.id.et_companyName));
		assertEquals("互联网/电子商务", text(edit, R.id.tv_business));
		assertEquals("负责App的Android客户端开发。", text(edit, R.id.et_jobDuty));
		type(edit, R.id.et_functionsName, "Android组长");
		click(edit, R.id.rl_save);
		idleUntil(() -> "保存成功".equals(lastToast()));

		ResumeManageActivity back = backToOverview(edit);
		idleUntil(() -> List.of("Android组长").equals(shown(back, R.id.lv_work_exp, R.id.tv_position)));
		tapRow(back, R.id.lv_work_exp, 0, R.id.ll_item);
		WorkExperienceEditActivity again = follow(back, WorkExperienceEditActivity.class);
		assertEquals("Android组长", text(again, R.id.et_functionsName));
		click(again, R.id.rl_delete);
		idleUntil(() -> "删除成功".equals(lastToast()));

		ResumeManageActivity after = backToOverview(again);
		// Deleting the only work row leaves the overview list empty.
		idleUntil(() -> shown(after, R.id.lv_work_exp, R.id.tv_company).isEmpty());
	}

	@Test
	public void projectExperienceIsAdded() {
		ResumeManageActivity resume = openResume();
		click(resume, R.id.iv_add_project);
		ProjectExperienceActivity add = follow(resume, ProjectExperienceActivity.class);
		type(add, R.id.et_project_name, "招聘小程序");
		type(add, R.id.et_company_name, "广州某软件公司");
		type(add, R.id.et_duty, "前端开发");
		type(add, R.id.et_responsibility, "页面与接口");
		type(add, R.id.et_performance, "按期上线");
		type(add, R.id.et_description, "一款招聘小程序。");
		pickDate(add, R.id.rl_start_time, 2013, 1, 1);
		pickDate(add, R.id.rl_end_time, 2013, 12, 31);
		click(add, R.id.rl_save);
		idleUntil(() -> "保存成功".equals(lastToast()));
		// once a save is done, the screen takes the next tap on save
		type(add, R.id.et_company_name, "广州另一软件公司");
		// Clearing the recorded toasts keeps the next wait from being met by the first save's
		// toast.
		ShadowToast.reset();
		click(add, R.id.rl_save);
		idleUntil(() -> "保存成功".equals(lastToast()));

		ResumeManageActivity back = backToOverview(add);
		// Three rows, the stored one plus one per save, show that the second save added a row
		// rather than overwriting the first.
		idleUntil(() -> shown(back, R.id.lv_project_exp, R.id.tv_company).size() == 3);
		assertEquals(List.of("深圳某移动互联网公司", "广州某软件公司", "广州另一软件公司"), shown(back, R.id.lv_project_exp, R.id.tv_company));
		// The position column of the new rows shows the responsibility text typed into
		// et_responsibility.
		assertEquals(List.of("Android开发", "页面与接口", "页面与接口"), shown(back, R.id.lv_project_exp, R.id.tv_position));
		assertEquals("2013-12-31", shown(back, R.id.lv_project_exp, R.id.tv_endTime).get(1));
	}

	@Test
	public void theScanHistoryNamesTheViewerBesideTheTimeAndDeletesARow() {
		logIn();
		// The history screen is built and set up directly after logging in, without navigating
		// from the Mine tab.
		ResumeScanHistoryActivity history = Robolectric.buildActivity(ResumeScanHistoryActivity.class).setup().get();
		View first = row((AbsListView) history.findViewById(R.id.lv), 0);
		assertEquals("张小智", text(first, R.id.tv_cmName));
		// The create time is shown as the raw millisecond number, not a formatted date.
		assertEquals("1732838400000", text(first, R.id.tv_createTime));
		assertTrue(first.findViewById(R.id.btn_delete).performClick());
		// The activity's histories field is read directly; one delete must leave exactly one
		// entry, the other viewer's.
		idleUntil(() -> history.histories.size() == 1);
		assertEquals("陈主管", history.histories.get(0).getCompanyHr());
	}

	@Test
	public void projectExperienceIsEditedAndDeleted() {
		ResumeManageActivity resume = openResume();
		// Project rows open their editor through iv_edit, unlike the ll_item rows of the education
		// and work lists.
		tapRow(resume, R.id.lv_project_exp, 0, R.id.iv_edit);
		ProjectExpEditActivity edit = follow(resume, ProjectExpEditActivity.class);
		assertEquals("视频社交App", text(edit, R.id.et_project_name));
		assertEquals("一款短视频社交应用。", text(edit, R.id.et_description));
		type(edit, R.id.et_responsibility, "播放器与缓存");
		click(edit, R.id.rl_save);
		idleUntil(() -> "保存成功".equals(lastToast()));

		ResumeManageActivity back = backToOverview(edit);
		idleUntil(() -> List.of("播放器与缓存").equals(shown(back, R.id.lv_project_exp, R.id.tv_position)));
		tapRow(back, R.id.lv_project_exp, 0, R.id.iv_edit);
		ProjectExpEditActivity again = follow(back, ProjectExpEditActivity.class);
		assertEquals("播放器与缓存", text(again, R.id.et_responsibility));
		click(again, R.id.rl_delete);
		idleUntil(() -> "删除成功".equals(lastToast()));

		ResumeManageActivity after = backToOverview(again);
		idleUntil(() -> shown(after, R.id.lv_project_exp, R.id.tv_company).isEmpty());
	}

	@Test
	public void jobIntentLoadsAndSaves() {
		startLookupServices();
		ResumeManageActivity resume = openResume();
		click(resume, R.id.iv_job_intent);
		JobIntentActivity intent = follow(resume, JobIntentActivity.class);
		// The job-intent fields fill after a load, so the business text is waited for before the
		// rest are read.
		idleUntil(() -> "互联网/电子商务".equals(text(intent, R.id.tv_business)));
		assertEquals("Android开发工程师", text(intent, R.id.et_position));
		assertEquals("深圳市", text(intent, R.id.tv_address));
		assertEquals("8000-12000", text(intent, R.id.tv_pay));
		assertEquals("在职，看看机会", text(intent, R.id.tv_work_status));
		pickFromTwoLevelDialog(intent, R.id.rl_business, "互联网/IT", "计算机软件");
		type(intent, R.id.et_position, "Java开发工程师");
		// The address is picked from the hot-city grid, so the city must be a hot city.
		pickCity(intent, R.id.rl_address, "广州市");
		pickFromList(intent, R.id.rl_pay, "12000以上");
		pickFromList(intent, R.id.rl_work_status, "离职，马上到岗");
		click(intent, R.id.rl_save);
		idleUntil(() -> "保存成功".equals(lastToast()));

		ResumeManageActivity back = backToOverview(intent);
		idleUntil(() -> "计算机软件".equals(text(back, R.id.tv_business)));
		assertEquals("Java开发工程师", text(back, R.id.tv_function));
		// Saving the job intent must leave the labels as they were.
		assertEquals(List.of("阳光开朗", "认真负责", "+"), shown(back, R.id.gv_keyword, R.id.tv_name));
		assertEquals("12000以上", text(back, R.id.tv_pay));
		click(back, R.id.iv_job_intent);
		JobIntentActivity again = follow(back, JobIntentActivity.class);
		idleUntil(() -> "计算机软件".equals(text(again, R.id.tv_business)));
		assertEquals("广州市", text(again, R.id.tv_address));
		assertEquals("离职，马上到岗", text(again, R.id.tv_work_status));
	}

	@Test
	public void labelsAreOfferedAddedAndDeleted() {
		ResumeManageActivity resume = openResume();
		// Index 2 is the trailing "+" cell, after the two stored labels.
		tapRow(resume, R.id.gv_keyword, 2, R.id.rl_welfare_item);
		LabelActivity labels = follow(resume, LabelActivity.class);
		// The label screen is ready once it offers eight optional labels and shows the two stored
		// ones.
		idleUntil(() -> shown(labels, R.id.gv_keyword_optional, R.id.tv_name).size() == 8
				&& List.of("阳光开朗", "认真负责").equals(shown(labels, R.id.gv_keyword_exiting, R.id.tv_name)));
		assertTrue(shown(labels, R.id.gv_keyword_optional, R.id.tv_name).contains("团队合作"));
		tapRow(labels, R.id.gv_keyword_optional, shown(labels, R.id.gv_keyword_optional, R.id.tv_name).indexOf("团队合作"),
				R.id.rl_welfare_item);
		idleUntil(() -> shown(labels, R.id.gv_keyword_exiting, R.id.tv_name).contains("团队合作"));
		type(labels, R.id.et_search, "爱好摄影");
		// Completing adds the typed search text as a label of its own.
		click(labels, R.id.rl_complete);
		idleUntil(() -> shown(labels, R.id.gv_keyword_exiting, R.id.tv_name).contains("爱好摄影"));
		// Tapping the first existing label removes it.
		tapRow(labels, R.id.gv_keyword_exiting, 0, R.id.rl_welfare_item);
		idleUntil(() -> !shown(labels, R.id.gv_keyword_exiting, R.id.tv_name).contains("阳光开朗"));
		// a label inside a longer stored one is a label of its own
		type(labels, R.id.et_search, "摄影");
		click(labels, R.id.rl_complete);
		idleUntil(() -> shown(labels, R.id.gv_keyword_exiting, R.id.tv_name).contains("摄影"));

		ResumeManageActivity back = backToOverview(labels);
		// The removed label is gone, added labels follow the kept one in the order they were
		// added, and "+" stays last.
		idleUntil(() -> List.of("认真负责", "团队合作", "爱好摄影", "摄影", "+").equals(shown(back, R.id.gv_keyword, R.id.tv_name)));
	}
}
