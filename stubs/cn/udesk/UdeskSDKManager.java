// Stand-in for the Udesk customer-service SDK (UdeskSDKUI; no Maven artifact). There is no Udesk
// service here: settings and the user token are kept, and no chat opens.
// Keeps the account settings and the user token of the last chat asked for.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;

public final class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private String domain;
    private String appKey;
    private String appId;
    private String sdkToken;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public String getSdkToken(Context context) {
        return sdkToken;
    }

    public String getDomain(Context context) {
        return domain;
    }

    public String getAppkey(Context context) {
        return appKey;
    }

    public String getAppId(Context context) {
        return appId;
    }

    public void sendBehaviorTraces(String domain, String appKey, String sdkToken, String appId, String traceJson) {
    }
}
