// Stand-in for the Youzan shop SDK (com.youzanyun.open.mobile, not served by any registry). No
// Youzan account or server is reachable here: the SDK initialises locally and shows shop pages
// in the X5 web view, and the shop login fails.
// Shows the shop pages with the Tencent X5 web view.
package com.youzan.androidsdkx5;

import com.youzan.androidsdk.YouzanBasicSDKAdapter;

public class YouZanSDKX5Adapter extends YouzanBasicSDKAdapter {
}
