package com.dalriro.health.app.data.remote;

import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.core.ValueHolder;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.ErrorCallback;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.ResponseObserver;
import com.dalriro.health.app.net.ResultCallback;

import io.reactivex.rxjava3.android.b.b;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.q;
import io.reactivex.rxjava3.core.r;
import io.reactivex.rxjava3.disposables.a;
import io.reactivex.rxjava3.disposables.c_2;

import java.util.concurrent.TimeUnit;

/**
 * 远程请求公用类
 */
public abstract class RemoteRepository {

  private BaseViewModel viewModel;

  /**
   * Like applyFlow, but also hides the loading indicator when the stream ends.
   */
  private <T> q<T, T> applyLoadingFlow() {
    return upstream -> upstream.O(b.b())
        .V(b.b()).H(b.b())
        .u(disposable -> onRequestError()).p(() -> onRequestEnd());
  }

  private <T> q<T, T> applyFlow() {
    return upstream -> upstream.O(b.b())
        .V(b.b()).H(b.b())
        .u(disposable -> onRequestError());
  }

  private void onRequestError() {
    if (viewModel != null) {
      viewModel.showDefaultMessage();
    }
  }

  private a disposables = new a();

  /**
   * Kept so that every request subscriber can be disposed together with the repository.
   */
  private void addDisposable(c_2 disposable) {
    disposables.b(disposable);
  }

  public RemoteRepository(final BaseViewModel model) {
    this.viewModel = model;
  }

  private <T> q<BaseResponseBody<Object>, ValueHolder<Object>> unwrapResponse() {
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
  private void subscribeInternal(l api, r subscriber, boolean isshow) {
    // Each request waits 500 ms before it is sent. The response is unwrapped before the loading
    // and error steps run.
    api.R(500L, TimeUnit.MILLISECONDS)
        .O(f.a.a.f.a.b())
        .V(f.a.a.f.a.b())
        .H(b.b())
        .l(unwrapResponse())
        .l(isshow ? applyLoadingFlow() : applyFlow())
        .P(subscriber);
    // Needs a subscriber that is also a c_2 disposable; any other type will fail this cast at run
    // time.
    addDisposable((c_2) subscriber);
  }

  /**
   * 请求，返回所有的数据
   */
  private void subscribeCore(l api, r subscriber) {
    // Same pipeline as subscribeInternal, but with no loading indicator and no default error
    // message.
    api.R(500L, TimeUnit.MILLISECONDS)
        .O(f.a.a.f.a.b())
        .V(f.a.a.f.a.b())
        .H(b.b())
        .l(unwrapResponse())
        .P(subscriber);
    addDisposable((c_2) subscriber);
  }

  public void subscribeSilently(l api, r subscriber) {
    subscribeCore(api, subscriber);
  }

  protected <T> T createService(Class<T> serviceClass) {
    return HttpManager.getInstance().getService(serviceClass);
  }

  protected <T> void requestWithLoading(l upstream,
      final ResultCallback<T> successedCallback) {
    subscribeInternal(upstream, new ResponseObserver<>(viewModel, successedCallback), true);
  }

  protected <T> void requestWithOptionalLoading(l upstream,
      final ResultCallback<T> successedCallback, Boolean isShow) {
    // A null isShow throws NullPointerException on unboxing.
    if (isShow) {
      subscribeInternal(upstream, new ResponseObserver<>(viewModel, successedCallback), true);
    } else {
      subscribeSilently(upstream, new ResponseObserver<>(viewModel, successedCallback));
    }
  }

  protected <T> void requestWithBody(l upstream, final ErrorCallback<T> successedCallback) {
    subscribeInternal(upstream, new ResponseObserver<>(viewModel, successedCallback), true);
  }
}
