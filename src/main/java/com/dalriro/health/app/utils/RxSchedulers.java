/*
 * Callers pass the transformer to Observable.compose. subscribeOn(io) moves the upstream work onto
 * the io pool, and observeOn(mainThread) delivers each item, error and completion on the main
 * thread.
 */
package com.dalriro.health.app.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 线程切换：上游在 io 线程执行，结果回到主线程。
 * RxSchedulersHelper、RxSchedulerHelper、RxHelper 和 SchedulerProvider 都指向这里。
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return schedulersTransformer();
    }
}
