/*
 * Reads and writes typed values in one private SharedPreferences file, picking the typed call from
 * the runtime class of the value or default; JSON strings stored there can be read back as
 * fastjson objects.
 */
package com.calmedor.zhipai.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PrefsUtil {
	private static final String PREFS_NAME = "save_user_login_info"; // 保存用户信息的文件名

	public static void putValue(Context ctx, String key, Object value) {
		// Only Integer, Boolean, String, Float and Long are written; any other type commits
		// nothing, and a null value throws.
		String type = value.getClass().getSimpleName();

		SharedPreferences sp = ctx.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) value);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) value);
		} else if ("String".equals(type)) {
			editor.putString(key, (String) value);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) value);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) value);
		}

		// commit saves synchronously on the calling thread.
		editor.commit();
	}

	public static Object getValue(Context ctx, String key, Object defaultValue) {
		// The default's class picks the getter, so it must match the stored type; e.g. the default
		// "[]" reads a String. An unsupported type returns null.
		String type = defaultValue.getClass().getSimpleName();

		SharedPreferences sp = ctx.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);

		if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if ("String".equals(type)) {
			return sp.getString(key, (String) defaultValue);
		} else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defaultValue);
		} else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defaultValue);
		}

		return null;
	}
	
	/**
	 * 获取JSONObject对象
	 */
	public static JSONObject getJsonObject(Context ctx, String key) {
		SharedPreferences sp = ctx.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		
		// A missing key parses "{}" to an empty object.
		return JSON.parseObject(sp.getString(key, "{}"));
	}
	
	/**
	 * 获取JSONArray
	 */
	public static JSONArray getJsonArray(Context ctx, String key) {
		SharedPreferences sp = ctx.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		return JSON.parseArray(sp.getString(key, "[]"));
	}
}
