// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The container's chrome client: the page title goes to the page's title bar.
package com.alipay.mobile.nebulacore.web;

import android.view.View;

import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.core.H5PageImpl;

public class H5WebChromeClient implements APWebChromeClient {
    private final H5PageImpl page;

    public H5WebChromeClient(H5PageImpl page) {
        this.page = page;
    }

    @Override
    public void onReceivedTitle(APWebView view, String title) {
        if (page.getTitleView() != null) page.getTitleView().setTitle(title);
    }

    @Override
    public void onProgressChanged(APWebView view, int newProgress) {
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }
}
