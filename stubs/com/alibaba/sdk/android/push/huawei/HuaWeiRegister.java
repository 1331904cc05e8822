// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served by any registry).
// The Huawei channel add-on: that vendor's push service is absent here, so registering fails.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static boolean register(Application application) {
        return false;
    }
}
