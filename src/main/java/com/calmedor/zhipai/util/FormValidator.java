package com.calmedor.zhipai.util;

import java.util.regex.Pattern;

/**
 * Checks of what a user types into the login, register and resume forms.
 */
public class FormValidator {
	/**
	 * Exactly 11 digits are required, and the second digit must be 3 to 9, so "12345678901" fails.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern LETTERS = Pattern.compile("^[a-zA-Z]+$");

	private FormValidator() {}

	/**
	 * An 11-digit mainland mobile number starting with 1, e.g. "13800138000".
	 */
	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * True when text is letters only, so a password made only of letters is turned down.
	 */
	public static boolean isSimplePassword(String text) {
		// Null and "" both give false, since the pattern needs at least one letter.
		return text != null && LETTERS.matcher(text).matches();
	}
}
