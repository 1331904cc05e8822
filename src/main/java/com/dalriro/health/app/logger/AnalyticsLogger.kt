package com.dalriro.health.app.logger

/**
 * The event report of [AppLogger] under the name some callers use.
 */
object AnalyticsLogger {

    @JvmStatic
    fun logEvent(event: String, vararg pairs: Pair<String, Any?>) =
        AppLogger.reportEventPairs(event, *pairs)
}
