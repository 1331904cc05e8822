/*
 * Formats an entry for logcat and prints it at once. An optional header of the thread name and up
 * to methodCount stack frames comes first, then the message. The Builder holds the two settings,
 * defaulting to thread info on and two frames; the built strategy copies them and keeps no other
 * state. The printed frames start just past the run of frames from this logger package, so they
 * show the code that called into logging.
 */
package com.dalriro.health.app.logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logcat output: optionally the thread name and the calling methods above the message.
 */
public class LogcatFormatStrategy implements FormatStrategy {

    private static final String DEFAULT_TAG = "Health_Log";

    private final boolean showThreadInfo;
    private final int methodCount;

    private LogcatFormatStrategy(@NonNull Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        Preconditions.checkNotNull(message);
        // Levels above ASSERT (business events) are printed as info.
        int priority = level > Log.ASSERT ? Log.INFO : level;
        String logTag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        StringBuilder text = new StringBuilder();
        if (showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // A methodCount of zero or less prints no frames and skips taking the stack trace.
        if (methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            int offset = getStackOffset(trace);
            // This stops at the end of the trace, so a shallow stack prints fewer frames; for
            // example, offset 9 with methodCount 2 prints frames 9 and 10.
            for (int i = offset; i < trace.length && i < offset + methodCount; i++) {
                text.append(trace[i].toString()).append('\n');
            }
        }
        text.append(message);
        Log.println(priority, logTag, text.toString());
    }

    private static int getStackOffset(@NonNull StackTraceElement[] trace) {
        String name = LogcatFormatStrategy.class.getName();
        // Keeping the trailing dot makes pkg end in "logger.", so a sibling package whose name
        // merely starts with logger does not match.
        String pkg = name.substring(0, name.lastIndexOf('.') + 1);
        int i = 0;
        // First skips the frames before the logger package, such as getStackTrace itself, then the
        // run of logger-package frames. Callers in this package, such as AppLogger or
        // LoggerFactory, are skipped too. If no logger frame is found, the result is trace.length
        // and no frames print.
        while (i < trace.length && !trace[i].getClassName().startsWith(pkg)) {
            i++;
        }
        while (i < trace.length && trace[i].getClassName().startsWith(pkg)) {
            i++;
        }
        return i;
    }

    public static final class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;

        private Builder() {
        }

        public Builder showThreadInfo(boolean value) {
            showThreadInfo = value;
            return this;
        }

        public Builder methodCount(int value) {
            methodCount = value;
            return this;
        }

        public LogcatFormatStrategy build() {
            return new LogcatFormatStrategy(this);
        }
    }
}
