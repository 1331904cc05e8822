// Stand-in for Umeng analytics (com.umeng.umsdk:common; see UMConfigure for why). Nothing is
// collected or sent.
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode { AUTO }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
