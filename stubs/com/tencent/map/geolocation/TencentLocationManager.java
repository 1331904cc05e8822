// Stand-in for the Tencent location SDK (com.tencent.map.geolocation:TencentLocationSdk-openplatform):
// its class files carry no stack map frames, so the JVM under Robolectric refuses them
// (VerifyError). This one asks Android's own LocationManager and Geocoder.
// Locates the device once through Android's LocationManager: the last known GPS or network fix,
// else the next fix; without a location permission or an enabled provider it reports an error, with
// a location that has no fix (callers such as the map screen read the location they are handed).
package com.tencent.map.geolocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Unlike the SDK, which locates through Tencent's own service and follows the
 * TencentLocationRequest, this uses the platform LocationManager and never reads the request, so
 * its interval and address-level settings have no effect. A cached last-known GPS or network fix
 * is handed back as it is, so the "fresh" location can be old. The address fields come from
 * Android's Geocoder when one is present and are empty strings otherwise.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> pending = new WeakHashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // One per application: a test host starts a new one for each test, with its own location service.
        if (instance == null || instance.context != context.getApplicationContext()) instance = new TencentLocationManager(context);
        return instance;
    }

    private boolean permitted() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Returns 0 when the request was taken, 1 without a location permission or provider. */
    @SuppressLint("MissingPermission")
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener,
            Looper looper) {
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        String provider = null;
        if (permitted() && locationManager != null) {
            for (String candidate : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(candidate)) {
                    Location last = locationManager.getLastKnownLocation(candidate);
                    if (last != null) {
                        handler.post(() -> deliver(listener, last));
                        return 0;
                    }
                    if (provider == null) provider = candidate;
                }
            }
        }
        if (provider == null) {
            // The failed fix still hands a location, one without a fix (0, 0, no address).
            handler.post(() -> listener.onLocationChanged(new AndroidLocation(new Location(""), null), TencentLocation.ERROR_UNKNOWN,
                    "no location permission or provider"));
            return 1;
        }
        LocationListener once = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationManager.removeUpdates(this);
                pending.remove(listener);
                deliver(listener, location);
            }
        };
        pending.put(listener, once);
        locationManager.requestLocationUpdates(provider, 0L, 0f, once, handler.getLooper());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (listener == null) {
            for (LocationListener l : pending.values()) locationManager.removeUpdates(l);
            pending.clear();
            return;
        }
        LocationListener l = pending.remove(listener);
        if (l != null) locationManager.removeUpdates(l);
    }

    private void deliver(TencentLocationListener listener, Location location) {
        listener.onLocationChanged(new AndroidLocation(location, addressOf(location)), TencentLocation.ERROR_OK, "OK");
    }

    private Address addressOf(Location location) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    private static final class AndroidLocation implements TencentLocation {
        private final Location location;
        private final Address address;

        AndroidLocation(Location location, Address address) {
            this.location = location;
            this.address = address;
        }

        private static String orEmpty(String s) {
            return s == null ? "" : s;
        }

        @Override public String getProvider() { return location.getProvider(); }
        @Override public double getLatitude() { return location.getLatitude(); }
        @Override public double getLongitude() { return location.getLongitude(); }
        @Override public float getAccuracy() { return location.getAccuracy(); }
        @Override public float getBearing() { return location.getBearing(); }
        @Override public String getName() { return address == null ? "" : orEmpty(address.getFeatureName()); }
        @Override public String getAddress() { return address == null ? "" : orEmpty(address.getAddressLine(0)); }
        @Override public String getProvince() { return address == null ? "" : orEmpty(address.getAdminArea()); }
        @Override public String getCity() { return address == null ? "" : orEmpty(address.getLocality()); }
        @Override public String getDistrict() { return address == null ? "" : orEmpty(address.getSubLocality()); }
        @Override public String getNation() { return address == null ? "" : orEmpty(address.getCountryName()); }
        @Override public String getTown() { return address == null ? "" : orEmpty(address.getSubAdminArea()); }
        @Override public String getStreet() { return address == null ? "" : orEmpty(address.getThoroughfare()); }
        @Override public String getStreetNo() { return address == null ? "" : orEmpty(address.getSubThoroughfare()); }
    }
}
