/*
 * Drives the booking screen with three request methods. Each one calls showDefaultMessage first
 * and hideLoading when it finishes, logs failures, and returns its LiveEvent-backed field at once.
 * fetchBooking chains two calls: the code from getNucleinCode is posted, then passed with the date
 * to getNucleinSchedule. submitSchedule packs the check result and the caller's slot into a
 * string-keyed map. fetchUnpaidOrders posts the whole response body.
 */
package com.dalriro.health.app.ui.nucleic;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.dalriro.health.app.bean.request.NucleicBean;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.viewmodel.LiveEvent;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NucleicViewModel extends BaseViewModel {

    /**
     * Filled only by the second, nested request of fetchBooking.
     */
    MutableLiveData<NucleicBean> bookingData = new LiveEvent<>();
    /**
     * Receives the code from fetchBooking's first request before the schedule request starts.
     */
    MutableLiveData<String> vaccineCodeData = new LiveEvent<>();
    /**
     * Filled by submitSchedule with a map under the keys bool, scheduleInfo and msg.
     */
    MutableLiveData<Map<String, Object>> resultMapData = new LiveEvent<>();

    /**
     * Holds the whole unpaid-order response, so observers can read its code and msg as well as the
     * list.
     */
    MutableLiveData<BaseResponseBody<List<Map<String, Object>>>> listData = new LiveEvent<>();

    /**
     * scheduleInfo is not sent with the request. It is carried into the result map so the observer
     * knows which slot the check was for.
     */
    public MutableLiveData<Map<String, Object>> submitSchedule(LifecycleOwner owner, Map<String, String> params, NucleicBean.ScheduleInfo scheduleInfo) {
        showDefaultMessage();

        HttpManager.getInstance().getService(ServiceApi.class)
                .checkVaccineAppt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<Boolean>>() {
                    @Override
                    public void handleError(Throwable e) {
                        hideLoading();
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<Boolean> res) {
                        hideLoading();

                        // Example: data true and msg "ok" give {bool=true, scheduleInfo=<passed
                        // slot>, msg="ok"}. Observers read these string keys, so a renamed key
                        // silently yields null.
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("bool", res.getData());
                        resultMap.put("scheduleInfo", scheduleInfo);
                        resultMap.put("msg", res.getMsg());

                        resultMapData.setValue(resultMap);
                    }
                });

        return resultMapData;
    }

    public MutableLiveData<NucleicBean> fetchBooking(LifecycleOwner owner, String date) {
        showDefaultMessage();

        // This first request is scoped with from(owner) and no event, so AutoDispose ends it at
        // the lifecycle event that matches the owner's current state, not at ON_DESTROY like the
        // other calls.
        HttpManager.getInstance().getService(ServiceApi.class)
                .getNucleinCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(new SimpleObserver<BaseResponseBody<String>>() {
                    @Override
                    public void handleError(Throwable e) {
                        hideLoading();
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<String> response) {
                        // The code is posted before the second request, so observers get it even
                        // if the schedule call fails. The loading indicator stays up, because only
                        // the nested callbacks hide it.
                        vaccineCodeData.setValue(response.getData());
                        // the schedule request needs the value returned by the first call
                        HttpManager.getInstance()
                                .getService(ServiceApi.class)
                                .getNucleinSchedule(date, response.getData())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(new SimpleObserver<BaseResponseBody<NucleicBean>>() {
                                    @Override
                                    public void handleError(Throwable e) {
                                        hideLoading();
                                        AppLogger.logError(e.getMessage());
                                    }

                                    @Override
                                    public void handleValue(BaseResponseBody<NucleicBean> response) {
                                        hideLoading();
                                        // Only the data is posted; the body's code and msg are
                                        // dropped.
                                        bookingData.setValue(response.getData());
                                    }
                                });
                    }
                });

        return bookingData;
    }

    /**
     * vaccineCode is passed unchanged to the pay-wait list call. A failure only logs, so listData
     * gets no value.
     */
    public MutableLiveData<BaseResponseBody<List<Map<String, Object>>>> fetchUnpaidOrders(LifecycleOwner owner, String vaccineCode) {
        showDefaultMessage();

        HttpManager.getInstance().getService(ServiceApi.class)
                .getVaccinePayWaitList(vaccineCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<Map<String, Object>>>>() {
                    @Override
                    public void handleError(Throwable e) {
                        hideLoading();
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<Map<String, Object>>> res) {
                        hideLoading();
                        listData.setValue(res);
                    }
                });

        return listData;
    }

}
