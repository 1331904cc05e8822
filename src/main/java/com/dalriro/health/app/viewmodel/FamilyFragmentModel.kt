/*
 * Backs the family page: each load method sends one request through the shared Retrofit API
 * service, copies the response body's data into a matching LiveData, and most of them drop errors
 * silently. refreshPatients shares the patients value with loadPatients and compares the fresh
 * list against it, so unchanged data is not published again; it reports completion through loading
 * and an analytics event. buildMenuItems builds the order entry list from app resources when
 * called. The old-benefit query runs as a flow on viewModelScope and is reached only through
 * fallbackToOldBenefit, which the enterprise-user result and failure handlers call.
 */
package com.dalriro.health.app.viewmodel

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.Doctor
import com.dalriro.health.app.bean.HealthyMoneyBean
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.RemindBean
import com.dalriro.health.app.bean.UserHead
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.launchFlow
import com.dalriro.health.app.net.launcher.resultFail
import com.dalriro.health.app.net.launcher.resultSuccessScope
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.mine.v2.bean.OrderServiceBean
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.WebAppId

/**
 * 我的 - 家庭页的 ViewModel
 *
 * - 管理家庭成员列表
 * - 管理医生提醒列表
 * - 刷新家庭成员列表
 * - 管理订单入口图标列表（我的订单 / 我的账单 / 商城订单）
 * - [patients] 提供响应式数据源
 * - [loading] 用于通知 Fragment 停止刷新
 * - [menuItems] 提供订单入口图标的数据源
 * - [healthyMoney] 提供健康豆余额的响应式数据源
 */
class FamilyFragmentModel : BaseViewModel() {

    /**
     * Written by both loadPatients and refreshPatients; refreshPatients also reads it as the
     * baseline for change detection, and it stays null until the first successful response.
     */
    val patients = MutableLiveData<List<PatientInfo>>()
    /**
     * Only refreshPatients sets this: false after a failed request, true after a successful one
     * whether or not the list changed.
     */
    val loading = MutableLiveData<Boolean>()
    val doctors = MutableLiveData<List<Doctor>>()

    // 用户头像
    val userHead = MutableLiveData<UserHead>()

    // 健康豆余额
    val healthyMoney = MutableLiveData<HealthyMoneyBean>()

    // 老福利 fallback 结果
    val oldBenefit = MutableLiveData<Boolean>()

    // 企业用户身份状态（null 表示尚未查询，true/false 为查询结果）
    val enterpriseUser = MutableLiveData<Boolean>()

    // 医生提醒列表
    val reminders = MutableLiveData<List<RemindBean>>()

    // 企业福利 / 个人企业注册入口（FamilyFragment 按福利类型写入）
    val enterpriseBenefitEnabled = MutableLiveData<Boolean>()
    val personalRegisterEnabled = MutableLiveData<Boolean>()

    // 家庭成员列表已加载（每次请求成功后通知）
    val patientLoaded = MutableLiveData<Boolean>()
    /**
     * Publishes the response with no comparison, unlike refreshPatients, so observers of patients
     * fire on every success even when the data is identical.
     */
    fun loadPatients() {
        RetrofitHelper.getInstance().apiService
            .getMergedRelationList("")
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<List<PatientInfo>>>() {
                // A failure leaves patients and patientLoaded untouched, so observers get no
                // signal that the load ended.
                override fun handleError(e: Throwable?) {}
                override fun handleValue(data: BaseResponseBody<List<PatientInfo>>?) {
                    // A null body or null data becomes an empty list, so this path never publishes
                    // null to patients.
                    patients.value = data?.data?.toMutableList() ?: mutableListOf()
                    patientLoaded.value = true
                }
            })
    }

    /**
     * 获取医生提醒列表
     */
    fun loadReminders() {
        RetrofitHelper.getInstance().apiService.getRemindList()
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<MutableList<RemindBean>>>() {
                override fun handleError(e: Throwable?) {}
                override fun handleValue(data: BaseResponseBody<MutableList<RemindBean>>?) {
                    reminders.value = data?.data?.toMutableList() ?: mutableListOf()
                }
            })
    }

    /**
     * 获取已关注的医生列表
     */
    fun loadDoctors() {
        // Same pattern as the reminder load: errors are dropped and missing data publishes an
        // empty list.
        RetrofitHelper.getInstance().apiService.followedDoctors
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<MutableList<Doctor>>>() {
                override fun handleError(e: Throwable?) {}
                override fun handleValue(data: BaseResponseBody<MutableList<Doctor>>?) {
                    doctors.value = data?.data?.toMutableList() ?: mutableListOf()
                }
            })
    }

    // ==================== 订单入口图标 ====================

    private val mutableMenuItems = MutableLiveData<List<OrderServiceBean>>()

    /** 图标数据，由 ViewModel 构建，UI 层只负责渲染 */
    val menuItems: LiveData<List<OrderServiceBean>> = mutableMenuItems

    /** 构建 3 个图标数据（我的订单 / 我的账单 / 商城订单） */
    fun buildMenuItems() {
        // Replaces the whole list on each call with three entries in fixed order, each holding
        // background, icon, title and the LoginIntent to open; drawables and titles are resolved
        // from the application context at call time.
        mutableMenuItems.value = arrayListOf(
            OrderServiceBean(
                ContextCompat.getDrawable(getApplication(), R.drawable.layout_background_f6f5fe),
                ContextCompat.getDrawable(getApplication(), R.drawable.icon_bodycheck),
                getStringRes(R.string.i18n_my_order),
                LoginIntent(WebAppId.H5_APP_COMMON, "/order-services", Bundle().apply {
                    // Both web entries pass a Bundle with showTitleBar set to "NO", while the bill
                    // entry passes id 0 and a JSON string carrying only its title.
                    putString("showTitleBar" , "NO")
                }),
            ),
            OrderServiceBean(
                ContextCompat.getDrawable(getApplication(), R.drawable.layout_background_eef9fd),
                ContextCompat.getDrawable(getApplication(), R.drawable.icon_bill),
                getStringRes(R.string.i18n_my_bill),
                LoginIntent(
                    0, "myBillRNPage",
                    GsonUtils.instance.toJson(
                        mutableMapOf(
                            "title" to getStringRes(R.string.i18n_my_bill)
                        )
                    )
                ),
            ),
            OrderServiceBean(
                ContextCompat.getDrawable(getApplication(), R.drawable.layout_background_edfffa),
                ContextCompat.getDrawable(getApplication(), R.drawable.icon_mall),
                getStringRes(R.string.i18n_aKQDSqVK_1630404432067_info),
                LoginIntent(WebAppId.MALL, "/order/list", Bundle().apply {
                    putString("showTitleBar" , "NO")
                }),
            ),
        )
    }

    // ==================== 家庭列表请求 ====================

    /**
     * 刷新家庭数据（通过 [loading] 通知 Fragment 停止刷新）
     */
    fun refreshPatients() {
        // Same endpoint as loadPatients, with change detection, the loading signal and analytics
        // added on top.
        RetrofitHelper.getInstance().apiService
            .getMergedRelationList("")
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<List<PatientInfo>>>() {
                // postValue is used for the failure signal; e.toString() logs "null" when no
                // throwable is given.
                override fun handleError(e: Throwable?) {
                    loading.postValue(false)
                    AppLogger.trackModuleEvent("mine", "family_list_request", "failure", Bundle().apply {
                        putString("errorMsg", e.toString())
                    })
                }

                override fun handleValue(data: BaseResponseBody<List<PatientInfo>>?) {
                    // Read before anything is replaced so it can act as the comparison baseline.
                    // The lists count as changed if the sizes differ or any new member has no old
                    // member with equal code, relation, balance, points state and level. Example:
                    // old [A with balance 10], new [A with balance 12], same size, but new A
                    // matches no old entry, so hasChanged is true. Old [A, B] and new [B, A] match
                    // member for member, so an order-only change is treated as unchanged.
                    val oldList = patients.value
                    val list = data?.data?.toMutableList() ?: mutableListOf()
                    // 检查数据是否有变化：对比成员 patientCode、关系、余额、积分状态与等级
                    val hasChanged = oldList == null
                            || oldList.size != list.size
                            || list.any { newPatient ->
                        oldList.none { oldPatient ->
                            newPatient.patientCode == oldPatient.patientCode
                                    && newPatient.authRelation == oldPatient.authRelation
                                    && newPatient.accountBalance == oldPatient.accountBalance
                                    && newPatient.pointsActive == oldPatient.pointsActive
                                    && newPatient.pointsLevel == oldPatient.pointsLevel
                        }
                    }
                    // 无变化时只通知 loading 结束，不更新列表也不打点
                    if (!hasChanged) {
                        // Still ends the refresh and marks the load done, but leaves the old list
                        // instance in patients so its observers are not triggered again.
                        loading.postValue(true)
                        patientLoaded.value = true
                        return
                    }
                    // Set synchronously before loading is posted, so patients and patientLoaded
                    // already hold the new values when the posted loading value is delivered.
                    patients.value = list
                    patientLoaded.value = true
                    loading.postValue(true)
                    AppLogger.trackModuleEvent("mine", "family_list_request", "success", Bundle().apply {
                        // Only the member count is logged, and only when the list changed.
                        putInt("familyListCount", list.size)
                    })
                }
            })
    }

    /**
     * 获取用户头像数据
     */
    fun loadUserHead() {
        RetrofitHelper.getInstance().apiService.userHead
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<UserHead>>() {
                override fun handleError(e: Throwable?) {}
                override fun handleValue(data: BaseResponseBody<UserHead>?) {
                    // A missing data field publishes null, so observers of userHead must handle
                    // null.
                    userHead.value = data?.data
                }
            })
    }

    /**
     * 获取健康豆余额
     */
    fun fetchHealthyMoney(patientCode: String) {
        // Each call overwrites healthyMoney, so when calls for different patients overlap,
        // whichever response arrives last wins.
        RetrofitHelper.getInstance().apiService.getHealthyMoney(patientCode)
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<HealthyMoneyBean>>() {
                override fun handleError(e: Throwable?) {}
                override fun handleValue(data: BaseResponseBody<HealthyMoneyBean>?) {
                    healthyMoney.value = data?.data
                }
            })
    }

    // ==================== 老福利 fallback ====================

    /**
     * 查询是否为老福利用户（fallback 接口，用于 enterprise-user 接口失败或非企业用户时降级）
     */
    private fun queryOldBenefit() {
        // The phone number is read from Session when the request starts; failures are swallowed by
        // the empty resultFail block, and the success block runs in viewModelScope, which ends
        // when the ViewModel is cleared.
        launchFlow {
            RetrofitFac.instance.getApiService()
                .isBenefitQualified(Session.getPhone())
        }.resultFail { }.resultSuccessScope(viewModelScope) {
            // A null result is ignored, so oldBenefit keeps whatever value it held before.
            if (it != null) {
                oldBenefit.value = it
            }
        }
    }

    /** enterprise-user 请求失败或返回非 true 时 fallback 到老福利判断 */
    internal fun fallbackToOldBenefit() {
        // Internal so the enterprise-user handlers in this package can reach the private query;
        // each call starts a new request, with nothing to merge repeated calls.
        queryOldBenefit()
    }
}
