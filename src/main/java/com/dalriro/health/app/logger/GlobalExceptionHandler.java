package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * Routes any uncaught exception to Logger.crash; the previous default handler is not called, so
 * the platform's own crash handling does not run from here.
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(@NonNull @NotNull Thread t, @NonNull @NotNull Throwable e) {
        Logger.crash(e);
    }
}
