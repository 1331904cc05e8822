/*
 * Backs a nucleic test appointment detail screen: it loads one appointment's order info into
 * apptInfoLiveData and exposes cancel, payment-cancel, pay, check-in and declaration actions whose
 * results go out through separate LiveData streams. loadApptInfo must run first, because it stores
 * the apptCode that the cancel actions and the declaration reload read later. Coroutine paths run
 * blocking Retrofit calls on Dispatchers.IO and then write results on the caller's context. The Rx
 * paths subscribe directly, and the declaration chain is tied to the owner's ON_DESTROY. Tip and
 * deadline checks read only the last loaded info, so they depend on a successful load.
 */
package com.dalriro.health.app.ui.nucleic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.bean.CheckInBean
import com.dalriro.health.app.bean.CheckInRequest
import com.dalriro.health.app.bean.DeclarationBean
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.request.VaccineOrderBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.launchRequest
import com.dalriro.health.app.utils.launch
import com.dalriro.health.app.remote.api.ServiceApi
import com.dalriro.health.app.viewmodel.LiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * 核酸预约详情
 */
class NucleicReservationDetailViewModel : BaseViewModel() {

    /**
     * 预约详情信息
     */
    private val apptInfoLiveData by lazy { MutableLiveData<Resource<VaccineOrderBean>>() }

    /**
     * 弹窗信息
     */
    private val msgLiveData by lazy { LiveEvent<Map<String, Any>>() }

    /**
     * 预约缴费
     */
    private val payLiveData by lazy { LiveEvent<Resource<VaccineOrderBean>>() }

    /**
     * 签到结果
     */
    private val checkInLiveData by lazy { LiveEvent<Resource<CheckInBean>>() }

    /**
     * 更改时间
     */
    private val changeTimeLiveData by lazy { LiveEvent<Map<String, Any>?>() }

    /**
     * 是否展示loading
     */
    private var showLoading = true

    /**
     * Set only by loadApptInfo; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var apptCode: String

    /**
     * 就诊号是否以 HA 开头
     */
    private fun isHaEpisode(): Boolean {
        // Returns false when no info is loaded yet or episodeCode is null; the return inside apply
        // exits the whole function.
        apptInfoLiveData.value?.data?.episodeCode?.apply {
            return startsWith("HA")
        }
        return false
    }

    private suspend fun loadInfo(apptCode: String): VaccineOrderBean? {
        return withContext(Dispatchers.IO) {
            // blockingFirst waits for the first emission on the IO thread and rethrows any stream
            // error, so callers get either the data or an exception. A null data field makes
            // callers skip their updates.
            RetrofitHelper.getInstance()
                .getService(ServiceApi::class.java)
                .getVaccineOrderInfo(apptCode)
                .compose(RetrofitHelper.checkResult())
                .blockingFirst()
                .data
        }
    }

    /**
     * 取消预约
     */
    fun cancelAppt() {
        val requestedApptCode = apptCode
        launchRequest({
            withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance()
                    .getService(ServiceApi::class.java)
                    .cancelVaccineOrder(requestedApptCode)
                    .compose(RetrofitHelper.checkResult())
                    .blockingFirst()
            }
            // A failure of the cancel call itself is outside this try and goes to launchRequest;
            // only errors while reloading are turned into an error Resource here.
            try {
                // Reloads so the screen shows the status the server now reports after cancelling.
                loadInfo(apptCode)?.also { info ->
                    apptInfoLiveData.value = Resource.success(info)
                    // Broadcasts code and new status under this key so observers of the shared
                    // appointment list can update that row.
                    LiveEventBus.get<ApptInfoBean>("updateApptListByCancel")
                        .value = ApptInfoBean(
                        apptCode = info.apptCode,
                        subscribeStatus = info.subscribeStatus,
                        subscribeStatusName = info.subscribeStatusName
                    )
                }
            } catch (e: java.lang.Exception) {
                apptInfoLiveData.value = Resource.error(e.message, null, e)
            }
        })
    }

    /**
     * Same flow as cancelAppt but cancels the pending payment; the refreshed info is broadcast
     * under the same bus key.
     */
    fun cancelPayAppt() {
        val requestedApptCode = apptCode
        launchRequest({
            withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance()
                    .getService(ServiceApi::class.java)
                    .cancelVaccineOrderPayment(requestedApptCode)
                    .compose(RetrofitHelper.checkResult())
                    .blockingFirst()
            }
            try {
                //重新加载刷新界面
                loadInfo(apptCode)?.also {
                    apptInfoLiveData.value = Resource.success(it)
                    LiveEventBus.get<ApptInfoBean>("updateApptListByCancel").value = ApptInfoBean(
                        apptCode = it.apptCode,
                        subscribeStatus = it.subscribeStatus,
                        subscribeStatusName = it.subscribeStatusName
                    )
                }
            } catch (e: java.lang.Exception) {
                apptInfoLiveData.value = Resource.error(e.message, null, e)
            }
        })
    }

    /**
     * 根据预约状态提示改时间方式
     */
    fun showChangeTimeTip() {
        // Only status 1 produces a tip. For any other status, or with nothing loaded,
        // changeTimeLiveData is left unchanged.
        apptInfoLiveData.value?.data?.apply {
            if (subscribeStatus == 1) {
                // An HA episode always gets the service tip, whatever reserveStateApplet is.
                if (isHaEpisode()) {
                    changeTimeLiveData.value =
                        mutableMapOf("msg" to getStringRes(R.string.i18n_appt_tips_09), "type" to "service")
                    return
                }
                // Applet state 0 gives the phone tip and 2 the service tip; any other value posts
                // null, meaning no tip.
                changeTimeLiveData.value = when (reserveStateApplet) {
                    0 -> mutableMapOf("msg" to getStringRes(R.string.i18n_appt_tips_08), "type" to "phone")
                    2 -> mutableMapOf("msg" to getStringRes(R.string.i18n_appt_tips_09), "type" to "service")
                    else -> null
                }
            }
        }
    }

    /**
     * 检查取消截止时间
     */
    fun checkCancelDeadline() {
        // HA episodes and applet states 0 or 2 show the phone tip at once, before any time check.
        if (isHaEpisode() || arrayListOf(2, 0).contains(apptInfoLiveData.value?.data?.reserveStateApplet)) {
            msgLiveData.value = mutableMapOf("msg" to getStringRes(R.string.i18n_cancel_appt_tips_03), "type" to "phone")
            return
        }
        // Parses subscribeTime as local wall-clock minutes; text in another format throws and is
        // handled by the catch below.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        try {
            val now = System.currentTimeMillis()
            val deadline =
                sdf.parse(apptInfoLiveData.value?.data?.subscribeTime!!)?.time?.minus(
                    (apptInfoLiveData.value?.data?.cancelTimeSlot
                        ?: 0) * 3600 * 1000)

            if (deadline != null && now > deadline) {
                msgLiveData.value =
                    mutableMapOf("msg" to getStringRes(R.string.i18n_cancel_appt_tips_04), "type" to "phone")
                return
            }
            // Null signals the deadline has not passed and cancelling may go ahead.
            msgLiveData.value = null
        } catch (e: java.lang.Exception) {
            // A null subscribeTime (via !!) or a parse error is only logged, so no message is
            // posted at all.
            AppLogger.logError(e.toString())
        }
    }

    /**
     * The outcome, success or error, is posted to checkInLiveData, which is read through
     * getCheckIn.
     */
    fun checkIn(checkInRequest: CheckInRequest) {
        RetrofitHelper.getInstance()
            .getService(ServiceApi::class.java)
            .submitArrive(checkInRequest)
            .compose(RxSchedulers.schedulersTransformer())
            .compose(RetrofitHelper.checkResult())
            .subscribe({
                checkInLiveData.value = Resource.success(it.data)
            }, {
                checkInLiveData.value = Resource.error(it.message, data = null, error = it)
            })
    }

    /**
     * The getters expose read-only views of the private streams.
     */
    fun getApptInfo(): LiveData<Resource<VaccineOrderBean>> = apptInfoLiveData

    fun getChangeTime(): LiveData<Map<String, Any>?> = changeTimeLiveData

    fun getCheckIn(): LiveData<Resource<CheckInBean>?> = checkInLiveData

    fun loadDeclaration(
        owner: LifecycleOwner,
        orderCode: String,
        vaccineType: String,
        apptCode: String,
    ) {
        // Fetches the cached declaration form for the order; the subscription is disposed when
        // owner reaches ON_DESTROY.
        RetrofitHelper.getInstance().getService(ServiceApi::class.java)
            .getSubmitFormCache(orderCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : SimpleObserver<BaseResponseBody<DeclarationBean>>() {
                override fun handleError(e: Throwable) {
                    AppLogger.logError(e.message)
                }

                override fun handleValue(t: BaseResponseBody<DeclarationBean>) {
                    // A nonzero code or missing data stops the chain with a log line and submits
                    // nothing.
                    if (t.code != 0 || t.data == null) {
                        AppLogger.logError("declarationFormListStr is null")
                    } else {
                        // Bundles the cached form text with the ids passed in and hands them to
                        // submitDeclaration.
                        val params = HashMap<String, String>()
                        params["declarationFormListStr"] = t.data.declarationFormListStr
                        params["orderCode"] = orderCode
                        params["apptCode"] = apptCode
                        params["vaccineType"] = vaccineType
                        submitDeclaration(owner, params)
                    }
                }
            })
    }

    fun getMsg(): LiveData<Map<String, Any>?> = msgLiveData

    fun getPay(): LiveData<Resource<VaccineOrderBean>?> = payLiveData

    /**
     * Overwrites the stored apptCode and returns the same LiveData instance on every call.
     */
    fun loadApptInfo(apptCode: String): LiveData<Resource<VaccineOrderBean>> {
        this.apptCode = apptCode
        // Captured before launch: only calls made before the first successful load ask for the
        // loading indicator, and later reloads run silently.
        val isLoading = showLoading
        launch({
            loadInfo(apptCode)?.let {
                showLoading = false
                apptInfoLiveData.value = Resource.success(it)
            }
        }, {
            // postValue is used here so the error can be set from whatever thread the error
            // callback runs on.
            apptInfoLiveData.postValue(Resource.error(it.message, null, it))
        }, autoLoading = isLoading)
        return apptInfoLiveData
    }

    /**
     * The map is sent unchanged, and the result is posted to payLiveData.
     */
    fun pay(map: Map<String, String>) {
        RetrofitHelper.getInstance()
            .getService(ServiceApi::class.java)
            .payVaccineOrder(map)
            .compose(RxSchedulers.schedulersTransformer())
            .compose(RetrofitHelper.checkResult())
            .subscribe({ body ->
                payLiveData.value = Resource.success(data = body.data)
            }, {
                payLiveData.value = Resource.error(it.message, null, it)
            })
    }

    fun submitDeclaration(
        owner: LifecycleOwner,
        params: Map<String, String>,
    ) {
        // Submits the declaration under the same ON_DESTROY disposal as loadDeclaration.
        RetrofitHelper.getInstance()
            .getService(ServiceApi::class.java)
            .submitNucleinSuccessForm(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : SimpleObserver<BaseResponseBody<*>>() {
                override fun handleError(e: Throwable) {
                    AppLogger.logError(e.message)
                }

                override fun handleValue(t: BaseResponseBody<*>) {
                    if (t.code == 0) {
                        // Reloads the field apptCode, the code last passed to loadApptInfo, not
                        // the apptCode in params. Non-zero codes and errors leave the screen
                        // unchanged.
                        loadApptInfo(apptCode)
                    }
                }
            })
    }
}
