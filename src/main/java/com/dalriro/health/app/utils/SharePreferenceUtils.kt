package com.dalriro.health.app.utils

/**
 * The preferences file under the name some callers use; the work is SpUtils'.
 */
object SharePreferenceUtils {

    @JvmStatic
    fun getString(key: String): String? = SpUtils.getString(key)

    @JvmStatic
    fun putString(key: String, value: String?) = SpUtils.putString(key, value)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = SpUtils.getInt(key, defaultValue)

    @JvmStatic
    fun remove(key: String) = SpUtils.remove(key)
}
