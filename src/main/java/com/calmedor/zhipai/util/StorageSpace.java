package com.calmedor.zhipai.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Free space where the videos are recorded to.
 */
public class StorageSpace {
	private StorageSpace() {}

	/**
	 * Megabytes free on the external storage, or in the app's files directory when no external
	 * storage is mounted.
	 */
	public static float getFreeMemoryMb(Context context) {
		File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : context.getFilesDir();
		StatFs stat = new StatFs(dir.getPath());
		return stat.getAvailableBytes() / (1024f * 1024f);
	}
}
