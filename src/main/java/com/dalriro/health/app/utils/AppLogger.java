/*
 * Thin wrappers over android.util.Log, plus setup of a remote logger. Every write method except
 * trackModuleEvent returns at once unless the static enabled flag is true, and a static boolean
 * starts false until assigned. Methods that build their tag with buildTag read the calling frame,
 * so they must be called directly by the code being logged. logErrorTagged passes its given tag
 * straight to Log, and the other two-argument error aliases route through it. trackModuleEvent is
 * forwarded unconditionally to the AppLogger in the logger package.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalriro.health.app.logger.GlobalExceptionHandler;
import com.dalriro.health.app.logger.Logger;

import java.util.Locale;

public class AppLogger {
    private static boolean enabled;

    /**
     * Gives the remote Logger method references rather than values, so it reads session state,
     * device id and environment through them. It also replaces the process-wide default uncaught
     * exception handler with GlobalExceptionHandler.
     */
    public static void initRemoteLogger(Context context) {
        Logger.init(context, "https://logs.example/business-log-platform/log/record",
                "HEALTH_APP", DeviceUtils.INSTANCE::getSessionState, DeviceUtils.INSTANCE::getDeviceId,
                DeviceUtils.INSTANCE::getEnvironment);
        Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler());
    }

    public static void logDebug(String message) {
        if (!enabled) {
            return;
        }
        Log.d(buildTag(), message);
    }

    public static void logError(String message) {
        if (!enabled) {
            return;
        }
        Log.e(buildTag(), message);
    }

    // Callers write error and debug lines under these names too.
    public static void logError(String tag, String message) {
        logErrorTagged(tag, message);
    }

    public static void e(String tag, String message) {
        logErrorTagged(tag, message);
    }

    public static void log(String tag, String message) {
        logErrorTagged(tag, message);
    }

    public static void error(String message) {
        if (!enabled) {
            return;
        }
        Log.e(buildTag(), message);
    }

    public static void debug(String message) {
        if (!enabled) {
            return;
        }
        Log.d(buildTag(), message);
    }

    /**
     * Not gated by enabled, so module events reach the logger package whatever the local flag
     * says.
     */
    public static void trackModuleEvent(String module, String event, String result, android.os.Bundle bundle) {
        com.dalriro.health.app.logger.AppLogger.trackModuleEvent(module, event, result, bundle);
    }

    public static void logErrorTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.e(tag, message);
    }

    private static String buildTag() {
        String logTag = "Health_Log";
        // Get caller's name and method name.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String clazz = caller.getClassName();
        // lastIndexOf gives -1 for a class with no package, so adding 1 keeps the whole name.
        int startIndex = clazz.lastIndexOf(".") + 1;
        clazz = clazz.substring(startIndex);

        String result = String.format(Locale.getDefault(),
                "%s.%s(L:%d)", clazz, caller.getMethodName(), caller.getLineNumber());

        if (!TextUtils.isEmpty(logTag)) {
            result = logTag + ":" + result;
        }

        return result;
    }

    public static void logInfoTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.i(buildTag(), message);
    }

    public static void logInfoThrowable(String message, Throwable e) {
        if (!enabled) {
            return;
        }
        Log.i(buildTag(), message, e);
    }

    public static void logWarn(String message) {
        if (!enabled) {
            return;
        }
        Log.w(buildTag(), message);
    }

    public static void logWarnThrowable(Throwable e) {
        if (!enabled) {
            return;
        }
        Log.w(buildTag(), e);
    }
}
