// Stand-in for Tencent's location-based search (com.tencent.lbssearch, shipped inside the map SDK
// AAR, which is replaced here). Route planning is a Tencent web service that needs an account
// key; it is not reachable here, so every search fails.
// A driving route answer: routes, each a line of points.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class DrivingResultObject {
    public Result result;

    public static class Result {
        public List<Route> routes;
    }

    public static class Route {
        public List<LatLng> polyline;
    }
}
