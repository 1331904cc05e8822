package com.dalriro.health.app.utils.sdkinit;

import android.content.Context;

import com.dalriro.health.app.utils.third.UMUtils;

/**
 * Umeng set-up under the name App and the screens use; the work is UMUtils'.
 */
public final class UmengInit {

    private UmengInit() {
    }

    public static void preInitUmeng(Context context) {
        UMUtils.preInit(context);
    }

    public static void initUmeng(Context context) {
        UMUtils.init(context);
    }
}
