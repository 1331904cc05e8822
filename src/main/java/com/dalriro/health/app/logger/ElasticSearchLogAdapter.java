/*
 * A LogAdapter that keeps only entries at or above LogLevel.ERROR and passes them to its
 * FormatStrategy.
 */
package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Sends errors, crashes and business events to the log server.
 */
public class ElasticSearchLogAdapter implements LogAdapter {

    @NonNull
    private final FormatStrategy formatStrategy;

    public ElasticSearchLogAdapter(@NonNull FormatStrategy formatStrategy) {
        this.formatStrategy = Preconditions.checkNotNull(formatStrategy);
    }

    @Override
    public boolean isLoggable(int level, @Nullable String tag) {
        // ERROR is Android's 6, so ERROR, CRASH (7) and BIZ (8) pass, while DEBUG and INFO are
        // dropped.
        return level >= LogLevel.ERROR.getLevel();
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        formatStrategy.log(level, tag, message);
    }
}
