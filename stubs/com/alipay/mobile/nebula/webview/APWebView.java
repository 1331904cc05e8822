// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// A page's web view, whatever kernel it runs on.
package com.alipay.mobile.nebula.webview;

import android.view.View;

public interface APWebView {
    View getView();

    WebViewType getType();

    APWebSettings getSettings();

    void loadUrl(String url);

    boolean canGoBack();

    void goBack();

    void stopLoading();

    String getTitle();

    void setWebChromeClient(APWebChromeClient client);

    boolean isHorizontalScrollBarEnabled();

    void setHorizontalScrollBarEnabled(boolean enabled);

    boolean isVerticalScrollBarEnabled();

    void setVerticalScrollBarEnabled(boolean enabled);

    void onPause();

    void onResume();

    void destroy();
}
