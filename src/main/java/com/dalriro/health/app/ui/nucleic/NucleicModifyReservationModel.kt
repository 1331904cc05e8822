/*
 * Backs a screen that changes an existing nucleic test appointment. loadApInfo fetches the
 * appointment by code, gives it a display label for its judge type, and publishes it together with
 * its visit date and the time slots that match that judge type. loadVisitTime fetches slots for
 * another date, and submit sends the chosen slot; both read department, hospital and doctor ids
 * from the appointment held in _apInfo. selectScheduleTime records the slot that submit will send,
 * so loadApInfo has to finish before the other calls have data to work with.
 */
package com.dalriro.health.app.ui.nucleic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.R
import com.dalriro.health.app.remote.api.ServiceApi
import com.dalriro.health.app.bean.ModifyApptInfo
import com.dalriro.health.app.bean.ViewTime
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.HttpParam
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.Constants.JUDGE_TYPE
import com.dalriro.health.app.utils.launchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NucleicModifyReservationModel : BaseViewModel() {
    private val _apInfo: MutableLiveData<ModifyApptInfo> by lazy { MutableLiveData() }
    val apptInfoLiveData: LiveData<ModifyApptInfo> = _apInfo
    private val viewTimeLiveData: MutableLiveData<ViewTime> by lazy {
        MutableLiveData()
    }
    private val selectedDate: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val selectedDateLiveData: MutableLiveData<String>
        get() = selectedDate
    val viewTimes: MutableLiveData<ViewTime>
        get() = viewTimeLiveData

    /**
     * Assigned by loadApInfo before its request starts; submit only reads it after _apInfo has a
     * value, and only loadApInfo sets _apInfo.
     */
    private lateinit var apptCode: String

    /**
     * Cleared by selectScheduleTime(-1); while it is null, submit shows a tip and sends nothing.
     */
    var selectedScheduleTime: ViewTime.ScheduleTime? = null
        private set

    /**
     * Returns the same LiveData that apptInfoLiveData exposes, and it is filled asynchronously, so
     * callers should observe it rather than read its value straight after the call.
     */
    fun loadApInfo(apptCode: String): MutableLiveData<ModifyApptInfo> {
        this.apptCode = apptCode
        launchRequest({
            val body = withContext(Dispatchers.IO) {
                val params = HttpParam().put("apptCode", apptCode)
                RetrofitHelper.getInstance()
                    .getService(ServiceApi::class.java)
                    .getVaccineOrderChangeDetail(apptCode)
                    .compose(RetrofitHelper.checkResult())
                    .blockingFirst()
            }
            if (body?.code == 0) {
                body.data?.apply {
                    // CZ and HIS both get the initial-diagnosis label, FZ gets the follow-up label
                    // and any other value gets the unknown label; the label is set before the data
                    // is posted, so observers see it straight away.
                    judgeTypeName = when (judgeType) {
                        JUDGE_TYPE.CZ.type -> {
                            getStringRes(R.string.i18n_initial_diagnosis)
                        }
                        JUDGE_TYPE.HIS.type -> {
                            getStringRes(R.string.i18n_initial_diagnosis)
                        }
                        JUDGE_TYPE.FZ.type -> {
                            getStringRes(R.string.i18n_follow_up_visit)
                        }
                        else -> {
                            getStringRes(R.string.i18n_unknown)
                        }
                    }
                }
                _apInfo.value = body.data
                selectedDate.value = body.data?.visitDate?.visitDate
                // Posts the first slot group whose judgeType equals the appointment's, or null if
                // none matches; if the appointment has no judgeType, the slot LiveData keeps its
                // previous value.
                body.data?.judgeType?.let { type ->
                    viewTimeLiveData.value = body.data?.visitTime?.viewTimeList?.find { it?.judgeType == type }
                }
            }
        })
        return _apInfo
    }

    fun loadVisitTime(visitDate: String?) {
        launchRequest({
            // The first request supplies the vaccineCode parameter for the second; if it yields
            // null, the block returns and no slot request is made.
            val responseNucleicCode = withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance()
                    .getService(ServiceApi::class.java)
                    .getNucleinCode()
                    .compose(RetrofitHelper.checkResult())
                    .blockingFirst()
            } ?: return@launchRequest
            val body = withContext(Dispatchers.IO) {
                val params = HttpParam()
                params.put("visitDate", visitDate)
                // These ids come from the appointment already loaded; if loadApInfo has not
                // completed yet, each one is put as null.
                params.put("hcDeptCategorySn", _apInfo.value?.hcDeptCategorySn)
                params.put("hisDeptId", _apInfo.value?.hisDeptId)
                params.put("hisHospitalId", _apInfo.value?.hisHospitalId)
                params.put("hisDoctorId", _apInfo.value?.doctor?.hisDoctorId)
                params.put("vaccineCode", responseNucleicCode.data)
                RetrofitHelper.getInstance().getApiService().getVisitTime(params)
                    .compose(RetrofitHelper.checkResult())
                    .blockingFirst()
            }
            if (body?.code == 0) {
                // Filters the new slots by the appointment's judgeType in the same way as
                // loadApInfo, so a date change only replaces the slot group of the matching type.
                _apInfo.value?.let {
                    it.judgeType?.also { judgeType ->
                        viewTimeLiveData.value = body.data?.viewTimeList?.find { it?.judgeType == judgeType }
                    }
                }
            }
        })
    }

    fun selectScheduleTime(idx: Int) {
        if (idx == -1) {
            selectedScheduleTime = null
            return
        }
        // idx indexes the current slot list, so with three slots idx 2 picks the third one. If the
        // list is missing or empty, the previous selection stays. An idx past the end throws
        // IndexOutOfBoundsException.
        selectedScheduleTime = viewTimeLiveData.value?.scheduleTimes?.takeIf { it.isNotEmpty() }?.get(idx) ?: return
    }

    fun submit() {
        _apInfo.value?.also { apInfo ->
            val scheduleTime = selectedScheduleTime
            if (scheduleTime == null) {
                showTip(getStringRes(R.string.i18n_select_appt_time))
                return
            }
            scheduleTime.also { st ->
                launchRequest({
                    val body = withContext(Dispatchers.IO) {
                        val params = HttpParam()
                        params.put("apptCode", apptCode)
                        params.put("startTime", st.startTime)
                        params.put("endTime", st.endTime)
                        params.put("scheduleId", st.scheduleId)
                        // reserveServiceNo comes from the slot group currently shown, which may
                        // have been replaced by loadVisitTime since the appointment was loaded.
                        params.put("reserveServiceNo", viewTimeLiveData.value?.reserveServiceNo)
                        // HIS appointments are submitted with the CZ judge type
                        val judgeType = if (_apInfo.value?.judgeType == JUDGE_TYPE.HIS.type) {
                            JUDGE_TYPE.CZ.type
                        } else {
                            _apInfo.value?.judgeType
                        }
                        params.put("judgeType", judgeType.toString())
                        params.put("hospitalId", _apInfo.value?.hisHospitalId)
                        params.put("departmentId", _apInfo.value?.hisDeptId)
                        params.put("doctorId", _apInfo.value?.doctor?.hisDoctorId)
                        RetrofitHelper.getInstance().getApiService().modifyAppt(params)
                            .compose(RetrofitHelper.checkResult())
                            .blockingFirst()
                    }
                    // Only a response code of 0 triggers showLoading; any other code leaves the
                    // screen as it is.
                    if (body?.code == 0) {
                        showLoading()
                    }
                })
            }
        }
    }
}
