// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The container's switches, which come from the mPaaS configuration service. There is none
// here, so no switch is set.
package com.alipay.mobile.nebulauc.util;

public final class H5ConfigUtil {
    private H5ConfigUtil() {
    }

    public static String getConfig(String key) {
        return null;
    }
}
