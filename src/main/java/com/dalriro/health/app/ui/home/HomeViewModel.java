/*
 * Loads two lists of notices from HomeApi and pushes each result into its own LiveData field. Both
 * load methods build the same chain: take the service from the shared HttpManager, request the
 * list, tie the subscription to the caller's lifecycle, and turn every outcome into a
 * BaseResponseBody. Errors and null bodies are wrapped rather than dropped, so each load that
 * completes posts one value that observers can inspect.
 */
package com.dalriro.health.app.ui.home;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.remote.api.HomeApi;
import com.dalriro.health.app.viewmodel.LiveEvent;


public class HomeViewModel extends BaseViewModel {

    /**
     * Receives the outcome of loadNotices: the server body, an empty-data body for a null
     * response, or a body carrying the error message.
     */
    public MutableLiveData<BaseResponseBody<NoticeBean>> notices;
    /**
     * Same contract as notices, but fed only by loadPinnedNotices.
     */
    public MutableLiveData<BaseResponseBody<NoticeBean>> pinnedNotices;

    public HomeViewModel() {
        new LiveEvent<>();
        new LiveEvent<>();
        new LiveEvent<>();
        new LiveEvent<>();
        new LiveEvent<>();
        new LiveEvent<>();
        new LiveEvent<>();
        notices = new LiveEvent<>();
        pinnedNotices = new LiveEvent<>();
        new LiveEvent<>();
    }

    /**
     * AutoDispose disposes the request when the given owner reaches ON_DESTROY, so nothing is
     * posted after that. Each call starts a separate request, and whichever finishes last sets the
     * value of notices.
     */
    public void loadNotices(LifecycleOwner lifecycle) {
        HttpManager.getInstance()
                .getService(HomeApi.class)
                .getNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<NoticeBean>>() {
                    @Override
                    public void handleError(Throwable e) {
                        // Only the throwable's message is kept, so observers get the text but not
                        // the exception itself.
                        BaseResponseBody<NoticeBean> bean = new BaseResponseBody<>();
                        bean.setThrowable(e.getMessage());
                        notices.setValue(bean);
                    }

                    @Override
                    public void handleValue(BaseResponseBody<NoticeBean> responseBody) {
                        // A null body becomes an empty-data body, so observers can tell "no data"
                        // from an error without checking for null.
                        if (responseBody == null) {
                            BaseResponseBody<NoticeBean> bean = new BaseResponseBody<>();
                            bean.setEmptyData();
                            notices.setValue(bean);
                        } else {
                            notices.setValue(responseBody);
                        }
                    }
                });
    }

    /**
     * Mirrors loadNotices for the pinned list; the two requests are independent and may finish in
     * either order.
     */
    public void loadPinnedNotices(LifecycleOwner lifecycle) {
        HttpManager.getInstance()
                .getService(HomeApi.class)
                .getAppNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<NoticeBean>>() {
                    @Override
                    public void handleError(Throwable e) {
                        BaseResponseBody<NoticeBean> bean = new BaseResponseBody<>();
                        bean.setThrowable(e.getMessage());
                        pinnedNotices.setValue(bean);
                    }

                    @Override
                    public void handleValue(BaseResponseBody<NoticeBean> responseBody) {
                        if (responseBody == null) {
                            BaseResponseBody<NoticeBean> bean = new BaseResponseBody<>();
                            bean.setEmptyData();
                            pinnedNotices.setValue(bean);
                        } else {
                            pinnedNotices.setValue(responseBody);
                        }
                    }
                });
    }
}
