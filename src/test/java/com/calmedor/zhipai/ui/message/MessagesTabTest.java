/*
 * Robolectric tests of the Messages tab: the tab is built from the home screen's tab intent, waits
 * for its resume loads, and then opens each notification category. They check that reads and
 * answers are stored and that the category's unread mark disappears after a reload. Saves run on
 * threads of a known class, so before resuming the tab the tests wait until no live thread of that
 * class is left; otherwise the reload could read data the save has not written yet. One test
 * follows a push click to the tab's notifications page.
 */
package com.calmedor.zhipai.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.ui.HomeTabhostActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Messages tab (tab 2 of the home screen) and the screens it opens, for the seeded user. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest extends StandInTestBase {

	/** Builds the Messages tab from the home screen's tab spec, as the TabHost would. */
	private static ActivityController<Tab3Activity> messagesTab(HomeTabhostActivity home) {
		// setup() runs the activity through create, start and resume, so the tab's resume loads
		// begin here.
		return Robolectric.buildActivity(Tab3Activity.class, tabIntent(home, "2")).setup();
	}

	/** The tab after its on-resume loads have filled the chat list and the three marks. */
	private ActivityController<Tab3Activity> loadedMessagesTab() {
		ActivityController<Tab3Activity> controller = messagesTab(logInToHome());
		Tab3Activity tab = controller.get();
		// A non-null adapter means the chat list loaded. The seeded data leaves unread items in
		// all three categories, so every mark is visible before a test clears one.
		idleUntil(() -> tab.firstAdapter != null && tab.systemPointView.getVisibility() == View.VISIBLE
				&& tab.positionPointView.getVisibility() == View.VISIBLE
				&& tab.resumeRefusePointView.getVisibility() == View.VISIBLE);
		return controller;
	}

	/** Switches to the notifications page and taps the category row that holds the given mark. */
	private static void openCategory(Tab3Activity tab, View mark) {
		// Switches the pager to the notifications page. The mark's parent is taken as the category
		// row, which holds only while the mark sits directly in it.
		click(tab, R.id.text2);
		((View) mark.getParent()).performClick();
	}

	/** Returns from a screen to the tab, which reloads on resume, and waits for the saves to be done. */
	private static void backToTab(ActivityController<Tab3Activity> controller, Class<? extends Thread> save) {
		// The live threads are listed, and the wait ends once none of them is an instance of the
		// given save class.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(save::isInstance));
		controller.pause().resume();
	}

	@Test
	public void theTabLoadsTheChatListAndUnreadMarksAndAChatRowOpensTheChat() {
		Tab3Activity tab = loadedMessagesTab().get();
		// Three chat conversations are seeded.
		assertEquals(3, tab.firstAdapter.getCount());
		View first = row(tab.firstListView, 0);
		assertEquals("欢迎加入职拍", text(first, R.id.tv_name));
		first.findViewById(R.id.rl_message_item).performClick();
		follow(tab, ChatActivity.class);
	}

	@Test
	public void aPushClickOpensTheMessagesTabOnItsNotificationsPage() {
		logInToHome();
		// The push handler reads the message type from the JSON and starts the home screen, whose
		// intent the next line takes back.
		PushAgent.getInstance(context).clickNotification(new UMessage("{\"type\":\"message\"}"));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HomeTabhostActivity.class.getName(), intent.getComponent().getClassName());
		// The home screen is rebuilt from that intent and replaces the one the login made.
		home = Robolectric.buildActivity(HomeTabhostActivity.class, intent).setup().get();
		// Tab 2 is Messages, and page 1 of its pager is the notifications page.
		assertEquals(2, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
		Tab3Activity tab = messagesTab(home).get();
		assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewPager)).getCurrentItem());
	}

	@Test
	public void openingSystemMessagesStoresTheirReadStateAndTheMarkGoes() {
		ActivityController<Tab3Activity> controller = loadedMessagesTab();
		Tab3Activity tab = controller.get();
		openCategory(tab, tab.systemPointView);
		SystemMessageActivity messages = follow(tab, SystemMessageActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.lv);
		// Two unread system messages are seeded. The mark goes at once on click, before the save
		// thread has stored it.
		for (int i = 0; i < 2; i++) {
			View unread = row(list, i);
			assertEquals(View.VISIBLE, unread.findViewById(R.id.iv_point).getVisibility());
			unread.performClick();
			assertEquals(View.GONE, row(list, i).findViewById(R.id.iv_point).getVisibility());
			// the save thread reads the opened message's id: a person opens the next one later
			idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(SystemMessageSaveThread.class::isInstance));
		}
		backToTab(controller, SystemMessageSaveThread.class);
		idleUntil(() -> tab.systemPointView.getVisibility() == View.GONE);
	}

	@Test
	public void acceptingAndRefusingInvitationsIsStoredAndShowsOnReload() {
		ActivityController<Tab3Activity> controller = loadedMessagesTab();
		Tab3Activity tab = controller.get();
		openCategory(tab, tab.positionPointView);
		PostionInviteActivity invites = follow(tab, PostionInviteActivity.class);
		ListView list = (ListView) invites.findViewById(R.id.lv);
		// The first invitation is accepted and the second refused. After the reload the rows must
		// show the accepted and refused states.
		row(list, 0).findViewById(R.id.btn_ensure).performClick();
		row(list, 1).findViewById(R.id.btn_cancel).performClick();
		backToTab(controller, PostionInviteSaveThread.class);
		idleUntil(() -> tab.positionPointView.getVisibility() == View.GONE);

		openCategory(tab, tab.positionPointView);
		ListView reloaded = (ListView) follow(tab, PostionInviteActivity.class).findViewById(R.id.lv);
		assertEquals("已接受", text(row(reloaded, 0), R.id.tv_state));
		assertEquals("已拒绝", text(row(reloaded, 1), R.id.tv_state));
	}

	@Test
	public void refusedResumesListTheRefusalAndOpeningItStoresItAsSeen() {
		ActivityController<Tab3Activity> controller = loadedMessagesTab();
		Tab3Activity tab = controller.get();
		openCategory(tab, tab.resumeRefusePointView);
		ListView list = (ListView) follow(tab, PostionRefuseActivity.class).findViewById(R.id.lv);
		View refusal = row(list, 0);
		// Exactly one refusal is seeded. Its state turns from not viewed to viewed right on the
		// click.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("未查看", text(refusal, R.id.tv_state));
		refusal.performClick();
		assertEquals("已查看", text(row(list, 0), R.id.tv_state));
		backToTab(controller, PostionRefuseSaveThread.class);
		idleUntil(() -> tab.resumeRefusePointView.getVisibility() == View.GONE);
	}
}
