package com.calmedor.zhipai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Loads pictures kept on the device.
 */
public class BitmapLoader {
	private BitmapLoader() {}

	/**
	 * The picture at path, or null when there is no such file or it is no picture.
	 */
	public static Bitmap loadBitmap(String path) {
		if (path == null || "".equals(path) || !new File(path).exists()) {
			return null;
		}
		// decodeFile gives null for a file that is not a picture. The picture is decoded at full
		// size with no sampling.
		return BitmapFactory.decodeFile(path);
	}
}
