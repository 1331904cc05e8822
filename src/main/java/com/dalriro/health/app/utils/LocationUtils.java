/*
 * Wraps the Tencent location manager as a lazily created singleton and requests one fresh location
 * fix per call, delivering the result to the caller's listener.
 */
package com.dalriro.health.app.utils;

import android.os.Looper;

import com.dalriro.health.app.App;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

public class LocationUtils {
    private static volatile LocationUtils instance;
    TencentLocationManager manager;

    private LocationUtils() {
        manager = TencentLocationManager.getInstance(App.getInstance());
        manager.removeUpdates(null);
    }

    public static LocationUtils getInstance() {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils();
                }
            }
        }
        return instance;
    }


    public void requestLocation(TencentLocationListener listener) {
        // Fetches the manager again instead of using the field, and passes the main looper so the
        // listener callback runs on the main thread.
        TencentLocationManager manager = TencentLocationManager.getInstance(App.getInstance());
        manager.requestSingleFreshLocation(null, listener, Looper.getMainLooper());
    }
}
