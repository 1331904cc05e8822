/*
 * A LogAdapter that takes entries at LogLevel.INFO and above and passes them unchanged to its
 * FormatStrategy.
 */
package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes info and above to the log files.
 */
public class DiskLogAdapter implements LogAdapter {

    @NonNull
    private final FormatStrategy formatStrategy;

    public DiskLogAdapter(@NonNull FormatStrategy formatStrategy) {
        this.formatStrategy = Preconditions.checkNotNull(formatStrategy);
    }

    @Override
    public boolean isLoggable(int level, @Nullable String tag) {
        // INFO is Android's 4, so DEBUG (3) is dropped, while ERROR (6), CRASH (7) and BIZ (8)
        // pass.
        return level >= LogLevel.INFO.getLevel();
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        formatStrategy.log(level, tag, message);
    }
}
