/*
 * Observes RxJava results wrapped in OptionT and passes each unwrapped value to the
 * RequestCallback. Errors go to the callback itself when it implements RequestMultiplyCallback;
 * otherwise the message is shown to the user, through the view model when there is one or else as
 * a toast.
 */
package com.dalriro.health.app.net;

import android.widget.Toast;

import com.dalriro.health.app.App;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.core.OptionT;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class BaseSubscriber<T> extends DisposableObserver<OptionT<T>> {

    private BaseViewModel viewModel;
    private RequestCallback<T> callback;

    public BaseSubscriber(BaseViewModel viewModel, RequestCallback<T> callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onNext(OptionT<T> t) {
        // With no callback the value is dropped.
        if (callback != null) {
            callback.onSuccess(t.getValue());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A callback of this kind takes over all error handling: no loading indicator is hidden
        // and no message shown; a non-BaseException error is wrapped with code -1 and its own
        // message.
        if (callback instanceof RequestMultiplyCallback) {
            if (e instanceof BaseException) {
                ((RequestMultiplyCallback<T>) callback).onError((BaseException) e);
            } else {
                ((RequestMultiplyCallback<T>) callback).onError(new BaseException(-1, e.getMessage()));
            }
        } else if (e.getMessage() != null && !e.getMessage().isEmpty()) {
            // Without a view model the message appears as a short toast on the application
            // context.
            if (viewModel == null) {
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                viewModel.hideLoading();
                viewModel.showMessage(e.getMessage());
            }
        } else if (viewModel != null) {
            viewModel.hideLoading();
        }
    }

    /**
     * Completion needs no work, since each value is handled in onNext.
     */
    @Override
    public void onComplete() {

    }
}
