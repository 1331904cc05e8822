/*
 * Wraps the order-confirmation service calls. Each public method starts one request through the
 * service from HttpManager and returns one of the LiveData fields at once; the field is filled
 * later, on the main thread. Each subscription is bound to the owner's ON_DESTROY. The fields
 * belong to the instance, so repeated calls post to the same LiveData. Failure handling differs by
 * method: queryConfirmInfo, submitAppointment and getSurveyData post a body with code -1,
 * getCoupons shows a toast, and submitConfirm and loadConfirmInfo only log.
 */
package com.dalriro.health.app.ui.nucleic;

import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.dalriro.health.app.App;
import com.dalriro.health.app.bean.NucleicConfirmBean;
import com.dalriro.health.app.bean.NucleicCouponBean;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.utils.AppLogger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

public class NucleicConfirmModel extends BaseViewModel {

    /**
     * Set by loadConfirmInfo with only the data part of the response; failures leave it unchanged.
     */
    MutableLiveData<NucleicConfirmBean> confirmData = new MutableLiveData<>();
    /**
     * Set by getCoupons with the coupon list from the response data.
     */
    MutableLiveData<List<NucleicCouponBean>> couponsData = new MutableLiveData<>();
    /**
     * Set by submitAppointment with the whole body, or with a code -1 body when the request fails.
     */
    MutableLiveData<BaseResponseBody> submitResult = new MutableLiveData<>();
    /**
     * Set by queryConfirmInfo with the whole body; on failure it gets a code -1 body carrying the
     * exception message.
     */
    MutableLiveData<BaseResponseBody<NucleicConfirmBean>> confirmResult = new MutableLiveData<>();
    /**
     * Set by submitConfirm with only the response data; it is typed Object because the body is
     * raw.
     */
    MutableLiveData<Object> actionResult = new MutableLiveData<>();
    /**
     * Set by getSurveyData with the whole body, or with a code -1 body that has null data.
     */
    MutableLiveData<BaseResponseBody<Integer>> surveyResult = new MutableLiveData<>();

    /**
     * Returns couponsData before the request finishes; observers see a value only after a
     * successful response.
     */
    public MutableLiveData<List<NucleicCouponBean>> getCoupons(LifecycleOwner owner, String orderPrice, String site) {
        // The request runs on the io scheduler, and results come back on the main thread, which
        // LiveData.setValue requires. AutoDispose drops the subscription at ON_DESTROY, so neither
        // callback runs after that.
        HttpManager.getInstance()
                .getService(ServiceApi.class)
                .getVaccineBillCoupons(orderPrice, site)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<NucleicCouponBean>>>() {
                    @Override
                    public void handleError(Throwable e) {
                        // On failure the toast uses the application instance as its context.
                        // couponsData keeps its previous value.
                        Toast.makeText(App.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<NucleicCouponBean>> response) {
                        // Only the data part is posted, so observers cannot see the body's code or
                        // msg.
                        couponsData.setValue(response.getData());
                    }
                });

        return couponsData;
    }

    /**
     * Unlike the other submit methods, a failure here is only logged, so observers of actionResult
     * get no value for a failed call.
     */
    public MutableLiveData<Object> submitConfirm(LifecycleOwner owner, Map<String, String> params) {
        HttpManager.getInstance()
                .getService(ServiceApi.class)
                .submitDeclarationFormCache(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody>() {
                    @Override
                    public void handleError(Throwable e) {
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody response) {
                        actionResult.setValue(response.getData());
                    }
                });

        return actionResult;
    }

    /**
     * Both outcomes post to confirmResult, a failure as a body with code -1. Observers can
     * therefore tell the cases apart by the code alone.
     */
    public MutableLiveData<BaseResponseBody<NucleicConfirmBean>> queryConfirmInfo(LifecycleOwner owner, Map<String, String> params) {
        HttpManager.getInstance()
                .getService(ServiceApi.class)
                .submitNucleinOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<NucleicConfirmBean>>() {
                    @Override
                    public void handleError(Throwable e) {
                        BaseResponseBody<NucleicConfirmBean> errorResp = new BaseResponseBody<>();
                        errorResp.setCode(-1);
                        errorResp.setMsg(e.getMessage());
                        confirmResult.setValue(errorResp);
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<NucleicConfirmBean> response) {
                        confirmResult.setValue(response);
                    }
                });

        return confirmResult;
    }

    /**
     * Follows the same pattern as queryConfirmInfo, but with a raw body. A failed call posts code
     * -1 and the exception message to submitResult.
     */
    public MutableLiveData<BaseResponseBody> submitAppointment(LifecycleOwner owner, Map<String, String> params) {
        HttpManager.getInstance()
                .getService(ServiceApi.class)
                .checkVaccineOrderSubmit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody>() {
                    @Override
                    public void handleError(Throwable e) {
                        BaseResponseBody errorResp = new BaseResponseBody<>();
                        errorResp.setCode(-1);
                        errorResp.setMsg(e.getMessage());
                        submitResult.setValue(errorResp);
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody response) {
                        submitResult.setValue(response);
                    }
                });

        return submitResult;
    }

    /**
     * On error the posted body carries code -1, the exception message and null data.
     */
    public MutableLiveData<BaseResponseBody<Integer>> getSurveyData(LifecycleOwner owner, String patientCode, int vaccineType) {
        // patientCode and vaccineType go to the service unchanged. A successful response is posted
        // as is, including its own code.
        HttpManager.getInstance()
                .getService(ServiceApi.class)
                .getSurveyData(patientCode, vaccineType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<Integer>>() {
                    @Override
                    public void handleError(Throwable e) {
                        BaseResponseBody<Integer> errorResp = new BaseResponseBody<>();
                        errorResp.setCode(-1);
                        errorResp.setData(null);
                        errorResp.setMsg(e.getMessage());
                        surveyResult.setValue(errorResp);
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<Integer> response) {
                        surveyResult.setValue(response);
                    }
                });

        return surveyResult;
    }

    public MutableLiveData<NucleicConfirmBean> loadConfirmInfo(LifecycleOwner owner, Map<String, String> params) {
        // Shown before subscribing. Both callbacks below call hideLoading, so success and failure
        // each dismiss it.
        showDefaultMessage();
        HttpManager.getInstance()
                .getService(ServiceApi.class)
                .getNucleinConfirm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<NucleicConfirmBean>>() {
                    @Override
                    public void handleError(Throwable e) {
                        hideLoading();
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<NucleicConfirmBean> response) {
                        hideLoading();
                        // Posts only the data, so a response that arrives but has no data sets
                        // null into confirmData.
                        confirmData.setValue(response.getData());
                    }
                });

        return confirmData;
    }

}
