// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The status bar colour of transparent pages.
package com.alipay.mobile.nebula.provider;

public interface H5TransStatusBarColorProvider {
    int getColor();
}
