/*
 * Backs a doctor detail page. loadFromIntent reads the page parameters from a JSON string extra.
 * refresh uses those parameters to fetch a DoctorDetailModel, then spreads it into LiveData fields
 * and two list adapters. toggleFollow flips the follow state on the server and broadcasts the
 * result. Call loadFromIntent before refresh or toggleFollow, because both read the doctorId,
 * siteCode and other values it sets.
 */
package com.dalriro.health.app.ui.appointment.viewModel

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.App
import com.dalriro.health.app.bean.appointment.DoctorDetailModel
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.appointment.adapter.DoctorDetailDepartAdapter
import com.dalriro.health.app.ui.appointment.adapter.DoctorDetailHosAdapter
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.viewmodel.LiveEvent
import kotlinx.coroutines.launch

class DoctorDetailViewModel : BaseViewModel() {
    // 接收页面参数
    var doctorId: Int = 0
        /**
         * The parameter fields can only be written inside this class, so loadFromIntent is where
         * they get their values.
         */
        private set
    var hospitalId: Int? = null
        private set
    var departmentId: Int = -1
        private set
    var visitDate: String? = null
        private set
    var siteCode: String? = null
        private set
    var language: String? = null
        private set
    var onlineType: Int = 1
        private set

    val doctorImage = MutableLiveData<String?>()
    val doctorName = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val follow = MutableLiveData<Boolean?>()
    val langName = MutableLiveData<String?>()
    val departAdapter: DoctorDetailDepartAdapter by lazy { DoctorDetailDepartAdapter() }
    val hospitalAdapter: DoctorDetailHosAdapter by lazy { DoctorDetailHosAdapter() }
    val introduce = MutableLiveData<String?>()
    val expertDescribe = MutableLiveData<String?>()
    val nationality = MutableLiveData<String?>()
    val openIntroduce = MutableLiveData(false)
    val boolFlag = MutableLiveData<Boolean?>()
    val followChangeEvent: MutableLiveData<Boolean?> = LiveEvent()
    val doctorDetailType = MutableLiveData<Int>().apply { value = 0 }
    /**
     * Stays 5 until loadFromIntent parses a map; a parsed map without reserveState sets it to 4
     * instead.
     */
    val reserveState = MutableLiveData<Int>().apply { value = 5 }
    val price = MutableLiveData<String?>()
    val showFlag = MutableLiveData(-1) // 1: showFlagOP 为真, 0: 否则
    val clinicEmpty = MutableLiveData<Boolean?>() // 诊所是否为空
    val departEmpty = MutableLiveData<Boolean?>() // 科室是否为空

    // 将 DoctorDetailModel 填充到页面数据
    private fun setModel(model: DoctorDetailModel) {
        // The names arrive as one comma-joined string, so "A,B" becomes the list [A, B]; a null
        // name gives a null list, and the matching empty flag becomes true.
        val departments = model.departmentName?.trim()?.split(",")?.toMutableList()
        val clinics = model.clinicName?.trim()?.split(",")?.toMutableList()
        clinicEmpty.value = clinics.isNullOrEmpty()
        departEmpty.value = departments.isNullOrEmpty()
        departAdapter.setList(departments)
        hospitalAdapter.setList(clinics)
        doctorImage.value = model.doctorImageUrl?.trim()
        doctorName.value = model.doctorName?.trim()
        title.value = model.title?.trim()
        follow.value = model.follow
        // The price is shown with two decimals, so 88.5 becomes "￥88.50".
        price.value = "￥" + "%.2f".format(model.onlineConsultPrice)
        langName.value = model.langName?.trim()
        introduce.value = model.introduce?.trim()
        expertDescribe.value = model.expertDescribe?.trim()
        nationality.value = model.nationality?.trim()
        showFlag.value = if (model.showFlagOP) 1 else 0
    }

    fun loadFromIntent(intent: Intent) {
        // If the extra is missing or is not a JSON object, the parse yields null and every
        // parameter keeps its current value.
        val raw = intent.getStringExtra("parameters")
        AppLogger.logErrorTagged("appointmentDoctorTag", "parameters:$raw")
        runCatching {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            GsonUtils.fromJsonOrNull<Map<String, Any>>(raw, type)
        }.getOrNull()?.let { map ->
            (map["doctorId"]?.toString()).also { did ->
                siteCode = map["siteCode"]?.toString()
                // When both ids are present, cmsDoctorId is applied second and so wins; "12.0"
                // becomes 12, and a non-numeric id becomes -1.
                val cmsDoctorId = (map["cmsDoctorId"]?.toString())

                if (!did.isNullOrEmpty()) {
                    doctorId = did.toDoubleOrNull()?.toInt() ?: -1
                }

                if (!cmsDoctorId.isNullOrEmpty()) {
                    doctorId = cmsDoctorId.toDoubleOrNull()?.toInt() ?: -1
                }

                // hospitalId becomes null when cmsHospitalId is missing or not numeric.
                hospitalId = map["cmsHospitalId"]?.toString()?.toDoubleOrNull()?.toInt()
                val dep = (map["cmsDepartmentId"]?.toString())
                // When a map is parsed, a missing department id becomes 0, replacing the initial
                // -1.
                departmentId = dep?.toDoubleOrNull()?.toInt() ?: 0

                val reserveStateText = (map["reserveState"]?.toString())
                reserveState.value = reserveStateText?.toDoubleOrNull()?.toInt() ?: 4

                val type = (map["doctorDetailType"]?.toString())
                // A missing doctorDetailType gives 0, which makes refresh use the author detail
                // request.
                doctorDetailType.value = type?.toDouble()?.toInt() ?: 0

                visitDate = map["visitDate"]?.toString()

                val onlineTypeText = (map["onlineType"]?.toString())

                // Gson reads a number as a Double string like "2.0", so it is parsed as a Double
                // and truncated; a missing or non-numeric value falls back to 1.
                onlineType = onlineTypeText?.toDoubleOrNull()?.toInt() ?: 1

                language = map["lang"]?.toString()

            }
        }
    }


    // 关注/取消关注医生
    fun toggleFollow() {
        showDefaultMessage()
        viewModelScope.launch {
            // The follow state is read once, when the coroutine starts, and the request is built
            // from that value: 0 to unfollow a followed doctor, 1 to follow.
            val current = (follow.value ?: false)
            var success: Boolean? = null
            try {
                success = resultHttpData(false) {
                    RetrofitFac.getInstance().apiService.followAuthor(
                        1,Integer.valueOf(doctorId), (if (current) 0 else 1), siteCode
                    )
                }
            } catch (e: Exception) {
                // A thrown error is only shown as a toast; success stays null, so the null check
                // below ends the coroutine.
                Toast.makeText(
                    App.getInstance(),
                    e.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // A null result means no event is emitted, and follow keeps its value.
            if (success == null) {
                hideLoading(); return@launch
            }
            // Only the event gets the new state; the follow LiveData is not updated here.
            followChangeEvent.value = !current
            // Other screens listening on this channel receive the pair (doctorId, new follow
            // state), for example (12, true).
            LiveEventBus.channel<Pair<Int, Boolean>>("doctor_follow_change")
                .postValue(Integer.valueOf(doctorId) to !current)
            hideLoading()
        }
    }

    // 展开/收起简介
    fun toggleIntroduce() {
        // A null value counts as collapsed, so the first toggle opens the introduction.
        openIntroduce.value = !(openIntroduce.value ?: false)
    }

    // 刷新详情
    fun refresh() {
        showDefaultMessage()
        viewModelScope.launch {

            val model:DoctorDetailModel?
            if (doctorDetailType.value == 1) {
                model = resultHttpData {
                    RetrofitFac.getInstance().apiService.getOnlineConsultDetail(
                        toastMessages.getValue(),
                        java.lang.String.valueOf(doctorId),
                        java.lang.String.valueOf(departmentId),
                        java.lang.String.valueOf(reserveState.getValue()), onlineType
                    )
                }

            } else {
                model = resultHttpData { RetrofitFac.getInstance().apiService.getAuthorDoctorDetail(toastMessages.getValue(), doctorId.toString(), siteCode ?: "") }

            }
            // On a null model the loading indicator is hidden and the page keeps what it shows.
            if (model == null) {
                hideLoading(); return@launch
            }
            // setModel runs on the main dispatcher of viewModelScope, which is why it can assign
            // LiveData values directly.
            setModel(model)
            hideLoading()
        }
    }
}
