package com.calmedor.zhipai.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, file copying, storage paths and the login state kept in ZhiPaiApplication.
 */
public class AppUtils {
	private AppUtils() {}

	/**
	 * "yyyy-MM-dd", the form the date fields show and parseDateToMillis reads back.
	 */
	public static String formatDate(long millis) {
		// A new SimpleDateFormat is made on each call because the class is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * The time of day of millis, as "HH:mm".
	 */
	public static String formatTimeOfDay(long millis) {
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * A play position or duration in milliseconds as "mm:ss".
	 */
	public static String formatPlayTime(int millis) {
		// For example, 125500 ms is 125 s, which gives "02:05". Minutes do not wrap at 60, so
		// 3725000 ms gives "62:05".
		int seconds = millis / 1000;
		return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * The year of millis, e.g. "2016".
	 */
	public static String formatYear(long millis) {
		return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * The month of millis, 1 to 12, e.g. "05".
	 */
	public static String formatMonth(long millis) {
		return new SimpleDateFormat("MM", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * The day of the month of millis, e.g. "14".
	 */
	public static String formatDay(long millis) {
		return new SimpleDateFormat("dd", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * Reads a "yyyy-MM-dd" date (unpadded "2016-5-14" too) as milliseconds; text that is no date
	 * gives 0.
	 */
	public static long parseDateToMillis(String date) {
		try {
			// Lenient parsing reads "2016-5-14" as well as "2016-05-14".
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
		} catch (ParseException e) {
			// A result of 0 cannot be told apart from the epoch date itself.
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// This catch only satisfies the checked exception for the app's own package.
			return "";
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.isNetworkAvailable(context);
	}

	/**
	 * Whether the external storage, where the local pictures and videos are kept, is mounted.
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Sets the picture directory (ZhiPaiApplication.picSaveDir) and the video directory
	 * (ZhiPaiApplication.videoSaveDir), each ending in "/", and creates them and the portrait
	 * directory. Without external storage they lie under the app's own files directory.
	 */
	public static void initStoragePaths(Context context) {
		String picDir = ZhiPaiApplication.picDir;
		String videoDir = ZhiPaiApplication.videoDir;
		// With storage mounted, the ZhiPaiApplication defaults are kept.
		if (!isExternalStorageMounted()) {
			String root = context.getFilesDir().getAbsolutePath();
			picDir = root + "/zhipai/MyVideos/pic/";
			videoDir = root + "/zhipai/MyVideos/video/";
		}
		new File(picDir).mkdirs();
		new File(videoDir).mkdirs();
		// The portrait directory always comes from ZhiPaiApplication.portraitDir, even without
		// external storage.
		new File(ZhiPaiApplication.portraitDir).mkdirs();
		ZhiPaiApplication.picSaveDir = picDir;
		ZhiPaiApplication.videoSaveDir = videoDir;
	}

	/**
	 * Loads the login reply saved under "loginJson" into ZhiPaiApplication.loginCache and its cmId
	 * into ZhiPaiApplication.cmId. Without a saved cmId the field is left as it is.
	 */
	public static void loadLoginInfo(Context context) {
		JSONObject loginJson = PrefsUtil.getJsonObject(context, "loginJson");
		// With nothing saved, loginCache becomes null and any earlier value is dropped.
		ZhiPaiApplication.loginCache = loginJson;
		if (loginJson != null && loginJson.containsKey("cmId")) {
			ZhiPaiApplication.cmId = loginJson.getLongValue("cmId");
		}
	}

	/**
	 * Brings back the state an activity needs after another app (the camera, the gallery) ran in
	 * front of it and the process may have been restarted: the login info and the storage paths.
	 */
	public static void restoreAppState(Context context) {
		// A cmId of 0 or -1 means the login info is not loaded.
		if (ZhiPaiApplication.cmId == 0 || ZhiPaiApplication.cmId == -1) {
			loadLoginInfo(context.getApplicationContext());
		}
		// An empty directory string means initStoragePaths has not run in this process.
		if ("".equals(ZhiPaiApplication.picSaveDir) || "".equals(ZhiPaiApplication.videoSaveDir)) {
			initStoragePaths(context);
		}
	}

	/**
	 * Copies the file at srcPath to destPath; false when the source is missing or the copy fails.
	 */
	public static boolean copyFile(String srcPath, String destPath) {
		if (srcPath == null || destPath == null || !new File(srcPath).exists()) {
			return false;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			File dest = new File(destPath);
			// A bare file name has no parent, so no directory is made for it.
			if (dest.getParentFile() != null) {
				dest.getParentFile().mkdirs();
			}
			in = new FileInputStream(srcPath);
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			int length;
			// The file is copied in 8 KiB chunks until read returns -1 at the end of the file.
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				// A close failure is ignored, so after a full copy the result stays true.
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Moves the file at srcPath to destPath: renamed where it can be, else copied and the source
	 * deleted.
	 */
	public static boolean moveFile(String srcPath, String destPath) {
		if (srcPath == null || destPath == null) {
			return false;
		}
		File src = new File(srcPath);
		if (!src.exists()) {
			return false;
		}
		File dest = new File(destPath);
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		// renameTo fails across file systems, such as between internal and external storage, so
		// the copy is the fallback.
		if (src.renameTo(dest)) {
			return true;
		}
		if (copyFile(srcPath, destPath)) {
			// The result is true even when the source cannot be deleted.
			src.delete();
			return true;
		}
		return false;
	}
}
