/*
 * Lazily created singleton with one call, requestData, which sends a url and type to
 * ApiService.recordStatsPoint through HttpManager. The request runs on the RxJava io scheduler and
 * is observed on the Android main thread. Both handlers are empty, so the response body and any
 * error are dropped and callers get nothing back.
 */
package com.dalriro.health.app.utils;

import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DataRepository {

    private static volatile DataRepository instance;

    private DataRepository() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads. The second null check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static DataRepository getInstance() {
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository();
                }
            }
        }
        return instance;
    }

    public void requestData(String url, int type) {
        HttpManager.getInstance().getService(ApiService.class).recordStatsPoint(url, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseResponseBody<String>>() {
                    @Override
                    public void handleValue(BaseResponseBody<String> value) {
                    }

                    @Override
                    public void handleError(Throwable e) {

                    }
                });
    }
}
