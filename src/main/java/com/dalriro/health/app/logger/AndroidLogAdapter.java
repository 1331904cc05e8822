/*
 * A LogAdapter that accepts every level and tag and passes each entry unchanged to its
 * FormatStrategy.
 */
package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes every level to logcat.
 */
public class AndroidLogAdapter implements LogAdapter {

    @NonNull
    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter(@NonNull FormatStrategy formatStrategy) {
        // A null strategy fails at construction, not at the first log call.
        this.formatStrategy = Preconditions.checkNotNull(formatStrategy);
    }

    @Override
    public boolean isLoggable(int level, @Nullable String tag) {
        return true;
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        formatStrategy.log(level, tag, message);
    }
}
