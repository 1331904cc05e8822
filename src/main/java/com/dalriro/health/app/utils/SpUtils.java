/*
 * Stores and reads simple values in one private SharedPreferences file named by SP_FILE_NAME.
 * Reads open the preferences on each call and pick the typed getter from the class of the default
 * value. Writes go through a single static editor created on first use and commit after every
 * change, so each put, remove or clear is written synchronously before it returns.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalriro.health.app.App;

public class SpUtils {
	/**
	 * Created lazily by initEditor and then shared by every write, remove and clear for the life
	 * of the process.
	 */
	private static SharedPreferences.Editor editor;

	public static String SP_FILE_NAME = "sharepreference_datas";

	public static void clearAll() {
		if (editor == null) {
			initEditor(App.getInstance());
		}
		// Removes every key in the file, not just keys written through this class.
		editor.clear();
		editor.commit();
	}

	/**
	 * 返回属性
	 */
	private static Object getValue(Context context, String key, Object defaultValue) {
		// The default value's class decides which getter runs; a null or other default reads a
		// String with null as the fallback. Reading a key stored as a different type makes
		// SharedPreferences throw ClassCastException.
		SharedPreferences sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		if (defaultValue instanceof String) {
			return sharedPreferences.getString(key, (String) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sharedPreferences.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sharedPreferences.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sharedPreferences.getLong(key, (Long) defaultValue);
		} else {
			return sharedPreferences.getString(key, null);
		}

	}

	public static boolean getBoolean(String key) {
		return (Boolean) getValue(App.getInstance(), key, false);
	}

	public static boolean getBoolean(String key, Boolean defaultValue) {
		return (Boolean) getValue(App.getInstance(), key, defaultValue);
	}

	public static int getInt(String key, int defaultValue) {
		return (Integer) getValue(App.getInstance(), key, defaultValue);
	}

	public static long getLong(String key, Long defaultValue) {
		return (Long) getValue(App.getInstance(), key, defaultValue);
	}

	public static String getString(Context context, String key) {
		// A missing key gives the empty string, not null.
		return (String) getValue(context, key, "");
	}

	public static String getString(String key) {
		return (String) getValue(App.getInstance(), key, "");
	}

	/**
	 * 获取缓存的属性
	 */
	public static String getString(String key, String value) {
		return (String) getValue(App.getInstance(), key, value);
	}

	/**
	 * 存入属性
	 */

	private static void putValue(Context context, String key, Object value) {

		if (editor == null) {
			initEditor(context);
		}
		// The runtime type of value picks the typed put, so an Integer is stored as an int entry
		// and can be read back with getInt.
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// A null value is stored as a null String, which includes putString with null.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes synchronously and returns a success flag, which is not checked here.
		editor.commit();
	}

	/**
	 * @param key
	 *            存入名称
	 * @param value
	 *            存入值
	 */
	public static void putBoolean(String key, Boolean value) {
		putValue(App.getInstance(), key, value);
	}

	public static void put(String key, Object value) {
		putValue(App.getInstance(), key, value);
	}

	/**
	 * 存入整型属性
	 */
	public static void putInt(String key, int value) {
		putValue(App.getInstance(), key, value);
	}

	public static void putLong(String key, Long value) {
		putValue(App.getInstance(), key, value);
	}

	/**
	 * 存入字符串属性
	 */
	public static void putString(String key, String value) {
		putValue(App.getInstance(), key, value);
	}

	/**
	 * 根据key删除属性
	 */
	public static void remove(String key) {
		if (editor == null) {
			initEditor(App.getInstance());
		}
		editor.remove(key);
		editor.commit();
	}

	private static void initEditor(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}
}
