/*
 * Adapts an RxJava Observer to two abstract methods: each item goes to onData and an error to
 * onFailure, while subscription and completion are ignored.
 */
package com.dalriro.health.app.net;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class ResultObserver<T> implements Observer<T> {
    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull T t) {
        onData(t);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        onFailure(e);
    }

    public abstract void onFailure(Throwable t);

    public abstract void onData(T t);

    @Override
    public void onComplete() {

    }
}
