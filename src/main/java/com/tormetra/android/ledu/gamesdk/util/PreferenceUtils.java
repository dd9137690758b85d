/*
 * Stores and reads single values in the private "share_date" preferences file. The runtime class
 * of the value or default picks the typed SharedPreferences call, and only String, Integer,
 * Boolean, Float and Long are handled. Writes go through commit, which writes synchronously before
 * returning.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceUtils {
	/**
	 * 缓存文件名
	 */
	private static final String PREFS_NAME                  = "share_date";


	/**
	 * 清除缓存数据
	 * @param	key     要清除的键key
	 */
	public static void removeValue(Context context,String key) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		// A null or empty key is skipped and nothing is committed.
		if (!TextUtils.isEmpty(key)) {
			edit.remove(key);
			edit.commit();
		}
	}

	/**
	 * 缓存类型为 String、Integer、Boolean、Float、Long 的缓存数据
	 * @param	key         键值对的key
	 * @param	objVal      要缓存的值
	 */
	public static void putValue(Context context,String key, Object objVal) {
		// Dispatches on the simple class name, so an autoboxed int 5 goes to putInt; a null objVal
		// throws NullPointerException here.
		String objClazzName = objVal.getClass().getSimpleName();
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		if ("String".equals(objClazzName)) {
			edit.putString(key, (String) objVal);
		} else if ("Integer".equals(objClazzName)) {
			edit.putInt(key, (Integer) objVal);
		} else if ("Boolean".equals(objClazzName)) {
			edit.putBoolean(key, (Boolean) objVal);
		} else if ("Float".equals(objClazzName)) {
			edit.putFloat(key, (Float) objVal);
		} else if ("Long".equals(objClazzName)) {
			edit.putLong(key, (Long) objVal);
		}

		// Commits even when no branch matched, so a Double, for example, writes nothing.
		edit.commit();
	}

	/**
	 * 读取缓存中类型为  String、Integer、Boolean、Float、Long 的值
	 * @param   key         数据的 key
	 * @param   defValue    默认缓存值
	 * @return  Object      返回缓存相应类型的值
	 */
	public static Object getValue(Context context,String key, Object defValue) {
		// The default's type picks the getter, so it must match the stored type. A value saved as
		// Integer and read with default 0L calls getLong, and SharedPreferences throws
		// ClassCastException.
		String objClazzName = defValue.getClass().getSimpleName();
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if ("String".equals(objClazzName)) {
			return settings.getString(key, (String) defValue);
		} else if ("Integer".equals(objClazzName)) {
			return settings.getInt(key, (Integer) defValue);
		} else if ("Boolean".equals(objClazzName)) {
			return settings.getBoolean(key, (Boolean) defValue);
		} else if ("Float".equals(objClazzName)) {
			return settings.getFloat(key, (Float) defValue);
		} else if ("Long".equals(objClazzName)) {
			return settings.getLong(key, (Long) defValue);
		} else {
			// Any other default type returns null without reading the file.
			return null;
		}
	}


}
