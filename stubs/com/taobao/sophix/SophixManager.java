// Stand-in for Sophix hot-patch (com.aliyun.ams:alicloud-android-hotfix, not served by any
// registry). There is no patch service here: the settings are taken, and initialize loads
// nothing, so the status listener is never told of a patch.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enable) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        return this;
    }

    public void initialize() {
    }
}
