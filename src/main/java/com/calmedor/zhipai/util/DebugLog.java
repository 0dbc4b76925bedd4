package com.calmedor.zhipai.util;

import android.content.Context;
import android.util.Log;

/**
 * The debug hook of the activities: logs where a message came from, at error level.
 */
public class DebugLog {
	private DebugLog() {}

	public static void logError(Context context, int lineNumber, String methodName, Object message) {
		// The tag is the simple name of the class of the context passed. A caller passing the
		// application context gets the application class as the tag.
		Log.e(context.getClass().getSimpleName(), methodName + "(" + lineNumber + "): " + message);
	}
}
