// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// Lets the app take key presses of a page.
package com.alipay.mobile.nebula.provider;

import android.view.KeyEvent;

import com.alipay.mobile.h5container.api.H5Page;

public interface MPH5OnKeyDownProvider {
    boolean needIntercept(H5Page page, int keyCode, KeyEvent event);

    boolean onKeyDown(H5Page page, int keyCode, KeyEvent event);
}
