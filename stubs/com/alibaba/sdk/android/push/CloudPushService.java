// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served by any registry).
// There is no push service here, so the device stays unregistered: it has no device id, and
// register, addAlias and removeAlias answer onFailed.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    static final String NOT_REGISTERED = "DEVICE_NOT_REGISTERED";

    public void register(Context context, CommonCallback callback) {
        if (callback != null) callback.onFailed(NOT_REGISTERED, "no push service on this device");
    }

    public String getDeviceId() {
        return null;
    }

    public void addAlias(String alias, CommonCallback callback) {
        if (callback != null) callback.onFailed(NOT_REGISTERED, "device not registered");
    }

    public void removeAlias(String alias, CommonCallback callback) {
        if (callback != null) callback.onFailed(NOT_REGISTERED, "device not registered");
    }
}
