// Stand-in for the Tencent location SDK (com.tencent.map.geolocation:TencentLocationSdk-openplatform):
// its class files carry no stack map frames, so the JVM under Robolectric refuses them
// (VerifyError). This one asks Android's own LocationManager and Geocoder.
// Told a location (error ERROR_OK) or why there is none.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
