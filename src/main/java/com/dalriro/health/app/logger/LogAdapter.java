package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One output of the LoggerFactory: says which levels it takes and hands them to its format.
 */
public interface LogAdapter {
    boolean isLoggable(int level, @Nullable String tag);

    void log(int level, @Nullable String tag, @NonNull String message);
}
