// Stand-in for the Youzan shop SDK (com.youzanyun.open.mobile, not served by any registry). No
// Youzan account or server is reachable here: the SDK initialises locally and shows shop pages
// in the X5 web view, and the shop login fails.
// The shop web view (on X5). It keeps the events subscribed by kind, tells the ready-failure
// listener when a page is asked for before the SDK is initialised, and remembers the previous
// page for going back.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

import java.util.HashMap;
import java.util.Map;

public class YouzanBrowser extends WebView {
    public interface ReadyFailureListener {
        void onReadyFailure(Context context);
    }

    private final Map<String, Event> events = new HashMap<>();
    private ReadyFailureListener readyFailureListener;
    private String currentUrl;
    private String previousUrl;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(Event event) {
        events.put(event.subscribe(), event);
    }

    public void setReadyFailureListener(ReadyFailureListener listener) {
        readyFailureListener = listener;
    }

    @Override
    public void loadUrl(String url) {
        if (!YouzanSDK.isReady()) {
            if (readyFailureListener != null) readyFailureListener.onReadyFailure(getContext());
            return;
        }
        previousUrl = currentUrl;
        currentUrl = url;
        super.loadUrl(url);
    }

    /** Puts the shop session of a login into the page. */
    public void sync(YouzanToken token) {
        reload();
    }

    /** Tells the page that the login was refused. */
    public void syncNot() {
    }

    /** Hands a picked file back to the page; with no file chooser pending, there is nothing to answer. */
    public void receiveFile(int requestCode, Intent data) {
    }

    public YouzanBrowser getWebViewCompat() {
        return this;
    }

    public String getPreviousUrl() {
        return previousUrl;
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public void pageGoBack() {
        goBack();
    }

    public void reloadWebView(Context context) {
        reload();
    }

    public void needLoading(boolean need) {
    }
}
