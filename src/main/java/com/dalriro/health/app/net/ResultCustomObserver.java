/*
 * Adapts an RxJava observer of BaseResponseBody into two callbacks. A code of 0 goes to success,
 * and any other code or stream error goes to failed as a BaseException.
 */
package com.dalriro.health.app.net;

import com.dalriro.health.app.net.exception.BaseException;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class ResultCustomObserver<T> implements Observer<BaseResponseBody<T>> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }


    @Override
    public void onNext(@NotNull BaseResponseBody<T> responseBody) {
        // Only code 0 counts as success; otherwise the body's code and msg are carried into the
        // exception.
        if (responseBody.getCode() == 0) {
            success(responseBody);
        } else {
            failed(new BaseException(responseBody.getCode(), responseBody.getMsg()));
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        // Stream errors are wrapped with code -1 and the throwable's message.
        failed(new BaseException(-1, e.getMessage()));
    }

    public abstract void success(BaseResponseBody<T> responseBody);

    public abstract void failed(Throwable e);

    @Override
    public void onComplete() {

    }
}
