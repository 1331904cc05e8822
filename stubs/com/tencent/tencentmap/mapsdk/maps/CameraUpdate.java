// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk). Its renderer is
// native code (txmapengine) that can't load under Robolectric, so the map keeps its camera,
// markers and lines as plain state and draws no tiles.
// A camera move.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
