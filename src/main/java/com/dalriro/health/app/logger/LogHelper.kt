package com.dalriro.health.app.logger

/**
 * The error line of [AppLogger] under the name some callers use.
 */
object LogHelper {

    @JvmStatic
    fun logError(tag: String, message: String?) = AppLogger.logErrorTagged(tag, message)
}
