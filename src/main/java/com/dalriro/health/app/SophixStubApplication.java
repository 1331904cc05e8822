/*
 * Application stub that runs before the real App, which it names through SophixEntry. In
 * attachBaseContext it installs MultiDex and then configures and initializes SophixManager for
 * patch loading. The manager is given the app's version name, secret metadata, debug logging and a
 * listener that logs patch load results.
 */
package com.dalriro.health.app;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.dalriro.health.app.utils.LogUtils;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {

    @Keep
    @SophixEntry(App.class)
    static class RealApplicationStub {
    }

    private void initSophix() {
        // Fallback used when the package info lookup fails; the exception is swallowed so
        // initialization still goes ahead.
        String version = "0.0.0";

        try {
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        SophixManager.getInstance().setContext(this).setAppVersion(version).setSecretMetaData("YOUR_SOPHIX_APP_ID", "YOUR_SOPHIX_APP_SECRET", "YOUR_SOPHIX_RSA_SECRET").setEnableDebug(true).setEnableFullLog().setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override
            public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                // Only codes 1 and 12 are logged; every other result code is ignored.
                if (code == 1) {
                    // patch loaded
                    LogUtils.error("SophixStubApplication","sophix load patch success!");
                } else if (code == 12) {
                    // new patch takes effect after a restart
                    LogUtils.error("SophixStubApplication","sophix preload patch success. restart app to make effect.");
                }
            }
        }).initialize();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before Sophix initialization, and both run after
        // super.attachBaseContext has set the base context.
        MultiDex.install(this);
        initSophix();
    }
}
