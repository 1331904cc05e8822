// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served by any registry).
// The answer to a push-service request.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
