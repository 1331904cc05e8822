// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The activity of transparent pages; its status bar takes the colour of the app's
// H5TransStatusBarColorProvider.
package com.alipay.mobile.nebulacore.ui;

import android.os.Bundle;

import com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider;
import com.alipay.mobile.nebula.util.H5StatusBarUtils;
import com.alipay.mobile.nebula.util.H5Utils;

public class H5TransActivity extends H5Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object provider = H5Utils.getProvider(H5TransStatusBarColorProvider.class.getName());
        if (provider instanceof H5TransStatusBarColorProvider) {
            H5StatusBarUtils.setTransparentColor(this, ((H5TransStatusBarColorProvider) provider).getColor());
        }
    }
}
