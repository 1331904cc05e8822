// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk). Its renderer is
// native code (txmapengine) that can't load under Robolectric, so the map keeps its camera,
// markers and lines as plain state and draws no tiles.
// A line on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
    }

}
