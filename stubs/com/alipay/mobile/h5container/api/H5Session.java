// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The pages open in the container.
package com.alipay.mobile.h5container.api;

import java.util.List;

public interface H5Session {
    List<H5Page> getPages();
}
