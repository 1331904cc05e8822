/*
 * Wraps android.util.Log behind a single enabled flag; debug builds its tag from the calling
 * method's class, name and line.
 */
package com.dalriro.app.proxy;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class ProxyLog {
    private static boolean enabled = true;

    public static void debug(String log) {
        if (!enabled) return;
        Log.d(callerTag(), log);
    }

    public static void error(String tag,String log) {
        if (!enabled) return;
        Log.e(tag, log);
    }

    private static String callerTag() {
        // index 2 is the frame of the method that called debug()
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        String simpleName = className.substring(className.lastIndexOf(".") + 1);
        String tag = String.format(Locale.getDefault(), "%s.%s(L:%d)",
                simpleName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty("Demo_Log") ? tag : "Demo_Log:" + tag;
        return tag;
    }
}
