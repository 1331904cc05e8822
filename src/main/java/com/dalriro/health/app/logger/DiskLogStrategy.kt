package com.dalriro.health.app.logger

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Appends each entry as one line to a file per hour, "yyyyMMddHH_log.txt", and each crash to its
 * own "crash_<time>.txt", the names LogFileUploader picks up. Writes run on one background thread.
 */
class DiskLogStrategy(private val externalFilesDir: File) : LogStrategy {

    private val executor = Executors.newSingleThreadExecutor()

    override fun log(level: Int, tag: String?, message: String) {
        val now = Date()
        executor.execute {
            val name = if (level == LogLevel.CRASH.level) {
                "crash_" + SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(now) + ".txt"
            } else {
                SimpleDateFormat("yyyyMMddHH", Locale.US).format(now) + "_log.txt"
            }
            try {
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdirs()
                }
                FileWriter(File(externalFilesDir, name), true).use {
                    it.append(message).append('\n')
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
