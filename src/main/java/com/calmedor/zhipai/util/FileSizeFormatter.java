/*
 * Turns a file's length in bytes into a short string with a B, K, M or G suffix, using 1024-based
 * steps.
 */
package com.calmedor.zhipai.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小格式化
 * 
 */
public class FileSizeFormatter {
	public static String formatFileSize(File saveFile) {
		return formatSize(saveFile.length());
	}

	/**
	 * 文件大小格式化
	 * 
	 * @param size
	 *            size
	 * @return 格式化处理后的文件大小
	 */
	private static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// For example, 1536 bytes is at least 1024 but below 1048576, so it prints as 1.50K. A
		// size of 0 prints as .00B, because the #.00 pattern drops the leading zero.
		if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";

		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "K";

		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "M";

		} else {
			fileSizeString = df.format((double) size / 1073741824) + "G";

		}
		return fileSizeString;
	}
}
