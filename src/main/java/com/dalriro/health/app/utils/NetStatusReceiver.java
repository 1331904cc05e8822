package com.dalriro.health.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The status is stored in a static field for global reads: 0 none, 1 WiFi, 2 mobile.
 */
public class NetStatusReceiver extends BroadcastReceiver {
    //网络状态
    //无网络：0
    //WiFi网络：1
    //移动网络：2
    public static int networkStatus = 0;
    private INetStatusListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo dataNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, this falls back to per-type checks with mobile first.
        // When there is one, it counts as WiFi if the active network is WiFi, otherwise mobile if mobile is connected, otherwise WiFi.
        if (activeInfo == null) {
            //网络未连接
            if ((dataNetInfo != null && (dataNetInfo.isConnected() || dataNetInfo.isConnectedOrConnecting()))) {
                //移动网络
                networkStatus = 2;
            } else if ((wifiNetInfo != null && (wifiNetInfo.isConnected() || wifiNetInfo.isConnectedOrConnecting()))) {
                //WiFi网络
                networkStatus = 1;
            } else {
                //无网络
                networkStatus = 0;
            }
        } else if (!activeInfo.isConnected() && !activeInfo.isConnectedOrConnecting()) {
            //网络未连接
            networkStatus = 0;
        } else {
            //网络已连接
            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI
                    || dataNetInfo == null || (!dataNetInfo.isConnected() && !dataNetInfo.isConnectedOrConnecting())) {
                //WiFi网络
                networkStatus = 1;
            } else {
                //移动网络
                networkStatus = 2;
            }
        }

        // The listener is never assigned here, so it is null unless set elsewhere.
        if (listener != null) {
            listener.onNetworkStatusChanged(networkStatus);
        }
    }

    public interface INetStatusListener {

        void onNetworkStatusChanged(int status);

    }

}
