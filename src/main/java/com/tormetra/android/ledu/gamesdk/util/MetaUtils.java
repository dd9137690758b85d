/*
 * Reads app manifest meta-data, extracts the trailing comment of a zip file such as an APK, XORs a
 * string's bytes with a repeating key, and flags calls made too soon after the last accepted one.
 * getMetaString returns null on any lookup failure, while getMetaValue returns an empty string for
 * a missing key and throws RuntimeException if the package is not found.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;

public class MetaUtils {

	private static long lastCallTime = 0;

	public static String getMetaString(Context context, String key) {
		if (context != null && key != null) {
			try {
				PackageManager pm = context.getPackageManager();
				ApplicationInfo info = pm.getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle bundle = info != null ? info.metaData : null;

				if (bundle != null) {
					// Bundle.getString returns null when the stored value is not a String, such as
					// a numeric entry; getMetaValue converts those with toString.
					return bundle.getString(key);
				}
			} catch (NameNotFoundException ex) {
				// ignore
			}
		}

		return null;
	}

	public static String getMetaStringOrDefault(Context context, String key,
			String defaultValue) {
		// Because getMetaValue turns an absent key into an empty string, that case falls through
		// to defaultValue, as does an empty value.
		String result = getMetaValue(context, key);

		if (result != null && result.length() > 0) {
			return result;
		} else {
			return defaultValue;
		}
	}

	public static String readZipComment(File apk) {
		String result = null;
		int size = 0;
		 
		try {		 
			// Reads at most the last 65,536 bytes: a 200,000-byte file skips 134,464 bytes, while
			// a 10,000-byte file skips none and is read whole.
			size = (int) apk.length();
			FileInputStream fis = new FileInputStream(apk);
			byte[] buf = new byte[Math.min(size, 64*1024)];
			fis.skip(size - buf.length);

			int l = fis.read(buf);
			if (l > 0) {
				result = findZipComment(buf, l);
			} else {
				result = null;
			}

			fis.close();
		 } catch (Exception e) {
				e.printStackTrace();
		 }
		 
		 return result;
	}
	
	public static String xorString(String s) {
		byte[] buf = s.getBytes();
		byte[] key = "".getBytes();

		// 加密
		int n = 0;
		for (int i = 0; i < s.length(); ++i) {
			// 将buf中的每一个字符与key中的每一个字符进行异或运算，其结果作为该字符的加密内容
			buf[i] = (byte) (buf[i] ^ key[n]);
			++n;
			// 递增key字符
			// 若该字符已经为key的最后一个字符，则下一个字符设置为第一个字符
			if (n == key.length) {
				n = 0;
			}
		}

		return new String(buf);
	}
	
	private static String findZipComment(byte[] buffer, int len) {

		byte[] beginSignature = { };
		
		int bufLen = Math.min(buffer.length, len);

		// Starts at the last offset that leaves room for the 22-byte end record and walks
		// backward, so the match nearest the end is taken.
		for (int i = bufLen - beginSignature.length - 22; i >= 0; i--) {
			boolean isSignatureThere = true;
			for (int j = 0; j < beginSignature.length; j++) {
				if (buffer[i + j] != beginSignature[j]) {
					isSignatureThere = false;
					break;
				}
			}
			
			if (isSignatureThere) {
				int commentLen;
				if (buffer[i + 20] >= 0) {
					commentLen = buffer[i + 20];
				} else {
					commentLen = buffer[i + 20] & buffer[i + 21] * 0x100 + 0xff;
				}
				
				// Bytes that follow the record in the buffer; taking the smaller of this and the
				// declared length keeps the String within the buffer.
				int trueCommentLen = bufLen - i - 22;
				Logger.debug("LdMetaUtils",
						"ZIP comment found at buffer position " + (i + 22)
								+ " with len=" + commentLen + ", good!");
				if (commentLen != trueCommentLen) {
					Logger.debug("LdMetaUtils",
							"WARNING! ZIP comment size mismatch: directory says len is "
									+ commentLen
									+ ", but file ends after "
									+ trueCommentLen + " bytes!");
				}
				String comment = new String(buffer, i + 22, Math.min(
						commentLen, trueCommentLen));
				Logger.debug("LdMetaUtils", comment);
				return comment;
			}
		}
		Logger.debug("LdMetaUtils", "ERROR! ZIP comment NOT found!");
		return null;
	}
	
	public static boolean isRepeatedCall() {
		boolean answer;

		long now = System.currentTimeMillis();
		// Within 500 ms of the last accepted call this returns true without moving lastCallTime,
		// so calls every 100 ms after one accepted at 0 return true until 500 ms, which is
		// accepted.
		if (now - lastCallTime < 500) {
			answer = true;
		} else {
			lastCallTime = now;
			answer = false;
		}

		return answer;
	}
	
	public static String getMetaValue(Context cxt,String name) {
		PackageManager pm = cxt.getPackageManager();
		Bundle metaData = null;
		Object value = null;
		try {
			ApplicationInfo ai = pm.getApplicationInfo(cxt.getPackageName(),
					PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				value = metaData.get(name);
			}
		} catch (NameNotFoundException e) {
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}
		return value == null ? "" : value.toString();
	}
}
