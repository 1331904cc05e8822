package com.dalriro.health.app.utils.sdkinit;

import android.content.Context;

import com.dalriro.health.app.utils.third.YouzanUtils;

/**
 * Youzan shop SDK set-up under the name App and the screens use; the work is YouzanUtils'.
 */
public final class YouzanInit {

    private YouzanInit() {
    }

    public static void initYouzan(Context context) {
        YouzanUtils.initYouzan(context);
    }
}
