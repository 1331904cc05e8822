// Stand-in for the Youzan shop SDK (com.youzanyun.open.mobile, not served by any registry). No
// Youzan account or server is reachable here: the SDK initialises locally and shows shop pages
// in the X5 web view, and the shop login fails.
// A paid order.
package com.youzan.androidsdk.model.trade;

public class TradePayFinishedModel {
}
