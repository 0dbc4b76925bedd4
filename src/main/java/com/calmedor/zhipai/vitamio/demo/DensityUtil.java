package com.calmedor.zhipai.vitamio.demo;

import android.content.Context;

/**
 * Converts dp to pixels with the display density of the given context.
 */
public class DensityUtil {

	/**
	 * Rounded to the nearest pixel, e.g. 30dp at density 3 gives 90px.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
