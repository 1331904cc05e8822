package com.dalriro.health.app.logger

import android.os.Bundle

/**
 * The event calls of [AppLogger] under the name some callers use.
 */
object EventTracker {

    @JvmStatic
    fun trackEvent(event: String, result: String?, extra: Map<String, Any?>?) =
        AppLogger.trackEvent(event, result, extra)

    @JvmStatic
    fun trackModuleEvent(module: String?, event: String, result: String?, bundle: Bundle?) =
        AppLogger.trackModuleEvent(module, event, result, bundle)
}
