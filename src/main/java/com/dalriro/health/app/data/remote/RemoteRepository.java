/*
 * Shared base for remote calls. Each request is delayed 500 ms, subscribed on the io scheduler,
 * observed on the main thread and unwrapped by HttpManager into ValueHolder values. It is then
 * delivered to a ResponseObserver built with the view model and the caller's callback. Loading
 * variants also post UI events to that view model: a type 1 message with null text on subscribe,
 * and a hide-loading event when the stream ends. Every subscriber is added to one
 * CompositeDisposable.
 */
package com.dalriro.health.app.data.remote;

import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.core.ValueHolder;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.ErrorCallback;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.ResponseObserver;
import com.dalriro.health.app.net.ResultCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 远程请求公用类
 */
public abstract class RemoteRepository {

  /**
   * May be null; the event helpers check it before posting.
   */
  private BaseViewModel viewModel;

  /**
   * Posts no show-loading event itself. It emits the default message on subscribe and runs
   * hideLoading in doFinally. Because doFinally follows observeOn(main), a completed or failed
   * stream posts on the main thread, where LiveData.setValue must run.
   */
  private <T> ObservableTransformer<T, T> applyLoadingFlow() {
    return upstream -> upstream.subscribeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> onRequestError()).doFinally(() -> onRequestEnd());
  }

  /**
   * Same threading and subscribe-time message as applyLoadingFlow, but nothing is posted when the
   * stream ends.
   */
  private <T> ObservableTransformer<T, T> applyFlow() {
    return upstream -> upstream.subscribeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> onRequestError());
  }

  private void onRequestError() {
    if (viewModel != null) {
      viewModel.showDefaultMessage();
    }
  }

  private CompositeDisposable disposables = new CompositeDisposable();

  private void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  public RemoteRepository(final BaseViewModel model) {
    this.viewModel = model;
  }

  /**
   * The api Observable must emit BaseResponseBody values, since the raw types below let any
   * Observable reach this transformer.
   */
  private <T> ObservableTransformer<BaseResponseBody<Object>, ValueHolder<Object>> unwrapResponse() {
    return HttpManager.getInstance().handleResponse();
  }

  /**
   * 当一个网络请求所有数据处理完成调用
   */
  private void onRequestEnd() {
    if (viewModel != null) {
      viewModel.hideLoading();
    }
  }

  /**
   * 请求，返回所有的数据
   */
  private void subscribeInternal(Observable api, Observer subscriber, boolean showLoading) {
    // The 500 ms delay holds back subscription to the api, so every request starts at least half a
    // second after the call.
    api.delaySubscription(500L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(unwrapResponse())
        .compose(showLoading ? applyLoadingFlow() : applyFlow())
        .subscribe(subscriber);
    // Needs a subscriber that is also a Disposable; any other type will fail this cast at run
    // time.
    addDisposable((Disposable) subscriber);
  }

  /**
   * 请求，返回所有的数据
   */
  private void subscribeCore(Observable api, Observer subscriber) {
    api.delaySubscription(500L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(unwrapResponse())
        .subscribe(subscriber);
    addDisposable((Disposable) subscriber);
  }

  /**
   * Skips both flow transformers, so the repository posts no subscribe or end events for this
   * request; only the observer reacts.
   */
  public void subscribeSilently(Observable api, Observer subscriber) {
    subscribeCore(api, subscriber);
  }

  protected <T> T createService(Class<T> serviceClass) {
    return HttpManager.getInstance().getService(serviceClass);
  }

  protected <T> void requestWithLoading(Observable upstream,
      final ResultCallback<T> successedCallback) {
    subscribeInternal(upstream, new ResponseObserver<>(viewModel, successedCallback), true);
  }

  protected <T> void requestWithOptionalLoading(Observable upstream,
      final ResultCallback<T> successedCallback, Boolean isShow) {
    // isShow is a Boolean unboxed here, so passing null throws a NullPointerException before any
    // request starts.
    if (isShow) {
      subscribeInternal(upstream, new ResponseObserver<>(viewModel, successedCallback), true);
    } else {
      subscribeSilently(upstream, new ResponseObserver<>(viewModel, successedCallback));
    }
  }

  protected <T> void requestWithBody(Observable upstream, final ErrorCallback<T> successedCallback) {
    subscribeInternal(upstream, new ResponseObserver<>(viewModel, successedCallback), true);
  }
}
