package com.calmedor.zhipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.calmedor.zhipai.service.DBService;
import com.calmedor.zhipai.service.QueryPublicParamsService;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.HomeTabhostActivity;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import zhipai.server.StandInServer;

/**
 * Runs the app's screens against the in-process back-end stand-in. The app's workers block while
 * Volley delivers on the main looper, so waiting means idling the main looper until the effect shows.
 */
public abstract class StandInTestBase {
	public static final String PHONE = "13800138000";
	public static final String PASSWORD = "zhipai123";
	public static final long CM_ID = 100001;

	protected StandInServer server;
	protected Context context;
	/** The home tabs, once the test has followed the app to them (see followToHome and logInToHome). */
	protected HomeTabhostActivity home;

	@Before
	public void startStandIn() {
		server = StandInServer.start(0);
		context = RuntimeEnvironment.getApplication();
		PrefsUtil.putValue(context, "serverAddress", server.address());
	}

	@After
	public void stopStandIn() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, for up to 30 s. */
	protected static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the seeded user in through the login screen, as a person does. */
	protected LoginActivity logIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_phone_num, PHONE);
		type(login, R.id.et_pass, PASSWORD);
		click(login, R.id.btn_login);
		idleUntil(() -> (Boolean) PrefsUtil.getValue(context, "isLogin", false)
				&& ZhiPaiApplication.cmId == CM_ID && shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen that the given one asked for, as the system would. */
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		return followKeepingController(from, expected).get();
	}

	/** Starts the screen that the given one asked for, as the system would, and keeps its controller. */
	protected static <T extends Activity> ActivityController<T> followKeepingController(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
		return Robolectric.buildActivity(expected, intent).setup();
	}

	/** Logs in and follows the app to its home tabs. */
	protected HomeTabhostActivity logInToHome() {
		home = follow(logIn(), HomeTabhostActivity.class);
		return home;
	}

	/** Follows the given screen (login, or browsing without login) to the home tabs, once it has started them. */
	protected HomeTabhostActivity followToHome(Activity from) {
		idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		home = follow(from, HomeTabhostActivity.class);
		return home;
	}

	/** The content of the home screen's tab with the given tag (0 home, 1 jobs, 2 messages, 3 mine), as its TabHost holds it. */
	protected static Intent tabIntent(HomeTabhostActivity home, String tag) {
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
	}

	/**
	 * Builds the home tab with the given tag as the TabHost would and keeps its controller; logs in and
	 * follows the app to the home tabs first if the test has not yet.
	 */
	protected <T extends Activity> ActivityController<T> homeTabController(String tag, Class<T> screen) {
		if (home == null) {
			logInToHome();
		}
		return Robolectric.buildActivity(screen, tabIntent(home, tag)).setup();
	}

	/** Builds the home tab with the given tag as the TabHost would (see homeTabController). */
	protected <T extends Activity> T homeTab(String tag, Class<T> screen) {
		return homeTabController(tag, screen).get();
	}

	/**
	 * Runs the DBService that the application started (ZhiPaiApplication.startDbService), which fills the local
	 * lookup tables on its workers, and the QueryPublicParamsService it asks for, as the system would. Callers
	 * wait for the tables they need.
	 */
	protected static void runDbService() {
		Intent dbService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("the application started no DBService", dbService);
		runDbService(dbService);
	}

	/** Runs the DBService start that the app asked for (its intent), and the QueryPublicParamsService it asks for. */
	protected static void runDbService(Intent dbService) {
		runDbService(Robolectric.buildService(DBService.class, dbService));
	}

	private static void runDbService(ServiceController<DBService> dbService) {
		dbService.create().startCommand(0, 1);
		Intent params;
		do {
			params = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertNotNull("DBService asked for no QueryPublicParamsService", params);
		} while (!QueryPublicParamsService.class.getName().equals(params.getComponent().getClassName()));
		Robolectric.buildService(QueryPublicParamsService.class, params).create().startCommand(0, 1);
	}

	/** The shown dialog that holds the view, once its adapter (if any) has items. */
	protected static View inDialog(int id) {
		View[] found = new View[1];
		idleUntil(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				View view = dialog.isShowing() ? dialog.findViewById(id) : null;
				if (view != null && (!(view instanceof AdapterView)
						|| ((AdapterView<?>) view).getAdapter().getCount() > 0)) {
					found[0] = view;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** The newest showing dialog that holds a view with the given id (loading dialogs may lie on top), or null. */
	private static Dialog newestDialogWith(int id) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	/** Whether a showing dialog holds a view with the given id. */
	protected static boolean hasDialogView(int id) {
		return newestDialogWith(id) != null;
	}

	/** The newest showing dialog that holds a view with the given id. */
	protected static Dialog dialogWith(int id) {
		Dialog dialog = newestDialogWith(id);
		if (dialog == null) {
			throw new AssertionError("no showing dialog has view " + id);
		}
		return dialog;
	}

	/** A view of the newest showing dialog that has it. */
	protected static View dialogView(int id) {
		return dialogWith(id).findViewById(id);
	}

	/** The text that the screen's TextView with the given id shows. */
	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The text that the TextView with the given id, within the view (e.g. a list row), shows. */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Scrolls a list (or grid) to its last row and lets go, as a finger does. */
	protected static void scrollToBottom(AbsListView list) {
		list.setSelection(list.getCount() - 1);
		idleUntil(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A row of the list (or grid) once its adapter is filled and laid out. */
	protected static View row(AbsListView list, int position) {
		idleUntil(() -> list.getChildCount() > position);
		return list.getChildAt(position);
	}

	/** Posts a JSON body to one of the stand-in's APIs, as another client of the back end would. */
	protected void postToStandIn(String path, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.address() + path).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, connection.getResponseCode());
		connection.getInputStream().close();
	}

	protected static String lastToast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}
}
