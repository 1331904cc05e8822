package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns a log call into the text a LogStrategy writes.
 */
public interface FormatStrategy {
    void log(int level, @Nullable String tag, @NonNull String message);
}
