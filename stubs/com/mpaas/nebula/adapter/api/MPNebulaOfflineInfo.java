// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// An offline app shipped in the assets: its package file, id and version.
package com.mpaas.nebula.adapter.api;

public class MPNebulaOfflineInfo {
    public final String offLineFileName;
    public final String appId;
    public final String version;

    public MPNebulaOfflineInfo(String offLineFileName, String appId, String version) {
        this.offLineFileName = offLineFileName;
        this.appId = appId;
        this.version = version;
    }
}
