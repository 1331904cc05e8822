/*
 * Drives a doctor appointment screen. parseIntentParameters reads the doctor, hospital, department
 * and site values from a JSON "parameters" intent extra, and it has to run before loadAll, which
 * refuses to fetch while the doctor id is still -1. loadAll starts two independent coroutines: one
 * puts the VIP permission on the shared adapter, and the other fetches the location and schedule,
 * then publishes the doctor detail to doctorDetailLiveData and the hospital list to the adapter.
 * Follow state lives on the DoctorDetailModel held in that LiveData, and updateFollow sends the
 * toggle, then announces the new state through followEvent and an app-wide bus.
 */
package com.dalriro.health.app.ui.appointment.viewModel

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.App
import com.dalriro.health.app.bean.appointment.AppointmentDoctorModel
import com.dalriro.health.app.bean.appointment.DoctorDetailModel
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.logger.EventTracker
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.ui.appointment.adapter.PatrolGroupAdapter
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.LocationSuspendUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.viewmodel.LiveEvent
import kotlinx.coroutines.launch

class AppointmentDoctorV2ViewModel : BaseViewModel() {

    var siteCode: String? = null
        private set

    var hospitalId: Int? = null
        private set

    var departmentId: Int? = null
        private set

    // -1 marks a missing or unparsable doctor id
    var cmsDoctorId = -1
        private set

    /**
     * Set only by loadTips. As a plain field it notifies no one, so readers see null until that
     * request has completed.
     */
    var noticeText: String? = null

    /**
     * Receives the hospital list and vipPermission from separate coroutines, so either one may
     * arrive first.
     */
    val adapter by lazy { PatrolGroupAdapter() }

    val followEvent: MutableLiveData<Boolean?> = LiveEvent()

    val doctorDetailLiveData = MutableLiveData<DoctorDetailModel?>()

    /**
     * time is a start timestamp in milliseconds. When it is positive, the elapsed time is tracked
     * after the schedule loads; for example, time 1000 with completion at 1450 reports "450".
     */
    fun loadAll(time: Long = 0) {
        if (cmsDoctorId == -1) {
            Toast.makeText(
                App.getInstance(),
                CommonCode.E_PARAMETERS_ERROR.getNameByLocal(),
                Toast.LENGTH_SHORT
            ).show()
            AppLogger.logError("cmsDoctorId is invalid")
            return
        }
        // loadVip returns at once for logged-out users, so only the schedule request runs.
        loadVip()
        loadDoctorInfo(time)
    }


    private fun loadDoctorInfo(time: Long) {
        // Loading is shown before the location lookup and hidden after the request whether it
        // succeeds or fails, because the catch falls through to hideLoading.
        showDefaultMessage()
        viewModelScope.launch {
            AppLogger.logErrorTagged("resultMessageTag", "loadLocation-time:${System.currentTimeMillis()}")
            val location = LocationSuspendUtils.loadLocation()
            AppLogger.logErrorTagged("resultDoctorTag", "loadLocation:$location")
            var appointModel: AppointmentDoctorModel? = null
            var errMessage: String? = null
            try {
                AppLogger.logErrorTagged("resultMessageTag", "appointAsync-time:${System.currentTimeMillis()}")
                // If this throws, appointModel stays null, so the LiveData is set to null and the
                // adapter gets hospitalId with a null list.
                appointModel = resultHttpData(false) {
                    RetrofitFac.instance.apiService.getApptDoctorSchedule(
                        toastMessages.value,
                        siteCode,
                        cmsDoctorId,
                        departmentId,
                        null,
                        lat = location?.first,
                        lng = location?.second
                    )
                }
            } catch (e: Exception) {
                ToastUtils.showToast(App.getInstance(), e.message)
                errMessage = e.message
            }
            AppLogger.logErrorTagged("resultMessageTag", "errMessage:$errMessage")
            doctorDetailLiveData.value = appointModel?.doctorDetailBO
            adapter.setData(hospitalId, appointModel?.doctorHospitalVOList)
            hideLoading()
            if (time > 0) {
                EventTracker.trackEvent("E003-003-001", (System.currentTimeMillis() - time).toString(), emptyMap())
            }
        }
    }

    private fun loadVip() {
        if (!Session.isLoggedIn)
            return
        viewModelScope.launch {
            AppLogger.logErrorTagged("resultMessageTag", "loadVip-time:${System.currentTimeMillis()}")
            val vipModel = resultHttpData {
                RetrofitFac.instance.apiService.getVipPermission(toastMessages.value)
            }
            AppLogger.logErrorTagged("resultMessageTag", "vipModel-time:${System.currentTimeMillis()}")
            adapter.vipPermission = vipModel
        }
    }

    fun loadTips() {
        viewModelScope.launch {
            val apptTip = resultHttpData {
                RetrofitFac.instance.apiService.getApptTip(toastMessages.value)
            }
            noticeText = apptTip?.apptNoticeText
        }
    }

    /**
     * Mutating follow alone does not notify observers, so reassigning the same object forces them
     * to fire.
     */
    fun setFollowState(isFollow: Boolean) {
        doctorDetailLiveData.value?.let {
            it.follow = isFollow
        }
        doctorDetailLiveData.value = doctorDetailLiveData.value
    }

    /**
     * Does nothing when no doctor detail has loaded yet. The third argument is 0 to unfollow when
     * already following and 1 otherwise. This method does not change it.follow; the new state is
     * only emitted.
     */
    fun updateFollow() {
        doctorDetailLiveData.value?.let {
            showDefaultMessage()
            viewModelScope.launch {
                val followResult = try {
                    resultHttpData(false) {
                        RetrofitFac.instance.apiService.followAuthor(
                            1,
                            cmsDoctorId,
                            if (it.follow) 0 else 1,
                            siteCode
                        )
                    }
                } catch (e: Exception) {
                    val message = e.message
                    if (!message.isNullOrEmpty()) {
                        Toast.makeText(App.getInstance(), e.message, Toast.LENGTH_SHORT).show()
                    }
                    null
                }
                // A null result, from a thrown exception or from resultHttpData itself, hides
                // loading and emits no follow change.
                if (followResult == null) {
                    hideLoading()
                    return@launch
                }
                // For example, when follow was true, the request sent 0 and both followEvent and
                // the bus carry false.
                followEvent.value = !it.follow
                LiveEventBus.instance.get<Pair<Int, Boolean>>("doctor_follow_change").postValue(Pair(cmsDoctorId, !it.follow))
                hideLoading()
            }
        }
    }

    fun parseIntentParameters(intent: Intent) {
        // A missing extra, malformed JSON or a null parse result returns early and leaves every
        // field unchanged.
        val params = intent.getStringExtra("parameters").run {
            kotlin.runCatching<Map<String, Any>?> {
                GsonUtils.instance.fromJsonOrNull<Map<String, Any>?>(
                    this,
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            }.getOrNull()
        } ?: return

        val doctorId = params["doctorId"]?.toString()
        val cmsDoctorId = params["cmsDoctorId"]?.toString()

        if (!doctorId.isNullOrEmpty()) {
            this.cmsDoctorId = doctorId.toDoubleOrNull()?.toInt() ?: -1
        }
        // Checked after doctorId, so cmsDoctorId wins when both are present.
        if (!cmsDoctorId.isNullOrEmpty()) {
            this.cmsDoctorId = cmsDoctorId.toDoubleOrNull()?.toInt() ?: -1
        }
        this.hospitalId = params["cmsHospitalId"]?.toString()?.toDoubleOrNull()?.toInt()
        // A missing department becomes -1, whereas a missing hospital stays null.
        this.departmentId = params["cmsDepartmentId"]?.toString()?.toDoubleOrNull()?.toInt() ?: -1
        this.siteCode = params["siteCode"]?.toString()
    }
}
