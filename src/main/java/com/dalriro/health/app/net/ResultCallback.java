/*
 * Success callback that ResponseObserver calls with each unwrapped ValueHolder value.
 */
package com.dalriro.health.app.net;

public interface ResultCallback<T> {

    void onSuccess(T response);

}
