// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served by any registry).
// The OPPO channel add-on: that vendor's push service is absent here, so registering fails.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static boolean register(Context context, String appKey, String appSecret) {
        return false;
    }
}
