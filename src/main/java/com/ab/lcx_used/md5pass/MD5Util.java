/*
 * Hashes a string's UTF-8 bytes with MD5, or returns null on any exception, including null input.
 */
package com.ab.lcx_used.md5pass;

import java.security.MessageDigest;

/**
 * MD5加密
 */
public final class MD5Util {

	/** 字符串的MD5值（32位小写十六进制） */
	public static String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so each byte prints
				// as exactly two digits.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
