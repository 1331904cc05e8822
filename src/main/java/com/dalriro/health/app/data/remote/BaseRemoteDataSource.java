/*
 * Every execute method funnels into executeWithFlag. It uses the one viewModel both for the
 * loading dialog and for the BaseSubscriber, and keeps each subscription in this instance's
 * CompositeDisposable.
 */
package com.dalriro.health.app.data.remote;

import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.net.BaseSubscriber;
import com.dalriro.health.app.net.RequestCallback;
import com.dalriro.health.app.net.RequestMultiplyCallback;
import com.dalriro.health.app.net.RetrofitHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 远程数据源基类（RetrofitHelper 一侧，与 {@link RemoteRepository} 同一角色）：
 * 响应经 RetrofitHelper.unwrapOptional 解包，结果交给 BaseSubscriber，再回到 RequestCallback。
 */
public abstract class BaseRemoteDataSource {

  private final BaseViewModel viewModel;

  private final CompositeDisposable disposables = new CompositeDisposable();

  public BaseRemoteDataSource(BaseViewModel viewModel) {
    this.viewModel = viewModel;
  }

  protected <T> T getService(Class<T> serviceClass) {
    return RetrofitHelper.getInstance().createService(serviceClass);
  }

  /**
   * 带加载框的请求。
   */
  protected <T> void execute(Observable upstream, RequestCallback<T> callback) {
    // Always passes true, so the dialog is skipped only when viewModel is null.
    executeWithFlag(upstream, callback, true);
  }

  /**
   * 失败时交给回调的 onError。
   */
  protected <T> void executeMultiply(Observable upstream, RequestMultiplyCallback<T> callback) {
    // Compiles only because RequestMultiplyCallback is a RequestCallback; it takes the same path
    // as execute.
    executeWithFlag(upstream, callback, true);
  }

  /**
   * showLoading 为 true 时，订阅时显示加载框，结束时关闭。
   */
  @SuppressWarnings("unchecked")
  protected <T> void executeWithFlag(Observable upstream, RequestCallback<T> callback, boolean showLoading) {
    Observable flow = upstream.compose(RetrofitHelper.getInstance().unwrapOptional());
    if (showLoading && viewModel != null) {
      // doOnSubscribe shows the dialog when the subscription starts, and doFinally hides it on
      // completion, error or disposal, so the dialog closes whichever way the stream ends.
      flow = flow.doOnSubscribe(disposable -> viewModel.showDefaultMessage())
          .doFinally(() -> viewModel.hideLoading());
    }
    // subscribeWith returns the same BaseSubscriber it was given, which is why the cast holds;
    // adding it to the composite lets the composite dispose it.
    disposables.add((BaseSubscriber<T>) flow.subscribeWith(new BaseSubscriber<>(viewModel, callback)));
  }
}
