// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The page's chrome events, as the container hands them on.
package com.alipay.mobile.nebula.webview;

import android.view.View;

public interface APWebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }

    void onReceivedTitle(APWebView view, String title);

    void onProgressChanged(APWebView view, int newProgress);

    void onShowCustomView(View view, CustomViewCallback callback);

    void onHideCustomView();

    View getVideoLoadingProgressView();
}
