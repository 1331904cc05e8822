// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The installed offline apps: those loaded from the assets by MPNebula.loadOfflineNebula.
// There is no update server here, so every update ends unsuccessful.
package com.alipay.mobile.nebulacore.core;

import com.alipay.mobile.nebula.appcenter.api.H5UpdateAppParam;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.provider.H5AppProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class H5AppProviderImpl implements H5AppProvider {
    private final Map<String, String> installed = new ConcurrentHashMap<>();

    public void install(String appId, String version) {
        installed.put(appId, version);
    }

    @Override
    public AppInfo getAppInfo(String appId) {
        String version = installed.get(appId);
        return version == null ? null : new AppInfo(appId, version);
    }

    @Override
    public void updateApp(H5UpdateAppParam param) {
        if (param.getUpdateCallback() != null) param.getUpdateCallback().onResult(false, false);
    }
}
