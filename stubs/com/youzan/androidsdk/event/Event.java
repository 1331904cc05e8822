// Stand-in for the Youzan shop SDK (com.youzanyun.open.mobile, not served by any registry). No
// Youzan account or server is reachable here: the SDK initialises locally and shows shop pages
// in the X5 web view, and the shop login fails.
// An event a shop page raises; the browser hands each to the subscriber of its kind.
package com.youzan.androidsdk.event;

public interface Event {
    String subscribe();
}
