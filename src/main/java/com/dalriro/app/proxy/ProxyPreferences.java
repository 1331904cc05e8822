/*
 * Reads and writes typed values in one private SharedPreferences file, choosing the typed getter
 * or setter from the runtime type of the default or stored value. Each read opens the file again,
 * while writes go through one static editor that is created on the first write and committed
 * synchronously.
 */
package com.dalriro.app.proxy;

import android.content.Context;
import android.content.SharedPreferences;

public class ProxyPreferences {
    public static String spFileName = "com.dalriro.app.proxy_sp";
    private static SharedPreferences.Editor editor;

    //value只能是Integer，String，Boolean，Float，Long
    private static Object getValue(Context context, String key, Object defaultValue) {
        // The default's type picks the getter, and a null default falls back to a string read
        // whose default is null. If a key was stored with a different type, SharedPreferences
        // throws ClassCastException.
        SharedPreferences sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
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
        }
        return sharedPreferences.getString(key, null);

    }
    public static boolean getBoolean(Context context,String key) {
        return (boolean) getValue(context, key, false);
    }
    public static boolean getBooleanOrDefault(Context context,String key,Boolean defaultValue) {
        return (boolean) getValue(context, key, defaultValue);
    }

    public static String getString(Context context, String key) {
        // An absent key returns "" rather than null.
        return (String) getValue(context, key, "");
    }
    private static void putValue(Context context, String key, Object value) {
        // The editor is built from the first caller's context and reused for every later write.
        if (editor == null) {
            initEditor(context);
        }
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
            // Any other type is stored as its toString text.
            editor.putString(key, value.toString());
        }
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }
    public static void putBoolean(Context context, String key, Boolean value) {
        putValue(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }


    private static void initEditor(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
}
