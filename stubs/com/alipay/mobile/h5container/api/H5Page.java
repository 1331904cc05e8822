// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// A page of the container.
package com.alipay.mobile.h5container.api;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.webview.APWebView;

public interface H5Page extends H5CoreNode {
    View getContentView();

    APWebView getWebView();

    H5Bridge getBridge();

    /** Raises a container event on the page, such as h5ToolbarBack. */
    void sendEvent(String action, JSONObject param);
}
