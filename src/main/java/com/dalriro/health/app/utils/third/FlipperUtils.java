/*
 * Declares a static setup hook that takes a context and a React instance manager; its body is
 * empty, so calling it has no effect.
 */
package com.dalriro.health.app.utils.third;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class FlipperUtils {

    public static void initFlipper(Context context, ReactInstanceManager instanceManager){
    }

}
