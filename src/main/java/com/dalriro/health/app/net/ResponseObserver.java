/*
 * Subscriber that unwraps each ValueHolder and passes its value to a ResultCallback, skipping the
 * call when there is no callback. Failures go to the callback when it is an ErrorCallback.
 * Otherwise the message is shown as a tip through the view model, after hiding loading, or as a
 * short toast on the application context when there is no view model.
 */
package com.dalriro.health.app.net;

import android.widget.Toast;

import com.dalriro.health.app.App;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.core.ValueHolder;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class ResponseObserver<T> extends DisposableObserver<ValueHolder<T>> {

    private BaseViewModel viewModel;
    private ResultCallback<T> callback;

    public ResponseObserver(BaseViewModel viewModel, ResultCallback<T> callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onNext(ValueHolder<T> valueHolder) {
        if (null != callback) {
            callback.onSuccess(valueHolder.getValue());
        }
    }

    @Override
    public void onError(Throwable e) {
        // When an ErrorCallback handles the failure, hideLoading is not called here, so that
        // callback is responsible for any loading state.
        if (callback instanceof ErrorCallback) {
            ErrorCallback<T> errorCallback = (ErrorCallback<T>) callback;
            if (e instanceof BaseException) {
                errorCallback.onFailure((BaseException) e);
            } else {
                // Errors other than BaseException are wrapped with code -1 and keep their original
                // message, which may be null.
                errorCallback.onFailure(new BaseException(-1, e.getMessage()));
            }
        } else {
            // 请求失败时的错误处理
            if (e.getMessage() == null || e.getMessage().isEmpty()){
                // Errors without a message are swallowed with no tip, but the loading
                // indicator is still hidden.
                if (viewModel != null) {
                    viewModel.hideLoading();
                }
                return;
            }
            if (viewModel == null) {
                Toast.makeText(App.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                viewModel.hideLoading();
                viewModel.showTip(e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
