// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// What a file input of the page asks for; mode 1 allows several files.
package com.alipay.mobile.nebula.webview;

public class APFileChooserParams {
    public static final int MODE_OPEN = 0;
    public static final int MODE_OPEN_MULTIPLE = 1;

    private final int mode;
    private final boolean captureEnabled;
    private final String[] acceptTypes;

    public APFileChooserParams(int mode, boolean captureEnabled, String[] acceptTypes) {
        this.mode = mode;
        this.captureEnabled = captureEnabled;
        this.acceptTypes = acceptTypes;
    }

    public int getMode() {
        return mode;
    }

    public boolean isCaptureEnabled() {
        return captureEnabled;
    }

    public String[] getAcceptTypes() {
        return acceptTypes;
    }
}
