// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The container's entry: registers plugins, installs the offline apps shipped in the assets,
// and opens URLs and apps in H5Activity (H5TransActivity for transparent pages). An offline
// app's pages are addressed under its virtual host https://<appId>.h5app.alipay.com.
package com.mpaas.nebula.adapter.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.core.H5AppProviderImpl;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.alipay.mobile.nebulacore.ui.H5TransActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MPNebula {
    private static final List<PluginEntry> PLUGINS = new CopyOnWriteArrayList<>();

    private MPNebula() {
    }

    public static final class PluginEntry {
        public final String className;
        public final String[] events;

        PluginEntry(String className, String[] events) {
            this.className = className;
            this.events = events != null ? events : new String[0];
        }

        public H5SimplePlugin create() {
            try {
                return (H5SimplePlugin) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }

    public static List<PluginEntry> plugins() {
        return PLUGINS;
    }

    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        PLUGINS.add(new PluginEntry(className, events));
    }

    public static void loadOfflineNebula(String jsonFile, MPNebulaOfflineInfo... infos) {
        Object provider = H5Utils.getProvider(H5AppProvider.class.getName());
        if (!(provider instanceof H5AppProviderImpl)) return;
        for (MPNebulaOfflineInfo info : infos) ((H5AppProviderImpl) provider).install(info.appId, info.version);
    }

    /** The address of a page: an app's relative url under its virtual host, or the url itself. */
    public static String resolveUrl(String appId, String url) {
        if (appId == null || appId.isEmpty()) return url;
        String path = url == null ? "/index.html" : url.startsWith("/") ? url : "/" + url;
        return url != null && url.contains("://") ? url : "https://" + appId + ".h5app.alipay.com" + path;
    }

    public static void startUrl(String url, Bundle params) {
        Bundle extras = params != null ? params : new Bundle();
        extras.putString("url", url);
        start(extras);
    }

    public static void startApp(String appId, Bundle params) {
        Bundle extras = params != null ? params : new Bundle();
        extras.putString("appId", appId);
        start(extras);
    }

    private static void start(Bundle extras) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        boolean transparent = "YES".equalsIgnoreCase(extras.getString("transparent"));
        Intent intent = new Intent(context, transparent ? H5TransActivity.class : H5Activity.class);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
