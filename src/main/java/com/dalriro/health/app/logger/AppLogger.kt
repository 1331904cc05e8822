/*
 * Static entry points that forward business events and error lines to Logger. The event methods
 * differ only in how their extra fields arrive (vararg pairs, JSONObject, map or Bundle) and in
 * whether a module and a result are given. Map inputs go through nonNull first, so entries with
 * null values are dropped.
 */
package com.dalriro.health.app.logger

import android.os.Bundle
import org.json.JSONObject

/**
 * Business events (module, event, result and extra fields) for the log server, through [Logger];
 * plus the error and debug lines some callers write next to them.
 */
object AppLogger {

    @JvmStatic
    fun reportEventPairs(event: String, vararg pairs: Pair<String, Any?>) {
        // An empty vararg sends null rather than an empty map. With duplicate keys, toMap keeps
        // the last one: (a,1),(a,2) gives {a=2}.
        Logger.logWithMap(event, null, if (pairs.isEmpty()) null else nonNull(pairs.toMap()))
    }

    @JvmStatic
    fun reportEvent(event: String, params: JSONObject?) {
        Logger.logWithJson(null, event, null, params)
    }

    @JvmStatic
    fun reportEventFastjson(event: String, data: Map<String, Any?>?) {
        Logger.logWithMap(event, null, data?.let { nonNull(it) })
    }

    @JvmStatic
    fun trackEvent(event: String, result: String?, extra: Map<String, Any?>?) {
        Logger.logWithMap(event, result, extra?.let { nonNull(it) })
    }

    /** An event whose result is how long something took, in milliseconds. */
    @JvmStatic
    fun trackDuration(event: String, duration: String?, extra: Map<String, Any?>?) {
        // The duration is sent as the event's result field.
        trackEvent(event, duration, extra)
    }

    @JvmStatic
    fun trackModuleEvent(module: String?, event: String, result: String?, bundle: Bundle?) {
        Logger.logWithBundle(module, event, result, bundle)
    }

    @JvmStatic
    fun trackModuleEventJson(module: String?, event: String, result: String?, extra: JSONObject?) {
        Logger.logWithJson(module, event, result, extra)
    }

    @JvmStatic
    fun logError(message: String?) {
        // A null message becomes an empty string under the fixed tag Health_Log.
        Logger.error("Health_Log", message ?: "")
    }

    @JvmStatic
    fun logErrorTagged(tag: String, message: String?) {
        Logger.error(tag, message ?: "")
    }

    @JvmStatic
    fun logDebugWithError(tag: String, message: String, throwable: Throwable?) {
        // The throwable may be null and is passed on as is.
        Logger.debugError(tag, message, throwable)
    }

    @Suppress("UNCHECKED_CAST")
    private fun nonNull(map: Map<String, Any?>): Map<String, Any> =
        map.filterValues { it != null } as Map<String, Any>
}
