// Stand-in for mPaaS xmedia (com.alipay.xmedia; served only through Alibaba's mPaaS plugin):
// loading the native libraries that the app ships. No native library of mPaaS ships here, so
// asking for one fails as System.loadLibrary does for a missing library.
package com.alipay.xmedia.common.biz.utils;

public final class AppUtils {
    private AppUtils() {
    }

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
