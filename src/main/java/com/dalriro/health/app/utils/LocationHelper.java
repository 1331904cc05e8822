/*
 * Lazily created singleton around the Tencent location SDK's TencentLocationManager that asks for
 * one fresh position fix on demand. The constructor fetches the manager for the application
 * instance and calls removeUpdates(null). requestLocation then requests a single fresh location
 * for the caller's listener.
 */
package com.dalriro.health.app.utils;

import android.os.Looper;

import com.dalriro.health.app.App;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

public class LocationHelper {

    private static volatile LocationHelper instance;
    TencentLocationManager locationManager;

    private LocationHelper() {
        locationManager = TencentLocationManager.getInstance(App.getInstance());
        locationManager.removeUpdates(null);
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The manager is looked up again rather than read from the field, and null is passed as the
     * request. The listener callback runs on the main thread because the main looper is given.
     */
    public void requestLocation(TencentLocationListener listener) {
        TencentLocationManager locationManager = TencentLocationManager.getInstance(App.getInstance());
        locationManager.requestSingleFreshLocation(null, listener, Looper.getMainLooper());
    }
}
