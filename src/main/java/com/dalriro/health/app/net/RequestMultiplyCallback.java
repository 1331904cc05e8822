/*
 * Adds an error callback, so failures reach the caller instead of default messages.
 */
package com.dalriro.health.app.net;

public interface RequestMultiplyCallback<T> extends RequestCallback<T> {
    void onError(BaseException e);
}
