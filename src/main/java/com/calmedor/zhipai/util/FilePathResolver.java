package com.calmedor.zhipai.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri a gallery or camera hands back into a file path.
 */
public class FilePathResolver {
	private FilePathResolver() {}

	/**
	 * A file Uri gives its path, a content Uri the media store's data column; null when no path is
	 * found.
	 */
	public static String getFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		// A Uri with no scheme is taken as a plain file path.
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					// getColumnIndex gives -1 when the provider lacks the data column.
					if (index >= 0) {
						return cursor.getString(index);
					}
				}
			} catch (RuntimeException e) {
				// Any runtime error from the provider gives null instead of crashing the caller.
				return null;
			} finally {
				// The cursor closes on every path, including the returns inside the try.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		// Schemes other than file and content also give null.
		return null;
	}
}
