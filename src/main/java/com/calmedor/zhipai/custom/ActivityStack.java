package com.calmedor.zhipai.custom;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities, so that leaving the app can finish all of them. */
public class ActivityStack {
	public static final List<Activity> activities = new ArrayList<>();

	public static void finishAll() {
		// Iterates a copy, so removals from activities while screens finish cannot break the loop.
		for (Activity activity : new ArrayList<>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
