// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// One page: an android WebView (under the title bar that the app's H5ViewProvider makes),
// the page's plugins, and the JS bridge. The page side of the bridge is AlipayJSBridge:
// call(func, param, callback) reaches native through a JavaScript interface, answers come back
// through AlipayJSBridge._invokeJS, and native data arrives as document events.
package com.alipay.mobile.nebulacore.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.mpaas.nebula.adapter.api.MPNebula;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the page's view in the constructor, with the provider's title bar above the WebView
 * unless the transparent param is YES, and gives each plugin that MPNebula.plugins() creates its
 * own action filter; load() is called afterwards to resolve and open the URL, and release() ends
 * the plugins, drops the page from the service and destroys the WebView. Bridge messages,
 * sendEvent and URL loads all go through dispatch, where the matching plugins get interceptEvent
 * in registration order before any gets handleEvent, and the first true stops it. The bridge
 * script is injected again on each onPageFinished and skips itself when already present.
 */
public class H5PageImpl implements H5Page {
    static final String NATIVE_NAME = "__nebulaNative";
    private static final String PAGE_SCRIPT = "(function(){if(window.AlipayJSBridge)return;var cbs={},id=0;"
            + "window.AlipayJSBridge={call:function(f,p,cb){if(typeof p==='function'){cb=p;p={};}var c='';"
            + "if(cb){c='cb_'+(id++);cbs[c]=cb;}"
            + "window." + NATIVE_NAME + ".postMessage(JSON.stringify({func:f,param:p||{},clientId:c}));},"
            + "_invokeJS:function(s){var m=JSON.parse(s);var cb=cbs[m.clientId];if(cb){delete cbs[m.clientId];cb(m.param);}}};"
            + "var e=document.createEvent('Events');e.initEvent('AlipayJSBridgeReady',false,false);"
            + "document.dispatchEvent(e);})();";

    private final Activity activity;
    private final Bundle params;
    private final H5ServiceImpl service;
    private final WebView webView;
    private final SystemWebView apWebView;
    private final LinearLayout contentView;
    private final H5TitleView titleView;
    private final Map<H5SimplePlugin, H5EventFilter> plugins = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final H5Bridge bridge = (action, data, callback) -> evaluate("(function(){var e=document.createEvent('Events');"
            + "e.initEvent(" + JSONObject.toJSONString(action) + ",false,false);e.data="
            + (data == null ? "{}" : data.toJSONString()) + ";document.dispatchEvent(e);})();");

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    H5PageImpl(Activity activity, Bundle params, H5ServiceImpl service) {
        this.activity = activity;
        this.params = params != null ? params : new Bundle();
        this.service = service;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        apWebView = new SystemWebView(activity, webView);
        Object ua = H5Utils.getProvider(H5UaProvider.class.getName());
        if (ua instanceof H5UaProvider) {
            webView.getSettings().setUserAgentString(((H5UaProvider) ua).getUa(webView.getSettings().getUserAgentString()));
        }
        webView.addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldLoad(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluate(PAGE_SCRIPT);
            }
        });
        apWebView.setWebChromeClient(new H5WebChromeClient(this));

        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        Object views = H5Utils.getProvider(H5ViewProvider.class.getName());
        boolean transparent = "YES".equalsIgnoreCase(this.params.getString("transparent"));
        titleView = views instanceof H5ViewProvider && !transparent
                ? ((H5ViewProvider) views).createTitleView(activity) : null;
        if (titleView != null) {
            titleView.setH5Page(this);
            contentView.addView(titleView.getContentView(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        contentView.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        for (MPNebula.PluginEntry entry : MPNebula.plugins()) {
            H5SimplePlugin plugin = entry.create();
            if (plugin == null) continue;
            H5EventFilter filter = new H5EventFilter();
            for (String action : entry.events) filter.addAction(action);
            plugin.onInitialize(this);
            plugin.onPrepare(filter);
            plugins.put(plugin, filter);
        }
    }

    void load() {
        String url = MPNebula.resolveUrl(params.getString("appId"), params.getString("url"));
        if (url != null && !shouldLoad(url)) webView.loadUrl(url);
    }

    /** Raises h5PageShouldLoadUrl; true when a plugin takes the load over. */
    private boolean shouldLoad(String url) {
        JSONObject param = new JSONObject();
        param.put("url", url);
        return dispatch(new H5Event("h5PageShouldLoadUrl", param, activity, this), result -> false);
    }

    public Activity getActivity() {
        return activity;
    }

    public H5TitleView getTitleView() {
        return titleView;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public APWebView getWebView() {
        return apWebView;
    }

    @Override
    public H5Bridge getBridge() {
        return bridge;
    }

    @Override
    public void sendEvent(String action, JSONObject param) {
        if (dispatch(new H5Event(action, param, activity, this), result -> false)) return;
        if ("h5ToolbarBack".equals(action)) {
            if (webView.canGoBack()) webView.goBack();
            else activity.finish();
        }
    }

    /** Offers the event to every plugin that takes its action: interceptEvent first, then handleEvent. */
    boolean dispatch(H5Event event, H5BridgeContext context) {
        List<H5SimplePlugin> takers = new ArrayList<>();
        for (Map.Entry<H5SimplePlugin, H5EventFilter> entry : plugins.entrySet()) {
            if (entry.getValue().hasAction(event.getAction())) takers.add(entry.getKey());
        }
        for (H5SimplePlugin plugin : takers) {
            if (plugin.interceptEvent(event, context)) return true;
        }
        for (H5SimplePlugin plugin : takers) {
            if (plugin.handleEvent(event, context)) return true;
        }
        return false;
    }

    private void evaluate(String script) {
        webView.evaluateJavascript(script, null);
    }

    public void release() {
        for (H5SimplePlugin plugin : plugins.keySet()) plugin.onRelease();
        plugins.clear();
        service.remove(this);
        webView.destroy();
    }

    public final class NativeSide {
        @JavascriptInterface
        public void postMessage(final String json) {
            main.post(() -> {
                JSONObject message;
                try {
                    message = JSON.parseObject(json);
                } catch (RuntimeException e) {
                    return;
                }
                final String clientId = message.getString("clientId");
                H5BridgeContext context = result -> {
                    if (clientId == null || clientId.isEmpty()) return false;
                    JSONObject answer = new JSONObject();
                    answer.put("clientId", clientId);
                    answer.put("param", result);
                    evaluate("AlipayJSBridge._invokeJS(" + JSONObject.toJSONString(answer.toJSONString()) + ");");
                    return true;
                };
                dispatch(new H5Event(message.getString("func"), message.getJSONObject("param"), activity, H5PageImpl.this),
                        context);
            });
        }
    }
}
