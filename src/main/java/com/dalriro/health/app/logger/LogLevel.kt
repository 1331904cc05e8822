package com.dalriro.health.app.logger

import android.util.Log

/**
 * Log levels; the first three are Android's priorities. CRASH entries are uncaught exceptions,
 * BIZ entries are business events whose message is a JSON object.
 */
enum class LogLevel(val level: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    ERROR(Log.ERROR),
    CRASH(Log.ASSERT),
    BIZ(Log.ASSERT + 1)
}
