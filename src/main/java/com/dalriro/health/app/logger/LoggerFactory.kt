package com.dalriro.health.app.logger

import android.util.Log

/**
 * Holds the named log adapters ("android", "file", "elk") and hands entries to them.
 */
object LoggerFactory {

    /** Logger types for [getLogger]: the log file, the log server. */
    const val TYPE_FILE = 1
    const val TYPE_REMOTE = 2

    private val adapters = LinkedHashMap<String, LogAdapter>()

    /** Writes an entry to every adapter, of those named, that takes its level. */
    class Printer internal constructor(private val names: List<String>?) {
        fun log(level: Int, tag: String?, message: String?, throwable: Throwable?) {
            var text = message ?: ""
            if (throwable != null) {
                text = if (text.isEmpty()) Log.getStackTraceString(throwable)
                else text + "\n" + Log.getStackTraceString(throwable)
            }
            val targets = synchronized(adapters) {
                if (names == null) adapters.values.toList() else names.mapNotNull { adapters[it] }
            }
            for (adapter in targets) {
                if (adapter.isLoggable(level, tag)) {
                    adapter.log(level, tag, text)
                }
            }
        }
    }

    @JvmStatic
    fun addAdapter(name: String, adapter: LogAdapter) {
        synchronized(adapters) { adapters[name] = adapter }
    }

    /** The adapter under that name; logging to an absent one does nothing. */
    @JvmStatic
    fun get(name: String): LogAdapter = synchronized(adapters) { adapters[name] } ?: NONE

    @JvmStatic
    fun getLogger(type: Int): Printer = when (type) {
        TYPE_FILE -> Printer(listOf("file"))
        TYPE_REMOTE -> Printer(listOf("elk"))
        else -> Printer(null)
    }

    @JvmStatic
    fun log(level: Int, tag: String?, message: String?, throwable: Throwable?) {
        Printer(null).log(level, tag, message, throwable)
    }

    private val NONE = object : LogAdapter {
        override fun isLoggable(level: Int, tag: String?) = false
        override fun log(level: Int, tag: String?, message: String) {}
    }
}
