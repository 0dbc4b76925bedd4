package com.calmedor.zhipai.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, for signing requests.
 */
public class MD5Util {
	private MD5Util() {}

	/**
	 * The MD5 of the UTF-8 bytes of text as 32 lower-case hex digits.
	 */
	public static String md5(String text) {
		try {
			// The UTF-8 bytes are hashed, so non-ASCII text signs the same way on every device.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// The mask b & 0xff makes the byte unsigned, so -1 prints "ff". %02x pads 0x0a to
				// "0a", which keeps the result at 32 digits.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so these catches are not expected
			// to run.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
