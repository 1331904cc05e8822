/*
 * Loads downloaded string tables for the cached resource version into LangRepository by scanning
 * the matching folder in the app's private i18n directory.
 */
package com.dalriro.health.app.lang

import android.content.Context
import com.dalriro.health.app.App
import com.dalriro.health.app.helper.LangUpdateHelper
import java.io.File

/**
 * 读取多语言xml
 */

internal fun readXml() {
    val cachedLangVersion = LangUpdateHelper.getCachedLangVersion()
    // Falls back to 1 when nothing is cached or it has no version; for version 3 the scan starts
    // at <i18n>/3/dalriro.
    val version =
        cachedLangVersion?.let {
            it.resourceVersion
        } ?: 1
    // The layout is i18n/<version>/dalriro/<lang folder>/strings.xml.
    val suffix = "/" + version + "/dalriro"
    val dir = App.get()
        .getDir("i18n", Context.MODE_PRIVATE)
    val path = dir.path + suffix
    val file = File(path)
    /*遍历多语言缓存目录文件*/
    LangRepository.scanLangDir(file.name, file)
}
