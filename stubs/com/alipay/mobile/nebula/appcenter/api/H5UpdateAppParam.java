// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// What to update: app ids with their versions, and who to tell.
package com.alipay.mobile.nebula.appcenter.api;

import com.mpaas.nebula.adapter.api.MpaasNebulaUpdateCallback;

import java.util.Map;

public final class H5UpdateAppParam {
    private final Map<String, String> appMap;
    private final MpaasNebulaUpdateCallback updateCallback;

    private H5UpdateAppParam(Builder builder) {
        appMap = builder.appMap;
        updateCallback = builder.updateCallback;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Map<String, String> getAppMap() {
        return appMap;
    }

    public MpaasNebulaUpdateCallback getUpdateCallback() {
        return updateCallback;
    }

    public static final class Builder {
        private Map<String, String> appMap;
        private MpaasNebulaUpdateCallback updateCallback;

        public Builder setAppMap(Map<String, String> appMap) {
            this.appMap = appMap;
            return this;
        }

        public Builder setDownLoadAmr(boolean downLoadAmr) {
            return this;
        }

        public Builder setUpdateCallback(MpaasNebulaUpdateCallback callback) {
            this.updateCallback = callback;
            return this;
        }

        public Builder setForceRpc(boolean forceRpc) {
            return this;
        }

        public H5UpdateAppParam build() {
            return new H5UpdateAppParam(this);
        }
    }
}
