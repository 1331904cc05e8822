// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk). Its renderer is
// native code (txmapengine) that can't load under Robolectric, so the map keeps its camera,
// markers and lines as plain state and draws no tiles.
// A position in degrees.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
