/*
 * Drives the screen for moving an existing appointment to another date and time slot.
 * readIntentExtras must run first, because siteCode is lateinit and every request reads it.
 * loadApInfo fetches the change details, and applyModifyApptInfo spreads them into LiveData fields
 * the screen observes. A date pick clears the slot and loadVisitTime picks the matching ViewTime.
 * commitModify sends the change only after a slot is chosen and submitEnabled is true, then
 * reports the outcome through commitResult.
 */
package com.dalriro.health.app.ui.mine.appt

import android.content.Intent
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ModifyApptInfo
import com.dalriro.health.app.bean.ViewTime
import com.dalriro.health.app.bean.VisitTime
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.ResultException
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.launch
import com.dalriro.health.app.utils.Constants
import com.dalriro.health.app.utils.convert
import com.dalriro.health.app.utils.formatDate
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import java.util.Date
import kotlinx.coroutines.launch

class ModifyReservationModel: BaseViewModel() {
    private var apptCode: String?=null
    /**
     * Reading this before readIntentExtras throws UninitializedPropertyAccessException.
     */
    private lateinit var siteCode: String
    val appointmentInfoLiveData = MutableLiveData<ModifyApptInfo>()
    val clinicName = MutableLiveData<String>()
    val visitDate = MutableLiveData<String>()
    val visitDateFormatted = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Filled by loadVisitTime; its reserveServiceNo goes into the change request, and it is null
     * before loading or when no entry matches.
     */
    var viewTime: ViewTime? = null

    val selectedScheduleTime = MutableLiveData<ViewTime.ScheduleTime>()
    val deptDoctorTips = MutableLiveData<String>()
    private val hasVisitDates = MutableLiveData<Boolean>(false)
    val submitEnabled = MutableLiveData<Boolean>(false)
    val commitResult = MutableLiveData<Boolean>()

    fun commitModify() {
        val currentModel = appointmentInfoLiveData.value
        val selectVisitTime = selectedScheduleTime.value
        // With no slot chosen, an OK-only dialog asks for one and no request is sent.
        if(selectVisitTime==null){
            ConfirmDialogFragment.Builder()
                .setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
                .setContent(getStringRes(R.string.i18n_select_appt_time))
                .setOkButtonText(App.getInstance().getString(R.string.i18n_ok)).build().showInActivity(Gravity.CENTER)
            return
        }
        // submitEnabled changes only in updateSubmitEnabled, so if that was never called after
        // picking a slot, this returns without any message.
        if (currentModel != null && submitEnabled.value == true) {
            showDefaultMessage()
            launch(block = {
                    resultHttpData(false) {
                        // The argument order must match the changeAppointment declaration; the
                        // appointment's own siteCode goes last, after the slot's siteCode.
                        RetrofitFac.instance.apiService.changeAppointment(
                            apptCode,
                            selectVisitTime.startTime,
                            selectVisitTime.endTime,
                            selectVisitTime.scheduleId,
                            viewTime?.reserveServiceNo,
                            (if (currentModel.judgeType == Constants.JUDGE_TYPE.HIS.type) {
                                Constants.JUDGE_TYPE.CZ.type //HIS数据改约时传CZ类型
                            } else {
                                currentModel.judgeType
                            }).toString(),
                            selectVisitTime.siteCode,
                            selectVisitTime.deptCode,
                            currentModel.doctor?.hisDoctorId,
                            siteCode
                        )
                    }
                    hideLoading()
                    commitResult.value = true
                }, onError = {
                    hideLoading()
                    commitResult.value = false
                    it.message?.takeIf { s -> s.isNotEmpty()}?.apply {
                        // The error dialog appears only when the exception message is non-empty;
                        // commitResult is false either way.
                        ConfirmDialogFragment.Builder().setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
                            .setOkClickListener { }
                            .setContent(this)
                            .setOkButtonText(App.getInstance().getString(R.string.i18n_ok))
                            .setDismissOnButtonClick(true).build().showInActivity(Gravity.CENTER)
                    }
                }, autoLoading = false)
        }
    }
    fun readIntentExtras(intent: Intent?) {
        // Trimmed so surrounding whitespace is not sent; null when the extra is missing.
        apptCode = intent?.getStringExtra("apptCode")?.trim()
        // A missing extra gives an empty string, so siteCode is always initialized after this
        // call.
        siteCode = intent?.getStringExtra("siteCode")?:""
    }

     fun updateSubmitEnabled() {
        // Example: a date is set but selectVisitDate has just cleared the slot, so readyTime is
        // false and submit stays disabled.
        val readyDate = !visitDate.value.isNullOrEmpty()
        val readyTime = selectedScheduleTime.value != null
        submitEnabled.value = readyDate && readyTime
    }

    private fun applyModifyApptInfo(info: ModifyApptInfo?) {
        appointmentInfoLiveData.value = info
        deptDoctorTips.value = info?.deptDoctorTips
        visitDate.value = info?.visitDate?.visitDate
        // Recomputed from the server date so both date fields agree after loading.
        visitDateFormatted.value = convert(visitDate.value, "yyyy.MM.dd")
        // True only when the list exists and has at least one entry.
        hasVisitDates.value = info?.visitDate?.visitDateList != null && info.visitDate?.visitDateList?.isNotEmpty() == true
        // a single hospital is used directly, otherwise the one matching the appointment's hospital id
        clinicName.value = if (info?.hospitalList?.size == 1) {
            info?.hospitalList?.get(0)?.clinicName
        } else {
            info?.hospitalList?.firstOrNull {
                // A hospital matches only when both ids are non-empty and equal; with two
                // hospitals and no match, clinicName becomes null.
                it?.hisHospitalId.isNullOrEmpty().not() && info.hisHospitalId.isNullOrEmpty().not() && it?.hisHospitalId == info.hisHospitalId
            }?.clinicName
        }
    }


    fun selectScheduleTime(scheduleTime: ViewTime.ScheduleTime) {
        selectedScheduleTime.value = scheduleTime
    }


    fun selectVisitDate(date: Date) {
        visitDate.value = formatDate(date, "yyyy-MM-dd")
        visitDateFormatted.value = formatDate(date, "yyyy.MM.dd")
        // Slots belong to one date, so a new date drops the old choice; call updateSubmitEnabled
        // afterwards to disable submit.
        selectedScheduleTime.value = null
    }


     fun loadApInfo() {
        showDefaultMessage()
        launch(block = {
                val result = resultHttpData(false) {
                    RetrofitFac.instance.apiService.getApptChangeDetail(siteCode, apptCode)
                }
                if (result?.judgeType == -1) {
                    result.judgeType = Constants.JUDGE_TYPE.CZ.type
                    result.judgeTypeName = App.getInstance().getString(R.string.i18n_initial_diagnosis)
                }
                hideLoading()
                applyModifyApptInfo(result)
            }, onError = {
                hideLoading()
                if (it is ResultException && it.code == 60241) {
                    errorMessage.postValue(it.message ?: getStringRes(R.string.i18n_appt_tips_09))
                } else {
                    showTip(it.message)
                }
            }, autoLoading = false)
    }


    fun loadVisitTime(visitDate: String) {
        // Does nothing until loadApInfo has filled appointmentInfoLiveData.
        val currentModel = appointmentInfoLiveData.value ?: return
        showDefaultMessage()
        launch(onError = {
                hideLoading()
                showTip(it.message)
            }, block = {
                val times = resultHttpData(false) {
                    RetrofitFac.instance.apiService.getVisitTime(
                        visitDate,
                        currentModel.hcDeptCategorySn,
                        currentModel.hisDeptId,
                        currentModel.hisHospitalId,
                        currentModel.doctor?.hisDoctorId,
                        currentModel.doctor?.cmsDoctorId,
                        currentModel.cmsDepartmentId,
                        siteCode
                    )
                }
                viewTime = times?.viewTimeList?.firstOrNull { it.judgeType != null && currentModel.judgeType != null && it.judgeType == currentModel.judgeType }
                hideLoading()
            }, autoLoading = false)
    }

}
