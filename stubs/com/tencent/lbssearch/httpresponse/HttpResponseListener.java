// Stand-in for Tencent's location-based search (com.tencent.lbssearch, shipped inside the map SDK
// AAR, which is replaced here). Route planning is a Tencent web service that needs an account
// key; it is not reachable here, so every search fails.
// Told the outcome of a search.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String message, Throwable error);
}
