// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served by any registry).
// Hands out the one push service of the process.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    private PushServiceFactory() {
    }

    public static void init(PushInitConfig config) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
