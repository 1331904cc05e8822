// Stand-in for Tencent's location-based search (com.tencent.lbssearch, shipped inside the map SDK
// AAR, which is replaced here). Route planning is a Tencent web service that needs an account
// key; it is not reachable here, so every search fails.
// A driving route request.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class DrivingParam {
    public enum RoadType { ON_MAIN_ROAD_BELOW_BRIDGE }

    private final LatLng from;
    private final LatLng to;
    private RoadType roadType;
    private int heading;
    private int accuracy;

    public DrivingParam(LatLng from, LatLng to) {
        this.from = from;
        this.to = to;
    }

    public DrivingParam roadType(RoadType roadType) {
        this.roadType = roadType;
        return this;
    }

    public DrivingParam heading(int heading) {
        this.heading = heading;
        return this;
    }

    public DrivingParam accuracy(int accuracy) {
        this.accuracy = accuracy;
        return this;
    }
}
