package com.calmedor.zhipai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
				&& ZhiPaiApplication.startTime == CM_ID && shadowOf(login).peekNextStartedActivity() != null);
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
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static String lastToast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}
}
