// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The container's providers (the app's hooks into it), found by interface name.
package com.alipay.mobile.nebula.util;

import com.alipay.mobile.nebulacore.core.H5AppProviderImpl;
import com.alipay.mobile.nebula.provider.H5AppProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class H5Utils {
    private static final Map<String, Object> PROVIDERS = new ConcurrentHashMap<>();

    static {
        PROVIDERS.put(H5AppProvider.class.getName(), new H5AppProviderImpl());
    }

    private H5Utils() {
    }

    public static void setProvider(String name, Object provider) {
        if (provider == null) PROVIDERS.remove(name);
        else PROVIDERS.put(name, provider);
    }

    public static Object getProvider(String name) {
        return PROVIDERS.get(name);
    }
}
