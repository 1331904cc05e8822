/*
 * Starts the React Native engine by delegating to ZYReactInstanceManager.
 */
package com.dalriro.health.app.utils.third;

import android.content.Context;

import com.dalriro.health.app.logger.Logger;
import com.dalriro.health.app.utils.LogUtils;
import com.dalriro.health.app.utils.ZYReactInstanceManager;

/**
 * RN 三方 相关
 */
public class RnLoadUtils {

    private RnLoadUtils() {
    }

    /**
     * 初始化RN 引擎
     */
    public static void initRn(Context context) {
        // Failures are caught and their stack trace is written to Logger, so startup continues
        // without the engine.
        try {
            ZYReactInstanceManager.INSTANCE.init(context);
        } catch (Exception e) {
            String stacktrace = LogUtils.getStackTraceString(e);
            Logger.log("RnLoadUtils", "initRn", stacktrace, null);
        }
    }
}
