/*
 * Deletes the app's private i18n directory and everything under it, logging its path and whether
 * it exists first; any failure is printed and swallowed.
 */
package com.dalriro.health.app.lang

import android.content.Context
import com.dalriro.health.app.App
import com.dalriro.health.app.utils.AppLogger
import java.io.File

/**
 * 清理多语言缓存
 */

internal fun clearLangCache() {
    try {
        val dir = App.get()
            .getDir("i18n", Context.MODE_PRIVATE)
        val file = File(dir.path)
        AppLogger.logErrorTagged("langRepositoryTag","file:"+file.path+",exists:"+file.exists())
        if (file.exists()) {
            // Afterwards readXml finds no version folder and loads nothing until files are written
            // again.
            file.deleteRecursively()
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
