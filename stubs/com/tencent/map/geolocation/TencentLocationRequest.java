// Stand-in for the Tencent location SDK (com.tencent.map.geolocation:TencentLocationSdk-openplatform):
// its class files carry no stack map frames, so the JVM under Robolectric refuses them
// (VerifyError). This one asks Android's own LocationManager and Geocoder.
// How to locate.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
}
