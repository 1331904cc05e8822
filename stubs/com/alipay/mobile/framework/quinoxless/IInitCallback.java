// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// Told once the framework has started.
package com.alipay.mobile.framework.quinoxless;

public interface IInitCallback {
    void onPostInit();
}
