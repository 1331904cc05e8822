package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * Routes any uncaught exception to Logger.crash, then hands it to the default handler that was
 * set before this one, so the platform's own crash handling ends the process.
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous = platformHandler();

    /** Set twice, this handler still passes on to the platform's handler, not to itself. */
    private static Thread.UncaughtExceptionHandler platformHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        return handler instanceof GlobalExceptionHandler ? ((GlobalExceptionHandler) handler).previous : handler;
    }

    @Override
    public void uncaughtException(@NonNull @NotNull Thread t, @NonNull @NotNull Throwable e) {
        try {
            Logger.crash(e);
            // The file and server loggers write on their own threads; a moment's wait lets the
            // crash record be saved before the process ends.
            android.os.SystemClock.sleep(1000);
        } finally {
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        }
    }
}
