// Stand-in for the Youzan shop SDK (com.youzanyun.open.mobile, not served by any registry). No
// Youzan account or server is reachable here: the SDK initialises locally and shows shop pages
// in the X5 web view, and the shop login fails.
// Encoding names the SDK uses.
package com.youzan.androidsdk.tool;

public final class Base64 {
    public static final String UTF_8 = "UTF-8";

    private Base64() {
    }
}
