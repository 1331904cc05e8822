/*
 * Holds the guideline screen's patient list, the chosen patient's appointments and the selection
 * indexes, and exposes them as read-only LiveData. restorePatients and restoreApptList rebuild
 * this state from a saved Bundle, and restorePatients falls back to loadPatients when no patients
 * were saved. Both repository calls are disposed at the lifecycle owner's ON_DESTROY. Each one
 * clamps its saved index to the new list size, publishes a Resource and sends a tracking event
 * that summarises every item. An empty or failed patient load also pushes a value into the
 * appointment stream, so appointment observers always get a final value.
 */
package com.dalriro.health.app.ui.patient_guideline

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.log.ApptListLogBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.BaseException
import com.dalriro.health.app.ui.patient_guideline.common.EnumPatientSelectedType
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientSelected
import com.dalriro.health.app.ui.patient_guideline.common.PatientDataType
import com.dalriro.health.app.ui.patient_guideline.common.PatientDataWithType
import com.dalriro.health.app.ui.patient_guideline.repository.PatientGuidelineRepository
import com.dalriro.health.app.viewmodel.LiveEvent

class PatientGuidelineViewModel : BaseViewModel() {

    /**
     * 选中患者在源数据中索引
     */
    var selectedPatientPosition: Int = 0

    /**
     * 选中预约科室在源数据中的索引
     */
    var selectedDepartmentPosition: Int = 0

    /**
     * 当前就诊人数据，[MutableLiveData<PatientDataWithType>]
     */
    private val _patients: MutableLiveData<PatientDataWithType> by lazy {
        MutableLiveData<PatientDataWithType>()
    }

    val patients: LiveData<PatientDataWithType> = _patients

    /**
     * 选中的就诊人信息
     */
    private val _patientSelected: MutableLiveData<GuidelinePatientSelected> by lazy {
        MutableLiveData<GuidelinePatientSelected>()
    }

    val patientSelected: LiveData<GuidelinePatientSelected> = _patientSelected

    /**
     * 当前某个患者关联的预约数据.
     *
     * Notes: 懒加载。
     */
    private val _apptListLiveData: LiveEvent<Resource<List<GuidelineApptBean>>> by lazy {
        LiveEvent<Resource<List<GuidelineApptBean>>>()
    }

    @Suppress("UNCHECKED_CAST")
    val apptList: LiveData<Resource<List<GuidelineApptBean>>>
        get() = _apptListLiveData as LiveData<Resource<List<GuidelineApptBean>>>

    /**
     * Is null whenever the current appointment Resource has no data, such as after a clear, a
     * loading state or an error. Otherwise it holds the department names of the appointments,
     * skipping those without one: three appointments where one has a null appt give a two-item
     * list.
     */
    val apptCodes: List<String>?
        get() = when (val data = _apptListLiveData.value?.data) {
            null -> null
            else -> arrayListOf<String>().apply {
                data.forEach {
                    it.appt?.departmentName?.also {
                        add(it)
                    }
                }
            }
        }

    /**
     * 仓库层呈现。
     */
    private val repository: PatientGuidelineRepository = PatientGuidelineRepository()

    fun hasPatients(): Boolean {
        // Is false before any patient load, and after a failed load, because that publishes an
        // empty list.
        return !_patients.value?.dataList.isNullOrEmpty()
    }

    /**
     * With a null bundle it publishes success(null) and leaves selectedDepartmentPosition as it
     * was; with a bundle, a missing index key reads as 0. Success is published even when the saved
     * list is null.
     */
    fun restoreApptList(savedInstanceState: Bundle?) {
        val savedList: List<GuidelineApptBean>? = savedInstanceState?.let {
            selectedDepartmentPosition = it.getInt("selectedDepartmentPosition")
            @Suppress("UNCHECKED_CAST")
            it.getParcelableArrayList<GuidelineApptBean>("apptListBeans")
        }
        _apptListLiveData.value = Resource.success(savedList)
    }

    fun restorePatients(savedInstanceState: Bundle?) {
        val savedList: List<GuidelinePatientInfo>? = savedInstanceState?.let {
            selectedPatientPosition = it.getInt("selectedPatientPosition")
            @Suppress("UNCHECKED_CAST")
            it.getParcelableArrayList<GuidelinePatientInfo>("patientInfos")
        }
        // A null or empty saved list triggers a network load; saved data is published as INIT so
        // observers can tell it apart from REFRESH results.
        if (savedList.isNullOrEmpty()) {
            loadPatients()
        } else {
            _patients.value = PatientDataWithType(PatientDataType.INIT, savedList ?: arrayListOf())
        }
    }

    /**
     * clearList first publishes success(null), so observers drop the previous patient's list
     * before the new one arrives. With no patient code, it reloads patients when none are held,
     * and otherwise publishes an error with an empty message.
     */
    fun loadAppointments(patientCode: String?, showLoading: Boolean = false, clearList: Boolean = true) {
        if (clearList) {
            _apptListLiveData.value = Resource.success(null)
        }
        if (patientCode.isNullOrEmpty()) {
            if (!hasPatients()) {
                //尝试再次加载就诊人列表
                loadPatients()
            } else {
                _apptListLiveData.value = Resource.error("", null)
            }
        } else {
            if (showLoading) {
                // Loading is emitted only on request, so silent refreshes go straight from the
                // cleared or old list to the result.
                _apptListLiveData.value = Resource.loading(null)
            }
            repository.getApptsByPatient(patientCode)
                .autoDispose(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY))
                .subscribe({
                    // A stale index is reset. For example, a saved index of 3 with 2 appointments
                    // becomes 0, and so does an index of -1.
                    if (it.size <= selectedDepartmentPosition || selectedDepartmentPosition < 0) {
                        selectedDepartmentPosition = 0
                    }
                    _apptListLiveData.value = Resource.success(it)

                    // The tracking bundle carries a status summary of each appointment under
                    // "appointList", plus the patient code.
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("appointList", ArrayList<ApptListLogBean>().apply {
                        it.forEach {
                            add(
                                ApptListLogBean(
                                    it.appt?.apptCode,
                                    it.appt?.checkInStatus,
                                    it.appt?.departmentFlag,
                                    it.appt?.subscribeStatus,
                                    it.declaration?.epidemiologicalSurveyStatus,
                                    it.evaluation?.evaluationStatus,
                                    it.evaluation?.couponPrice,
                                    it.medicine?.medicineStatus,
                                    it.order?.orderStatus,
                                    it.order?.episodeCode
                                )
                            )
                        }
                    })
                    bundle.putString("patientCode", patientCode)
                    logAppointsByPatient("success", bundle)
                }) {
                    // The error is published for any throwable, but only a BaseException is
                    // logged, because only it supplies errorCode.
                    _apptListLiveData.value = Resource.error(it.message, null)
                    if (it is BaseException) {
                        val bundle = Bundle()
                        bundle.putInt("errorCode", it.errorCode)
                        bundle.putString("errorMessage", it.message)
                        logAppointsByPatient("failure", bundle)
                    }
                }
        }
    }

    fun loadPatients() {
        repository.getPatientList()
            .autoDispose(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY))
            .subscribe({
                if (it.size <= selectedPatientPosition || selectedPatientPosition < 0) {
                    selectedPatientPosition = 0
                }
                _patients.value = PatientDataWithType(PatientDataType.REFRESH, it)
                // No patients means no patient code to load appointments with, so an empty success
                // ends the appointment stream's wait.
                if (it.isEmpty()) {
                    _apptListLiveData.value = Resource.success(arrayListOf())
                }

                val bundle = Bundle()
                // Only identity and authorisation fields of each patient are copied into the log.
                bundle.putParcelableArrayList("patientList", ArrayList<GuidelinePatientInfo>().apply {
                    it.forEach {
                        add(
                            GuidelinePatientInfo(
                                patientCode = it.patientCode,
                                mergeFlag = it.mergeFlag,
                                slaveFlag = it.slaveFlag,
                                authFilterFlag = it.authFilterFlag,
                                authStatus = it.authStatus,
                                patientAuthStatusList = it.patientAuthStatusList
                            )
                        )}
                })
                logPatientList("success", bundle)
            }) {
                // On failure the patient list is set to empty, so hasPatients becomes false and
                // the next loadAppointments with a blank code retries loadPatients.
                _patients.value = PatientDataWithType(PatientDataType.REFRESH, arrayListOf())
                _apptListLiveData.value = Resource.error(it.message, null)
                if (it is BaseException) {
                    val bundle = Bundle()
                    bundle.putInt("errorCode", it.errorCode)
                    bundle.putString("errorMessage", it.message)
                    logPatientList("failure", bundle)
                }
            }
    }

    /**
     * 就诊人选择回调
     */
    fun selectPatient(patientCode: String, selectedType: EnumPatientSelectedType) {
        // Only records the code and how it was chosen; loading that patient's appointments is a
        // separate loadAppointments call.
        _patientSelected.value = GuidelinePatientSelected(patientCode, selectedType)
    }

    /**
     * 埋点
     * 根据患者查询预约列表
     * @param result: success, failure
     */
    private fun logAppointsByPatient(result: String, params: Bundle) {
        // Sends the event "appoints_by_patient" under the module "clinic_guide", with the result
        // string and bundle as given.
        AppLogger.trackModuleEvent("clinic_guide", "appoints_by_patient", result, params)
    }

    /**
     * 埋点
     * 就诊人列表
     * @param result: success, failure
     */
    private fun logPatientList(result: String, params: Bundle) {
        // Same module as the appointment event, under the event name "patient_list".
        AppLogger.trackModuleEvent("clinic_guide", "patient_list", result, params)
    }
}
