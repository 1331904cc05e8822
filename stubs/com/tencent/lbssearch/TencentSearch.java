// Stand-in for Tencent's location-based search (com.tencent.lbssearch, shipped inside the map SDK
// AAR, which is replaced here). Route planning is a Tencent web service that needs an account
// key; it is not reachable here, so every search fails.
// The search client.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;

public class TencentSearch {
    public TencentSearch(Context context) {
    }

    public void getRoutePlan(DrivingParam param, final HttpResponseListener<DrivingResultObject> listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFailure(-1, "the Tencent route service is not reachable", null));
    }
}
