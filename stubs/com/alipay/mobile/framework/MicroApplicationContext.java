// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// Finds the framework's services by interface name. The one service here is the H5 container.
package com.alipay.mobile.framework;

import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebulacore.core.H5ServiceImpl;

public class MicroApplicationContext {
    private final H5Service h5Service = new H5ServiceImpl();

    MicroApplicationContext() {
    }

    public Object findServiceByInterface(String name) {
        return H5Service.class.getName().equals(name) ? h5Service : null;
    }
}
