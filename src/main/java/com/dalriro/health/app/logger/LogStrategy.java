package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where a formatted log entry ends up: logcat, a file, a server.
 */
public interface LogStrategy {
    void log(int level, @Nullable String tag, @NonNull String message);
}
