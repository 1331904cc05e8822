// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// Stand-in for the UC web kernel of mPaaS (com.uc.webview.export; not served by a public
// registry). The UC kernel is native code; this is the system WebView under UC's name.
package com.uc.webview.export;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
