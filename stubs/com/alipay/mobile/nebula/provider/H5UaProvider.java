// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// Gives the user agent of pages from the web view's own.
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {
    String getUa(String defaultUa);
}
