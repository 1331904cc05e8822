// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk). Its renderer is
// native code (txmapengine) that can't load under Robolectric, so the map keeps its camera,
// markers and lines as plain state and draws no tiles.
// A marker on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private BitmapDescriptor icon;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        owner.remove(this);
    }
}
