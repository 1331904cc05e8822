// Stand-in for the Tencent location SDK (com.tencent.map.geolocation:TencentLocationSdk-openplatform):
// its class files carry no stack map frames, so the JVM under Robolectric refuses them
// (VerifyError). This one asks Android's own LocationManager and Geocoder.
// A located position, with the address parts that Android's geocoder gives.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getBearing();

    String getName();

    String getAddress();

    String getProvince();

    String getCity();

    String getDistrict();

    String getNation();

    String getTown();

    String getStreet();

    String getStreetNo();
}
