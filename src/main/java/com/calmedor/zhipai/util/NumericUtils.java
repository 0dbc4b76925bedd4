package com.calmedor.zhipai.util;

/**
 * Checks on numeric text.
 */
public class NumericUtils {
	private NumericUtils() {}

	/**
	 * True when text is one or more digits 0 to 9 and nothing else.
	 */
	public static boolean isDigitsOnly(String text) {
		return text != null && text.matches("[0-9]+");
	}
}
