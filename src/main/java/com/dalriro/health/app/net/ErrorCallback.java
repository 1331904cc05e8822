/*
 * A result callback that also receives failures, which ResponseObserver always delivers as a
 * BaseException.
 */
package com.dalriro.health.app.net;

public interface ErrorCallback<T> extends ResultCallback<T> {

    void onFailure(BaseException exception);

}
