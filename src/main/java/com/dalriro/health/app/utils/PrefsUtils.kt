package com.dalriro.health.app.utils

/**
 * The preferences file under the name some callers use; the work is SpUtils'.
 */
object PrefsUtils {

    @JvmStatic
    fun getBoolean(key: String): Boolean = SpUtils.getBoolean(key)
}
