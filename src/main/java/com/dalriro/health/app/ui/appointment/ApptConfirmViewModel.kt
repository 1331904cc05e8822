/*
 * Loads and submits the data behind an appointment confirmation screen, and publishes each result
 * through LiveEvent-backed LiveData fields that the screen observes. Each public loader starts a
 * coroutine in viewModelScope and fetches through resultRxData; most loaders are wrapped in
 * showDefaultMessage and hideLoading. Failures become null or empty values, usually with a toast.
 * The confirmation loaders fetch the patient list first and then the confirmation info; the plus
 * variant also merges extra schedule periods into each morning or afternoon group through
 * mergeScheduleTimes. Insurance lookups keep their Job, so a new call cancels the one still
 * running, and submission runs a check request before the real submit.
 */
package com.dalriro.health.app.ui.appointment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.appointment.InsuranceInfo
import com.dalriro.health.app.bean.request.AppointConfirmBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.PlusSchedulePeriod
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.net.launcher.ResultException
import com.dalriro.health.app.net.launcher.resultRxData
import com.dalriro.health.app.remote.api.ServiceApi
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.viewmodel.LiveEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ApptConfirmViewModel : BaseViewModel() {

    /**
     * Set to null both when the server returns no confirmation data and when either request in the
     * loaders fails.
     */
    val confirmInfo: MutableLiveData<AppointConfirmBean?> = LiveEvent()
    val insuranceList: MutableLiveData<List<InsuranceInfo>?> = LiveEvent()
    val latestPayType: MutableLiveData<Int?> = LiveEvent()
    val submitResult: MutableLiveData<BaseResponseBody<String>?> = LiveEvent()
    val loadingState: MutableLiveData<Boolean?> = LiveEvent()
    val refreshState: MutableLiveData<Boolean?> = LiveEvent()
    val patientInfoList: MutableLiveData<List<PatientInfo>?> = LiveEvent()

    /**
     * Cancelled and replaced on every getInsuranceList call, so only the newest request is left
     * running.
     */
    private var insuranceJob: Job? = null
    private var latestPayTypeJob: Job? = null

    fun getDefaultAndPlusConfirmInfo(
        siteCode: String?,
        params: Map<String, String>,
        plusParams: Map<String, String>
    ) {
        // The two requests run one after the other; a failed patient list only clears
        // patientInfoList, and the confirmation request below still runs.
        viewModelScope.launch {
            showDefaultMessage()

            try {
                val patientList = resultRxData(nullableResult = false) {
                    HttpManager.getInstance().apiService.getPatientList("APPT")
                }
                patientInfoList.value = patientList
            } catch (ex: Exception) {
                patientInfoList.value = null
                ToastUtils.showToast(App.getInstance(), ex.message)
            }

            try {
                val apptConfirmInfo = resultRxData(nullableResult = true) {
                    HttpManager.getInstance().getService(ServiceApi::class.java)
                        .getApptConfirm(siteCode, params)
                }

                // hideLoading is called here because return@launch skips the hideLoading at the
                // end of the coroutine.
                if (apptConfirmInfo == null) {
                    confirmInfo.value = null
                    hideLoading()
                    return@launch
                }

                val plusSchedule = resultRxData(nullableResult = true) {
                    HttpManager.getInstance().getService(ServiceApi::class.java)
                        .queryPlusSchedule(plusParams)
                }

                // With no plus periods, the confirmation info is published as the server returned
                // it.
                if (plusSchedule == null || plusSchedule.isEmpty()) {
                    confirmInfo.value = apptConfirmInfo
                    hideLoading()
                    return@launch
                }

                // Periods are split by judgeType, and any value other than 1 or 2 is dropped; for
                // periods of types 1, 2 and 3, the first goes to morningList, the second to
                // afternoonList and the third to neither.
                val morningList = ArrayList<PlusSchedulePeriod>()
                val afternoonList = ArrayList<PlusSchedulePeriod>()
                for (period in plusSchedule) {
                    if (period.judgeType == 1) {
                        morningList.add(period)
                    } else if (period.judgeType == 2) {
                        afternoonList.add(period)
                    }
                }

                // Groups are changed in place on apptConfirmInfo before it is published; a group
                // whose judgeType is neither 1 nor 2 keeps its original times.
                for (judgeTimeBean in apptConfirmInfo.judgeTypes) {
                    if (judgeTimeBean.judgeType == 1) {
                        judgeTimeBean.scheduleTimes = mergeScheduleTimes(
                            judgeTimeBean.scheduleTimes,
                            morningList
                        )
                    } else if (judgeTimeBean.judgeType == 2) {
                        judgeTimeBean.scheduleTimes = mergeScheduleTimes(
                            judgeTimeBean.scheduleTimes,
                            afternoonList
                        )
                    }
                }

                confirmInfo.value = apptConfirmInfo
            } catch (ex: Exception) {
                confirmInfo.value = null
                ToastUtils.showToast(App.getInstance(), ex.message)
            }
            hideLoading()
        }
    }

    /**
     * Same sequence as getDefaultAndPlusConfirmInfo without the plus schedule merge; a null
     * response is published as null.
     */
    fun getDefaultConfirmInfo(siteCode: String?, params: Map<String, String>) {
        viewModelScope.launch {
            showDefaultMessage()

            try {
                val patientList = resultRxData(nullableResult = false) {
                    HttpManager.getInstance().apiService.getPatientList("APPT")
                }
                patientInfoList.value = patientList
            } catch (ex: Exception) {
                patientInfoList.value = null
                ToastUtils.showToast(App.getInstance(), ex.message)
            }

            try {
                val apptConfirmInfo = resultRxData(nullableResult = true) {
                    HttpManager.getInstance().getService(ServiceApi::class.java)
                        .getApptConfirm(siteCode, params)
                }
                confirmInfo.value = apptConfirmInfo
            } catch (ex: Exception) {
                confirmInfo.value = null
                ToastUtils.showToast(App.getInstance(), ex.message)
            }
            hideLoading()
        }
    }

    fun getPatientList() {
        viewModelScope.launch {
            // The outer finally calls hideLoading whether the inner block completes or throws.
            try {
                try {
                    showDefaultMessage()

                    val patientList = resultRxData(nullableResult = false) {
                        HttpManager.getInstance().apiService.getPatientList("APPT")
                    }
                    patientInfoList.value = patientList
                } catch (ex: Exception) {
                    patientInfoList.value = null
                    ToastUtils.showToast(App.getInstance(), ex.message)
                }
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Observers always receive a non-null list: a null response and a failed request both give an
     * empty list, and no toast is shown.
     */
    fun getInsuranceList(patientCode: String) {
        insuranceJob?.cancel()
        insuranceJob = viewModelScope.launch {
            try {
                val insuranceList = resultRxData(nullableResult = true) {
                    HttpManager.getInstance().getService(ServiceApi::class.java)
                        .getInsuranceCardList(patientCode)
                } ?: ArrayList()
                this@ApptConfirmViewModel.insuranceList.value = insuranceList
            } catch (ex: Exception) {
                this@ApptConfirmViewModel.insuranceList.value = ArrayList()
            }
        }
    }

    /**
     * The insurance list is fetched only after the latest pay type is known, and only for pay
     * types 2 or 3.
     */
    fun getInsuranceListByLatestPayType(patientCode: String?) {

        latestPayTypeJob?.cancel()
        latestPayTypeJob = viewModelScope.launch {
            try {
                val payType = resultRxData(nullableResult = true) {
                    HttpManager.getInstance().getService(ServiceApi::class.java)
                        .getLatestPayType(patientCode)
                }
                latestPayType.value = payType
            } catch (ex: Exception) {
                // -1 marks a failed lookup and fails the check below, so no insurance request
                // follows.
                latestPayType.value = -1
            }

            // Reads back the value just stored. A null result or a pay type such as 1 leaves
            // insuranceList unchanged.
            val latestPayTypeValue = latestPayType.value
            if (latestPayTypeValue == 2 || latestPayTypeValue == 3) {
                try {
                    val insuranceList = resultRxData(nullableResult = true) {
                        HttpManager.getInstance().getService(ServiceApi::class.java)
                            .getInsuranceCardList(patientCode)
                    } ?: ArrayList()
                    this@ApptConfirmViewModel.insuranceList.value = insuranceList
                } catch (ex: Exception) {
                    this@ApptConfirmViewModel.insuranceList.value = ArrayList()
                }
            }
        }
    }

    fun setRefreshState(state: Boolean) {
        refreshState.value = state
    }


    fun setLoadingState(state: Boolean) {
        loadingState.value = state
    }

    fun submitAppoint(siteCode: String?, requestMap: Map<String, String>) {
        viewModelScope.launch {
            try {
                try {
                    showDefaultMessage()

                    // The return value is ignored: if this check throws, submitMergeAppt is never
                    // called and the catch below reports the error.
                    resultRxData(nullableResult = true) {
                        HttpManager.getInstance().getService(ServiceApi::class.java)
                            .submitMergeApptCheck(siteCode, requestMap)
                    }

                    val apptCheckResp = resultRxData(false, true) {
                        HttpManager.getInstance().getService(ServiceApi::class.java)
                            .submitMergeAppt(siteCode, requestMap)
                    }

                    // A null or empty response still publishes a body, with no data set, so
                    // observers receive a result either way.
                    if (apptCheckResp.isNullOrEmpty()) {
                        submitResult.value = BaseResponseBody<String>()
                    } else {
                        val body = BaseResponseBody<String>()
                        body.data = apptCheckResp
                        submitResult.value = body
                    }
                } catch (ex: Exception) {
                    // The code is copied only from a ResultException; when the exception has no
                    // message, the i18n_appt_tips_06 string is used instead.
                    val body = BaseResponseBody<String>()
                    if (ex is ResultException) {
                        body.code = ex.code
                    }
                    body.msg = ex.message ?: getStringRes(R.string.i18n_appt_tips_06)
                    submitResult.value = body
                }
            } finally {
                hideLoading()
            }
        }
    }

    // Joins the regular schedule times with the plus periods (as plus slots), skipping duplicates, sorted by start time.
    private fun mergeScheduleTimes(
        scheduleTimes: List<AppointConfirmBean.ScheduleTime>,
        plusPeriods: List<PlusSchedulePeriod>
    ): List<AppointConfirmBean.ScheduleTime> {
        // Duplicates are found with contains, so they depend on how ScheduleTime defines equals;
        // the first occurrence is kept.
        val result = ArrayList<AppointConfirmBean.ScheduleTime>()
        for (time in scheduleTimes) {
            if (!result.contains(time)) {
                result.add(time)
            }
        }
        for (period in plusPeriods) {
            // Destructuring is by position, so the names here rely on the order of
            // PlusSchedulePeriod's components: third, fifth, sixth, seventh and eighth.
            val (_, _, endTime, _, scheduleId, siteCode, startTime, viewTime) = period
            val time = AppointConfirmBean.ScheduleTime()
            time.setEndTime(endTime)
            time.setStartTime(startTime)
            time.setViewTime(viewTime)
            time.setScheduleId(scheduleId)
            time.setSiteCode(siteCode)
            // A plus slot that compares equal to a regular time already in result is skipped, so
            // the regular entry wins.
            time.setPlus(true)
            if (!result.contains(time)) {
                result.add(time)
            }
        }
        // Entries with a null start time are placed after all entries that have one.
        result.sortWith(Comparator { scheduleTime, t1 ->
            if (scheduleTime.startTime != null && t1.startTime != null) {
                // Both start times are parsed with this pattern and compared as dates; a new
                // formatter is created for each comparison.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    format.parse(scheduleTime.startTime).compareTo(format.parse(t1.startTime))
                } catch (e: ParseException) {
                    AppLogger.error(e.message)
                    // If either string fails to parse, the raw strings are compared instead; for
                    // zero-padded values in this pattern, string order matches time order.
                    scheduleTime.startTime.compareTo(t1.startTime)
                }
            } else if (scheduleTime.startTime != null) {
                -1
            } else if (t1.startTime != null) {
                1
            } else {
                0
            }
        })
        return result
    }

}
