/*
 * Backs one appointment detail screen: it loads the appointment from the API on the IO dispatcher,
 * publishes it as a Resource in apptInfoStore, and offers reminder, cancel and doctor-state calls.
 * loadApptInfo must run first, because it sets the lateinit siteCode and apptCode that the
 * reminder and cancel calls read; reading them earlier throws
 * UninitializedPropertyAccessException. The change-time and cancel checks read the last loaded
 * value and send one-shot maps with "msg" and "type" keys, or null, through LiveEvent stores.
 */
package com.dalriro.health.app.ui.mine.appt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.core.BaseStateViewModel
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.launch
import com.dalriro.health.app.viewmodel.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.startsWith

class ReservationDetailViewModel : BaseStateViewModel() {

    /**
     * Read only when a load is launched and cleared only after a successful load, so a failed
     * first load still shows loading on the next call.
     */
    private var showLoading = true

    private lateinit var siteCode: String
    private lateinit var apptCode: String
    private var jrcHistoryFlag = false

    val apptInfoLiveData: LiveData<Resource<ApptInfoBean>>
        get() = apptInfoStore
    private val apptInfoStore by lazy { MutableLiveData<Resource<ApptInfoBean>>() }

    val msgLiveData: LiveData<Map<String, Any>?>
        get() = msgStore

    val changeTimeLiveData: LiveData<Map<String, Any>?>
        get() = changeTimeStore

    private val msgStore by lazy { LiveEvent<Map<String, Any>?>() }
    private val changeTimeStore by lazy { LiveEvent<Map<String, Any>?>() }

    // 医生状态
    val doctorState: LiveData<Boolean?>
        get() = doctorStateStore

    private val doctorStateStore by lazy { LiveEvent<Boolean>() }

    /**
     * False when nothing is loaded or episodeCode is null; true only when the episode code starts
     * with "HA".
     */
    private val isHaEpisode get() = apptInfoStore.value?.data?.episodeCode?.startsWith("HA") ?: false

    private var loadJob: Job? = null

    fun loadApptInfo(
        siteCode: String,
        apptCode: String,
        jrcHistoryFlag: Boolean
    ): LiveData<Resource<ApptInfoBean>> {
        this.apptCode = apptCode
        this.siteCode = siteCode
        this.jrcHistoryFlag = jrcHistoryFlag

        // Cancelling the earlier job keeps one load active, so a stale response cannot pass the
        // cancelled coroutine's checks and overwrite a newer one.
        loadJob?.cancel()
        loadJob = launch(
            block = {
                loadInfo(siteCode, apptCode, jrcHistoryFlag)?.let {
                    showLoading = false
                    apptInfoStore.value = Resource.success(it)
                }
            },
            onError = {
                apptInfoStore.postValue(Resource.error(it.message, error = it))
            },
            autoLoading = showLoading,
        )
        // The same store is returned on every call, so one observer sees every reload and error.
        return apptInfoStore
    }

    private suspend fun loadInfo(siteCode: String, apptCode: String, jrcHistoryFlag: Boolean): ApptInfoBean? {
        return withContext(Dispatchers.IO) {
            // blockingFirst holds the IO thread until the first emission; an error thrown here
            // reaches the caller's onError, and a null data leaves the store unchanged.
            HttpManager.getInstance().apiService.getApptDetail(siteCode, apptCode, jrcHistoryFlag)
                .compose(HttpManager.checkResult()).blockingFirst().data
        }
    }

    /**
     * 添加提醒
     */
    fun addSchedule(androidScheduleId: String, description: String) {
        // Uses the apptCode from the last loadApptInfo call; the server response is discarded.
        val jsonObject = JSONObject()
        jsonObject.put("apptCode", apptCode)
        jsonObject.put("androidScheduleId", androidScheduleId)
        jsonObject.put("description", description)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = jsonObject.toString().toRequestBody(mediaType)
        launch({
            withContext(Dispatchers.IO) {
                HttpManager.getInstance().apiService.addSchedule(requestBody)
                    .compose(HttpManager.checkResult()).blockingFirst()
            }
        })
    }

    /**
     * 编辑提醒
     */
    fun editSchedule(id: String, androidScheduleId: String, description: String) {
        // Same body as addSchedule plus the server-side reminder id.
        val jsonObject = JSONObject()
        jsonObject.put("apptCode", apptCode)

        jsonObject.put("id", id)
        jsonObject.put("androidScheduleId", androidScheduleId)
        jsonObject.put("description", description)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = jsonObject.toString().toRequestBody(mediaType)
        launch({
            withContext(Dispatchers.IO) {
                HttpManager.getInstance().apiService.editSchedule(requestBody)
                    .compose(HttpManager.checkResult()).blockingFirst()
            }
        })
    }

    /**
     * 取消预约
     */
    fun cancelAppt() {
        // Snapshots the current codes so the cancel and reload target this appointment even if
        // loadApptInfo switches to another one meanwhile.
        val _apptCode = apptCode
        val _siteCode = siteCode
        val _jrcHistoryFlag = jrcHistoryFlag
        launch({
            withContext(Dispatchers.IO) {
                HttpManager.getInstance().apiService.cancelAppt(_siteCode, _apptCode)
                    .compose(HttpManager.checkResult()).blockingFirst()
            }
            try {
                loadInfo(_siteCode, _apptCode, _jrcHistoryFlag)?.let {
                    // Only updates the screen if it still shows the cancelled appointment, but the
                    // list bus is notified either way.
                    if (apptCode == _apptCode) {
                        apptInfoStore.value = Resource.success(it)
                    }
                    LiveEventBus.get<ApptInfoBean>("updateApptListByCancel")
                        .setValue(it.copy())
                }
            } catch (e: Exception) {
                // A failed reload is written as an error even if the screen has since moved to
                // another appointment.
                apptInfoStore.value = Resource.error(e.message, error = e)
            }
        })
    }

    /**
     * 获取医生状态
     */
    fun getDoctorState(doctorId: String) {
        launch({
            withContext(Dispatchers.IO) {
                val result = HttpManager.getInstance().apiService
                    .getDoctorSubscribeState(mutableMapOf("hisDoctorId" to doctorId))
                    .compose(HttpManager.checkResult()).blockingFirst()
                // postValue is needed because this runs on an IO thread.
                doctorStateStore.postValue(result.data)
            }
        })
    }

    /**
     * 触发预约改期提示
     */
    fun showChangeTimeTip(isHeadOffice: Boolean = false, msg: String = "") {
        val apptInfo = apptInfoLiveData.value
        // Only appointments with subscribeStatus 1 get a tip; nothing is loaded, so nothing is
        // emitted.
        if (apptInfo?.data?.subscribeStatus != 1) {
            return
        }
        // For "HA" episodes the caller's msg is used only when isHeadOffice is true, otherwise a
        // fixed string.
        if (isHaEpisode) {
            changeTimeStore.value = mutableMapOf(
                "msg" to if (isHeadOffice) msg else getStringRes(R.string.i18n_appt_tips_09),
                "type" to "service"
            )
            return
        }
        // States 0 and 2 give the same service-window map; any other state emits null, which
        // observers still receive.
        changeTimeStore.value = when (apptInfo.data?.reserveStateApplet) {
            0 -> {
                mutableMapOf(
                    "msg" to if (isHeadOffice) msg else getStringRes(R.string.i18n_HvIq6Aah_1662520273172_info),
                    "type" to "show_service_window"
                )
            }
            2 -> {
                mutableMapOf(
                    "msg" to if (isHeadOffice) msg else getStringRes(R.string.i18n_HvIq6Aah_1662520273172_info),
                    "type" to "show_service_window"
                )
            }
            else -> null
        }
    }

    fun checkCancelable() {
        if (isHaEpisode) {
            msgStore.value = mutableMapOf(
                "msg" to getStringRes(R.string.i18n_cancel_appt_tips_03),
                "type" to "phone"
            )
            return
        }
        // Parsed in the device's default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        try {
            val nowDate = Date()
            val nowTimestamp = nowDate.time
            // The deadline is the appointment time minus cancelTimeSlot hours, e.g. 24 gives
            // 24*3600000 = 86,400,000 ms earlier; a null slot makes the deadline the appointment
            // time, and a null subscribeTime throws and is only logged.
            val expiredTimestamp = format.parse(apptInfoStore.value?.data?.subscribeTime!!)?.time?.minus((apptInfoStore.value?.data?.cancelTimeSlot ?: 0) * 60 * 60 * 1000)
            // Null means cancellation is still allowed; a map means the deadline has passed.
            msgStore.value = if (expiredTimestamp != null && nowTimestamp > expiredTimestamp) mutableMapOf(
                "msg" to getStringRes(R.string.i18n_cancel_appt_tips_04),
                "type" to "show_service_window"
            ) else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
    }

    fun isTypeOne(): Boolean {
        // False when no appointment is loaded.
        return apptInfoStore.value?.data?.type == 1
    }

}
