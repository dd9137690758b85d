/*
 * MD5 hex helpers plus a cache file name builder. getMd5 and getMd5Hex both hash the string's
 * bytes in the platform default charset and return 32 lowercase hex characters. They differ on
 * null input, where getMd5 returns null, and on a missing MD5 provider, where getMd5 throws and
 * getMd5Hex falls back to a decimal hashCode. buildCacheFileName joins a URL's getMd5Hex value
 * with its extension.
 */
package com.tormetra.android.ledu.gamesdk.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash 算法工具
 */
public class HashUtils {

	/**
	 * 按标准 java.security 实现的 md5 算法
	 */
	public static String getMd5(String input) throws NoSuchAlgorithmException {
		// Null input returns null before any digest is requested.
		if (input == null) {
			return input;
		}
		MessageDigest digest = MessageDigest.getInstance("MD5");
		digest.update(input.getBytes());
		BigInteger hash = new BigInteger(1, digest.digest());
		String hex = hash.toString(16);
		// Pad out to 32 with leading zeroes
		while (hex.length() < 32) {
			// BigInteger drops leading zero digits, so a digest whose first byte is 0x0f prints as
			// 31 characters and gets one "0" in front.
			hex = "0" + hex;
		}
		return hex;
	}

	private static String bytesToHex(byte[] md5Ret) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0, len = md5Ret.length; i < len; i++) {
			// Masking to 0..255 stops negative bytes from sign-extending: byte -1 becomes 255,
			// "ff", and 10 gives "a", padded to "0a".
			int currentInt = md5Ret[i] & 0xff;
			String strInt = Integer.toHexString(currentInt);
			if (strInt.length() == 1) {
				sb.append('0');
			}
			sb.append(strInt);
		}
		return sb.toString();
	}

	public static String buildCacheFileName(String url) {
		final String fileExt;
		int queryStart = url.lastIndexOf('?');
		// A '?' at index 2 or later ends the extension, so "img/a.png?v=2" gives "png"; with no
		// query, the text after the last dot is used.
		if (queryStart > 1) {
			fileExt = url.substring(url.lastIndexOf('.') + 1, queryStart);
		} else {
			fileExt = url.substring(url.lastIndexOf('.') + 1);
		}
		final String fileName = getMd5Hex(url);
		return fileName + "." + fileExt;
	}

	/**
	 * 按标准 java.security 实现的 md5 算法，不支持 MD5 时返回 hashCode 字符串
	 */
	public static String getMd5Hex(String input) {
		String ret;

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(input.getBytes());
			byte[] md5Ret = digest.digest();
			ret = bytesToHex(md5Ret);
		} catch (NoSuchAlgorithmException ex) {
			ret = String.valueOf(input.hashCode());
		}

		return ret;
	}
}
