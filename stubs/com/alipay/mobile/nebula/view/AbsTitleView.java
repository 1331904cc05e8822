// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The base of app title bars: it knows its page, and its back button raises the page's
// h5ToolbarBack event.
package com.alipay.mobile.nebula.view;

import com.alipay.mobile.h5container.api.H5Page;

public abstract class AbsTitleView implements H5TitleView {
    /** One item of the title bar's option menu. */
    public static class MenuData {
        public String name;
        public String icon;
    }

    protected H5Page h5Page;

    @Override
    public void setH5Page(H5Page page) {
        h5Page = page;
    }

    protected void invokePageBackEvent() {
        if (h5Page != null) h5Page.sendEvent("h5ToolbarBack", null);
    }
}
