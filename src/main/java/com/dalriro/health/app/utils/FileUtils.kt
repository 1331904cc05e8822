package com.dalriro.health.app.utils

/**
 * File helpers under the name some callers use; the work is AssetUtils'.
 */
object FileUtils {

    @JvmStatic
    fun toBase64(filePath: String): String? = AssetUtils.fileToBase64(filePath)
}
