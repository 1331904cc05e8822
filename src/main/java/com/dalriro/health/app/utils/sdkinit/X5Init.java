package com.dalriro.health.app.utils.sdkinit;

import android.content.Context;

import com.dalriro.health.app.utils.third.QbSdkUtils;

/**
 * X5 web core set-up under the name App and the screens use; the work is QbSdkUtils'.
 */
public final class X5Init {

    private X5Init() {
    }

    public static void initX5(Context context) {
        QbSdkUtils.initX5(context);
    }
}
