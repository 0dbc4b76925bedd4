package com.calmedor.zhipai.custom;

import android.app.Activity;

/**
 * Leaves the app: finishes the given screen and every screen on ActivityStack.
 */
public class ActivityExitHelper {

	public static void exitApp(Activity activity) {
		// Finishing the stack first; the isFinishing check then skips the given screen if it was
		// already on it.
		ActivityStack.finishAll();
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
