/*
 * Reads a channel name from the application's manifest meta-data and reports whether there is an
 * active network with internet capability or one running over Wi-Fi. getDeviceInfo and getDeviceId
 * both return that channel name, not a hardware identifier. Every network check goes through
 * capabilities(), which gives null when the context or the connectivity service is missing, so the
 * checks then report false instead of throwing.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dalriro.health.app.App;

/**
 * 设备与网络信息：渠道名（清单 meta-data "CHANNEL"）与网络连接状态。
 */
public class ChannelAndNetworkUtils {

    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * 渠道名，取自清单的 meta-data；没有时返回空串。
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get(CHANNEL_KEY);
                if (channel != null) {
                    // String.valueOf also handles non-text values: a numeric meta-data value 1001
                    // comes back as "1001".
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A missing bundle, a missing key and an unknown package all end here.
        return "";
    }

    /**
     * 游客登录时随设备号上报的设备信息，即渠道名。
     */
    public static String getDeviceInfo(Context context) {
        return getChannel(context);
    }

    public static String getDeviceId(Context context) {
        return getChannel(context);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // This capability says the network claims internet access; it does not prove that a server
        // is reachable.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected() {
        // Uses the application instance, so callers need no context of their own.
        NetworkCapabilities caps = capabilities(App.getInstance());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }
}
