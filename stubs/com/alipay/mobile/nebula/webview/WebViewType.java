// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// Which web kernel a page runs on.
package com.alipay.mobile.nebula.webview;

public enum WebViewType { SYSTEM_BUILD_IN, THIRD_PARTY }
