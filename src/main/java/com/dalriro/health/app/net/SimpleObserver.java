/*
 * Observer base that passes each item to handleValue and any error to handleError, while
 * subscription and completion do nothing. The Disposable given to onSubscribe is not kept, so a
 * subclass that needs to cancel must override onSubscribe.
 */
package com.dalriro.health.app.net;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onError(@NotNull Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void handleError(Throwable e);

    public abstract void handleValue(T t);

    @Override
    public void onNext(@NotNull T t) {
        handleValue(t);
    }
}
