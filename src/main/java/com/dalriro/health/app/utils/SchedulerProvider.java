/*
 * Callers apply it with Observable.compose. It forwards to RxSchedulers and adds no behaviour.
 */
package com.dalriro.health.app.utils;

import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * io → 主线程，同 {@link RxSchedulers}。
 */
public class SchedulerProvider {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return RxSchedulers.schedulersTransformer();
    }
}
