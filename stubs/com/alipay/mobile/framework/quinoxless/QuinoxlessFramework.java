// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// Starts the framework inside an ordinary application.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class QuinoxlessFramework {
    private static IInitCallback callback;

    private QuinoxlessFramework() {
    }

    public static void setup(Application application, IInitCallback initCallback) {
        LauncherApplicationAgent.getInstance().attach(application);
        callback = initCallback;
    }

    public static void init() {
        if (callback != null) callback.onPostInit();
    }
}
