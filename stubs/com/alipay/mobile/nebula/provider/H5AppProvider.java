// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The installed offline apps and their updates.
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.nebula.appcenter.api.H5UpdateAppParam;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;

public interface H5AppProvider {
    AppInfo getAppInfo(String appId);

    void updateApp(H5UpdateAppParam param);
}
