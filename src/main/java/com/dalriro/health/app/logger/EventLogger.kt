package com.dalriro.health.app.logger

import android.os.Bundle

/**
 * The event calls of [AppLogger] under the name some callers use.
 */
object EventLogger {

    @JvmStatic
    fun reportEventPairs(event: String, vararg pairs: Pair<String, Any?>) =
        AppLogger.reportEventPairs(event, *pairs)

    @JvmStatic
    fun trackModuleEvent(module: String?, event: String, result: String?, bundle: Bundle?) =
        AppLogger.trackModuleEvent(module, event, result, bundle)
}
