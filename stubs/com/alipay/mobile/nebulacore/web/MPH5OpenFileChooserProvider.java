// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// Lets the app answer the file inputs of pages.
package com.alipay.mobile.nebulacore.web;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APFileChooserParams;

public interface MPH5OpenFileChooserProvider {
    boolean needIntercept(Activity activity, ValueCallback<Object> callback, boolean showCamera,
            APFileChooserParams params);

    void openFileChooser(Activity activity, ValueCallback<Object> callback, boolean allowMultiple,
            APFileChooserParams params);
}
