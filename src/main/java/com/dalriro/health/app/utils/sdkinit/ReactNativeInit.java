package com.dalriro.health.app.utils.sdkinit;

import android.content.Context;

import com.dalriro.health.app.utils.third.FlipperUtils;
import com.facebook.react.ReactInstanceManager;

/**
 * React Native start-up hook under the name App uses; the work is FlipperUtils' (the debug
 * inspector, which release builds leave off).
 */
public final class ReactNativeInit {

    private ReactNativeInit() {
    }

    public static void initReactNative(Context context, ReactInstanceManager instanceManager) {
        FlipperUtils.initFlipper(context, instanceManager);
    }
}
