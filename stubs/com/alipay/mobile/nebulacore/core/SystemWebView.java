// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// A page's web view on the system kernel: an android WebView behind APWebView. Its chrome
// client forwards titles, progress, full-screen video and file inputs.
package com.alipay.mobile.nebulacore.core;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.WebViewType;
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider;

import java.util.List;

class SystemWebView implements APWebView {
    private final Activity activity;
    private final WebView webView;
    private final APWebSettings settings;

    SystemWebView(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.settings = new APWebSettings() {
            @Override
            public String getUserAgentString() {
                return webView.getSettings().getUserAgentString();
            }

            @Override
            public void setUserAgentString(String ua) {
                webView.getSettings().setUserAgentString(ua);
            }
        };
    }

    @Override public View getView() { return webView; }
    @Override public WebViewType getType() { return WebViewType.SYSTEM_BUILD_IN; }
    @Override public APWebSettings getSettings() { return settings; }
    @Override public void loadUrl(String url) { webView.loadUrl(url); }
    @Override public boolean canGoBack() { return webView.canGoBack(); }
    @Override public void goBack() { webView.goBack(); }
    @Override public void stopLoading() { webView.stopLoading(); }
    @Override public String getTitle() { return webView.getTitle(); }
    @Override public boolean isHorizontalScrollBarEnabled() { return webView.isHorizontalScrollBarEnabled(); }
    @Override public void setHorizontalScrollBarEnabled(boolean enabled) { webView.setHorizontalScrollBarEnabled(enabled); }
    @Override public boolean isVerticalScrollBarEnabled() { return webView.isVerticalScrollBarEnabled(); }
    @Override public void setVerticalScrollBarEnabled(boolean enabled) { webView.setVerticalScrollBarEnabled(enabled); }
    @Override public void onPause() { webView.onPause(); }
    @Override public void onResume() { webView.onResume(); }
    @Override public void destroy() { webView.destroy(); }

    @Override
    public void setWebChromeClient(final APWebChromeClient client) {
        if (client == null) {
            webView.setWebChromeClient(null);
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(SystemWebView.this, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                client.onProgressChanged(SystemWebView.this, newProgress);
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public View getVideoLoadingProgressView() {
                return client.getVideoLoadingProgressView();
            }

            @Override
            public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams params) {
                Object provider = H5Utils.getProvider(MPH5OpenFileChooserProvider.class.getName());
                if (!(provider instanceof MPH5OpenFileChooserProvider)) return false;
                MPH5OpenFileChooserProvider chooser = (MPH5OpenFileChooserProvider) provider;
                APFileChooserParams apParams = new APFileChooserParams(
                        params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE ? APFileChooserParams.MODE_OPEN_MULTIPLE
                                : APFileChooserParams.MODE_OPEN,
                        params.isCaptureEnabled(), params.getAcceptTypes());
                ValueCallback<Object> callback = value -> filePathCallback.onReceiveValue(toUris(value));
                if (!chooser.needIntercept(activity, callback, params.isCaptureEnabled(), apParams)) return false;
                chooser.openFileChooser(activity, callback,
                        apParams.getMode() == APFileChooserParams.MODE_OPEN_MULTIPLE, apParams);
                return true;
            }
        });
    }

    private static Uri[] toUris(Object value) {
        if (value == null) return null;
        if (value instanceof Uri[]) return (Uri[]) value;
        if (value instanceof Uri) return new Uri[] {(Uri) value};
        if (value instanceof List) return ((List<?>) value).toArray(new Uri[0]);
        return null;
    }
}
