// Stand-in for the Youzan shop SDK (com.youzanyun.open.mobile, not served by any registry). No
// Youzan account or server is reachable here: the SDK initialises locally and shows shop pages
// in the X5 web view, and the shop login fails.
// The SDK's entry: initialisation, the shop login and logout.
package com.youzan.androidsdk;

import android.content.Context;

public final class YouzanSDK {
    private static volatile boolean ready;

    private YouzanSDK() {
    }

    public static void isDebug(boolean debug) {
    }

    public static void init(Context context, String clientId, String appKey, YouzanBasicSDKAdapter adapter) {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
            YzLoginCallback callback) {
        if (callback != null) callback.onFail("the Youzan login service cannot be reached");
    }

    public static void userLogout(Context context) {
    }
}
