/*
 * Thin logcat wrapper in which every write first checks one static switch and returns at once
 * while it is false. The untagged methods build their tag from the calling site through
 * getCallerTag. The tagged methods and their many aliases funnel into errorWithTag, i or logDebug,
 * and write under the tag they are given. initLogger is separate: it sets up the remote Logger and
 * installs the global uncaught-exception handler.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalriro.health.app.logger.GlobalExceptionHandler;
import com.dalriro.health.app.logger.Logger;

import java.util.Locale;

public class LogUtils {
    private static final String LOG_TAG = "Health_Log";
    /**
     * Checked first by every method that writes to logcat; while false, the call returns without
     * logging anything.
     */
    private static boolean enabled;//log开关

    //初始化日志
    public static void initLogger(Context context){
        // Passes the user, device and environment getters as method references rather than values,
        // then replaces the default uncaught-exception handler for all threads with
        // GlobalExceptionHandler.
        Logger.init(context,"https://logs.example/business-log-platform/log/record",
                "YOUR_APP_ID", LogInfoUtils.INSTANCE::getUserId, LogInfoUtils.INSTANCE::getDeviceId,
                LogInfoUtils.INSTANCE::getEnv);

        // 设置全局异常处理器
        Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler());

    }

    /**
     * The TAG argument is not used; as in the untagged methods, the tag comes from getCallerTag.
     */
    public static void info(String TAG, String message) {
        if (!enabled){
            return;
        }
        Log.i(getCallerTag(), message);
    }

    public  static void infoWithThrowable(String message, Throwable throwable) {
        if (!enabled){
            return;
        }
        Log.i(getCallerTag(), message, throwable);
    }

    public  static void debug(String message) {
        if (!enabled){
            return;
        }
        Log.d(getCallerTag(), message);
    }

    public  static void warn(String message) {
        if (!enabled){
            return;
        }
        Log.w(getCallerTag(), message);
    }

    public  static void warnThrowable(Throwable throwable) {
        if (!enabled){
            return;
        }
        Log.w(getCallerTag(), throwable);
    }

    public  static void error(String message) {
        if (!enabled){
            return;
        }
        Log.e(getCallerTag(), message);
    }

    public static void errorWithTag(String tagName, String message){
        if (!enabled){
            return;
        }
        Log.e(tagName,message);
    }

    // Callers write lines under these names too.
    public static void e(String tagName, String message) {
        errorWithTag(tagName, message);
    }

    public static void error(String tagName, String message) {
        errorWithTag(tagName, message);
    }

    /**
     * Despite its name, this writes at error level, like the other aliases that route through
     * errorWithTag.
     */
    public static void logWithTag(String tagName, String message) {
        errorWithTag(tagName, message);
    }

    public static void tagError(String tagName, String message) {
        errorWithTag(tagName, message);
    }

    public static void logErrorTagged(String tagName, String message) {
        errorWithTag(tagName, message);
    }

    public static void i(String tagName, String message) {
        if (!enabled){
            return;
        }
        Log.i(tagName, message);
    }

    public static void logDebug(String tagName, String message) {
        if (!enabled){
            return;
        }
        Log.d(tagName, message);
    }

    public static void e(String message) {
        error(message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void log(String message) {
        error(message);
    }

    public static void logError(String message) {
        error(message);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /**
     * 动态生成TAG
     */
    private static String getCallerTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];

        // 获取类名（去掉包名部分）
        String fullClassName = caller.getClassName();
        // lastIndexOf returns -1 for a class with no package, so the +1 keeps the whole name; a
        // nested class keeps its $ suffix.
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);

        // 格式化TAG：类名.方法名(L:行号)
        String tag = String.format(Locale.getDefault(),
                "%s.%s(L:%d)",
                className,
                caller.getMethodName(),
                caller.getLineNumber());

        // 添加公共前缀
        return TextUtils.isEmpty(LOG_TAG) ? tag : LOG_TAG + ":" + tag;
    }
}
