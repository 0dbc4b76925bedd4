/*
 * Drives the app screen by screen under Robolectric with native graphics and saves each screen it
 * reaches as a numbered PNG. start() first stores the server address preference. It then walks
 * launch, guide, login, the home tab host's four tab intents and the Mine tab's rows. Each hop
 * builds the started activity through next() or start(), which pump the main looper, and passes it
 * to show(), which draws the decor view into a bitmap and writes the file. The shared count
 * numbers the files in the order the screens are shown.
 */
package com.calmedor.zhipai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.calmedor.zhipai.ui.LaunchActivity;
import com.calmedor.zhipai.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): runs the app in Robolectric from LaunchActivity against the running
 * back-end stand-in (-Dzhipai.server, default http://127.0.0.1:8080), goes the way a person goes
 * (guide pages, login, the four home tabs, the Mine tab's rows) and writes a PNG of each screen it
 * reaches to target/screens/. Not one of the tests: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
	private final File screens = new File("target/screens");
	/**
	 * Incremented before use in show(), so the first file is named 01-….
	 */
	private int count;

	@Test
	public void start() throws Exception {
		screens.mkdirs();
		Context context = RuntimeEnvironment.getApplication();
		// Stored before any activity is built so the app's requests go to this server; the system
		// property overrides the default.
		PrefsUtil.putValue(context, "serverAddress", System.getProperty("zhipai.server", "http://127.0.0.1:8080"));

		Activity launch = show(Robolectric.buildActivity(LaunchActivity.class).setup().get());
		// Runs two seconds of main-looper time so work LaunchActivity posts with a delay has run
		// before next() looks for the screen it started.
		idle(2);
		Activity guide = show(next(launch));
		guide.findViewById(R.id.v_finish).performClick();
		Activity login = show(next(guide));
		((EditText) login.findViewById(R.id.et_phone_num)).setText(System.getProperty("zhipai.phone", "13800138000"));
		((EditText) login.findViewById(R.id.et_pass)).setText(System.getProperty("zhipai.password", "zhipai123"));
		show(login);
		login.findViewById(R.id.btn_login).performClick();
		// Waits for the login reply for at most 200 rounds of idle plus a 50 ms sleep, about 10
		// seconds, stopping once login has started an activity; if none starts, start() fails on
		// the null intent.
		for (int i = 0; i < 200 && shadowOf(login).peekNextStartedActivity() == null; i++) {
			idle(0);
			Thread.sleep(50);
		}
		Activity home = show(next(login));
		TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
		Activity mine = null;
		// Tab tags run from "0" to "3"; the activity for tag "3" is left in mine for the row
		// clicks.
		for (int i = 0; i < 4; i++) {
			Intent intent = shadowOf(shadowOf(tabs).getSpecByTag(String.valueOf(i))).getContentAsIntent();
			mine = show(start(intent));
		}
		int[] rows = {R.id.rl_personal_data, R.id.ll_resume, R.id.rl_position_record, R.id.rl_my_collection,
				R.id.rl_video, R.id.rl_wallet, R.id.rl_qr_code, R.id.rl_more};
		// Each row click must start an activity, because next() builds whatever was started and
		// fails when nothing was.
		for (int row : rows) {
			mine.findViewById(row).performClick();
			show(next(mine));
		}
	}

	private Activity next(Activity from) {
		idle(0);
		// getNextStartedActivity consumes the intent, so each started screen is built once.
		return start(shadowOf(from).getNextStartedActivity());
	}

	private Activity start(Intent intent) {
		try {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// About one second of idling and sleeping, so background replies are delivered before
			// the screen is drawn.
			for (int i = 0; i < 20; i++) {
				idle(0);
				Thread.sleep(50);
			}
			return activity;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Activity show(Activity activity) throws Exception {
		idle(0);
		View root = activity.getWindow().getDecorView();
		// Falls back to 480 by 800 when the view has no laid-out size, because a bitmap needs
		// positive dimensions.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The third screen shown, a LoginActivity, becomes 03-LoginActivity.png.
		File file = new File(screens, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
		return activity;
	}

	private static void idle(int seconds) {
		// With 0 seconds this runs only the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
