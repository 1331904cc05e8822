/*
 * Receives the unwrapped value of a successful request.
 */
package com.dalriro.health.app.net;

public interface RequestCallback<T> extends ResultCallback<T> {

    void onSuccess(T t);
}
