// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// An installed offline app.
package com.alipay.mobile.nebula.appcenter.model;

public class AppInfo {
    public final String app_id;
    public final String version;

    public AppInfo(String appId, String version) {
        this.app_id = appId;
        this.version = version;
    }
}
