/*
 * Checks in one test that a date typed without zero padding parses and formats back zero-padded,
 * that the unpicked placeholder parses to 0, and that 65000 ms shows as "01:05". It also covers
 * the phone, digits, password and MD5 helpers.
 */
package com.calmedor.zhipai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The date texts the forms show and read back, and the checks of what the forms take. */
public class AppUtilsTest {

	@Test
	public void datesRoundTripAndFormChecks() {
		long millis = AppUtils.parseDateToMillis("2016-5-14");
		assertEquals("2016-05-14", AppUtils.formatDate(millis));
		assertEquals(0, AppUtils.parseDateToMillis("请选择"));
		assertEquals("01:05", AppUtils.formatPlayTime(65000));

		assertTrue(FormValidator.isValidPhone("13800138000"));
		// A ten-digit number is not a valid phone.
		assertFalse(FormValidator.isValidPhone("1380013800"));
		assertTrue(NumericUtils.isDigitsOnly("123456"));
		assertTrue(FormValidator.isSimplePassword("abcdef"));
		// Mixing letters and digits makes a password not simple.
		assertFalse(FormValidator.isSimplePassword("abc123"));
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5("123456"));
	}
}
