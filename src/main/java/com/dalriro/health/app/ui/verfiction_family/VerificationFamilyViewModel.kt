/*
 * Holds the state of the last-four-digits check: the launch parameters, the resolved phone number
 * and the enable flag. parseIntent decodes a JSON "parameters" extra, and applyParams copies it
 * into fields. fetchPatientInfo then uses a passed-in mobile or requests encrypted patient info,
 * rebuilds a key and IV from stored values plus the patient code, decrypts it and takes its
 * mobile. updateMobile keeps the last four digits for isCodeValid and publishes the rest for
 * display.
 */
package com.dalriro.health.app.ui.verfiction_family

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.App
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.PatientInfoModel
import com.dalriro.health.app.net.launcher.ResultException
import com.dalriro.health.app.net.launcher.launchFlow
import com.dalriro.health.app.net.launcher.resultFail
import com.dalriro.health.app.net.launcher.resultSuccessScope
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.CryptoUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.SpUtils

class VerificationFamilyViewModel : BaseViewModel() {

    val patientCode = MutableLiveData("")
    val displayMobile = MutableLiveData("")
    val enableVerify = MutableLiveData(false)
    /**
     * Set to 1 when the parameters carry a mobile but no patientCode, otherwise 0. It is only
     * logged in fetchPatientInfo.
     */
    val fromType = MutableLiveData(0)
    /**
     * Stays null for numbers shorter than four characters, and isCodeValid then rejects every
     * entry.
     */
    private var lastFour: String? = null
    var mobile: String? = null
        private set
    var fromPage: String = ""
        private set
    var acTitle: String? = null
        private set
    var areaCode: String = "86"
        private set
    var authRelation: Int? = null
        private set
    var backIndex: Int = 0
        private set

    /**
     * This subclass captures Map<String, Any> as a runtime Type for Gson.
     */
    private class MapTypeToken : TypeToken<Map<String, Any>>()

    private fun applyParams(params: Map<String, Any?>) {
        val mobileValue = params["mobile"]?.toString()
        AppLogger.logErrorTagged("returnValueTag", "mobile:$mobileValue")
        acTitle = params["VerificationAcTitle"]?.toString()
        patientCode.value = params["patientCode"]?.toString()
        areaCode = params["areaCode"]?.toString() ?: "86"
        authRelation = params["authRelation"]?.toString()?.toDoubleOrNull()?.toInt()
        fromPage = params["fromPage"]?.toString() ?: ""
        backIndex = params["backIndex"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0
        fromType.value = when {
            !mobileValue.isNullOrEmpty() -> {
                mobile = mobileValue
                if (patientCode.value.isNullOrEmpty())
                    1
                else
                    0
            }
            else -> 0
        }
    }

    fun parseIntent(intent: Intent?) {
        // Returns without changing any field when the extra is missing, empty, not parseable or an
        // empty object, so defaults such as areaCode "86" remain.
        val raw = intent?.getStringExtra("parameters")
        if (raw.isNullOrEmpty()) {
            return
        }
        AppLogger.logErrorTagged("returnValueTag", "parameters:$raw")
        val params = runCatching {
            GsonUtils.fromJson<Map<String, Any?>>(raw, MapTypeToken().type)
        }.getOrNull() ?: return
        if (params.isEmpty()) {
            return
        }
        applyParams(params)
    }

    fun fetchPatientInfo(){
        AppLogger.logErrorTagged("returnValueTag", "fromType:$${fromType.value},mrnNumber:$mobile")
        //通过his拉取用户信息
        if(!mobile.isNullOrEmpty()) {
            // A mobile from the parameters is used directly, and no request is made.
            updateMobile(mobile)
            return
        }
        showDefaultMessage()
        // Both callbacks call hideLoading.
        launchFlow {
            RetrofitFac.instance.apiService.getPatientInfoEnc(patientCode.value)
        }.resultFail {
            hideLoading()
            AppLogger.logErrorTagged("familyResultTag", "it:$it")
            Toast.makeText(App.instance, it.message, Toast.LENGTH_SHORT).show()
        }.resultSuccessScope(viewModelScope) { res ->
            hideLoading()
            // The stored key and IV are patched with characters from patientCode. With code
            // "ABCDEFGHIJ", "DGJ" (indices 3, 6, 9) replaces key positions 3–5, and "DFI" (indices
            // 3, 5, 8) replaces IV positions 5–7. This needs a code of at least ten characters, a
            // key of at least six and an IV of at least eight.
            val key = SpUtils.getString("HIS_INFO_ENC_Key")
            val iv = SpUtils.getString("HIS_INFO_ENC_Iv")
            // 用患者编号中的字符替换存储的密钥和向量片段
            val textValue = patientCode.value
            val valueKey = "${textValue?.get(3)}${textValue?.get(6)}${textValue?.get(9)}"
            val valueIv = "${textValue?.get(3)}${textValue?.get(5)}${textValue?.get(8)}"
            val realKey = key.replaceRange(3, 6, valueKey).toString()
            val realIv = iv.replaceRange(5, 8, valueIv).toString()
            val text = CryptoUtils.decrypt(realKey, realIv, res.toString())
            // The decrypted JSON is parsed into PatientInfoModel, and its mobile goes through the
            // same path as a passed-in number.
            val patientInfoModel = Gson().fromJson(text,PatientInfoModel::class.java)
            AppLogger.logErrorTagged("familyResultTag", "mobile:${patientInfoModel.mobile}")
            updateMobile(patientInfoModel.mobile)
        }
    }

    private fun updateMobile(mobileValue: String?) {
        // A null or empty number leaves displayMobile unchanged, so the activity's observer is not
        // triggered.
        if (mobileValue.isNullOrEmpty()) return
        if (mobileValue.length >= 4) {
            lastFour = mobileValue.substring(mobileValue.length - 4)
        }
        mobile = mobileValue
        // Shows the area code and everything except the last four digits. For example,
        // "13812345678" gives "+86  138 1234". When three or fewer characters precede the last
        // four, no space is inserted: "123456" gives "+86  12".
        displayMobile.value = buildString {
            append("+")
            append(areaCode)
            append("  ")
            val end = mobileValue.length - 4
            if (end > 3) {
                append(mobileValue.substring(0, 3))
                append(" ")
                append(mobileValue.substring(3, end))
            } else {
                append(mobileValue.substring(0, end))
            }
        }
    }

    fun isCodeValid(inputCode: String?): Boolean {
        // Plain string equality. The activity trims the entry before calling.
        return !inputCode.isNullOrEmpty() && inputCode == lastFour
    }

    fun updateEnableState(isCompleted: Boolean) {
        val current = enableVerify.value ?: false
        AppLogger.logErrorTagged("familyVerTag", "value:$current,isCompleted:$isCompleted")
        // Skips unchanged values so enableVerify observers are not notified on every keystroke.
        if (current == isCompleted) return
        enableVerify.value = isCompleted
        val enableValue = enableVerify.value
        AppLogger.logErrorTagged("familyVerTag", "isEnableVer:$enableValue")
    }
}
