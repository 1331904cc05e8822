/*
 * Drives the screen where a patient signs forms. It loads the patient's sign-status list into an
 * unfinished list and a finished list, checks the patient's relation data before signing, opens
 * the signing web page, and reports a finished signature to the server. For a form without
 * infantMrn, checkSingCondition must succeed first, because it stores signMrnInfo and startSign
 * returns silently without it. startSign stores knowInfoBean and requestId, and updateSign later
 * reads knowInfoBean. Each action keeps its own Job and cancels the previous run, so only the
 * latest request posts results. Check failures reach the UI as string keys through toSignResult.
 */
package com.dalriro.health.app.ui.mine.knowinfo

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.KnowInfoBean
import com.dalriro.health.app.bean.mine.KnowInfoType
import com.dalriro.health.app.bean.mine.SignMrnInfo
import com.dalriro.health.app.bean.mine.SignMrnNewBornInfo
import com.dalriro.health.app.bean.mine.UpdateSignInfo
import com.dalriro.health.app.bean.mine.isBillSign
import com.dalriro.health.app.core.BaseStateViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.WebAppNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

class KnowInfoViewModel : BaseStateViewModel() {

    /**
     * The form currently being signed. startSign or setKnowInfoBean sets it, updateSign reads it,
     * and updateSign clears it once the new status has been posted.
     */
    private var knowInfoBean: KnowInfoBean? = null

    /**
     * Each LiveData is created only when it is first read through its getter at the end of the
     * class.
     */
    private val unFinishedListLazy = lazy {
        MutableLiveData<List<KnowInfoBean>>()
    }
    private val finishedListLazy = lazy {
        MutableLiveData<List<KnowInfoBean>>()
    }

    private val toSignResultLazy = lazy {
        MutableLiveData<String>()
    }
    private val updateSignResultLazy = lazy {
        MutableLiveData<KnowInfoBean>()
    }
    private val startSingResultLazy = lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Keyed by knowInfoType (0 or 1), so refreshing one tab cancels only that tab's load and
     * leaves the other tab's load running.
     */
    private val loadJobs = SparseArray<Job>(2)
    /**
     * These are separate jobs, so re-entering one action cancels only the earlier run of that same
     * action.
     */
    private var checkSignJob: Job? = null
    private var startSignJob: Job? = null
    private var updateSignJob: Job? = null

    var patientInfo: PatientInfo? = null
    /**
     * startSign makes a new random UUID here on every call and passes it to the web page in the
     * bundle under "requestId".
     */
    var requestId: String? = null
    /**
     * Relation info fetched by checkSingCondition. startSign mutates it and reuses it, so it keeps
     * fields from the previous form until they are overwritten.
     */
    private var signMrnInfo: SignMrnInfo? = null

    /**
     * 签署校验
     */
    fun checkSingCondition(type: Int, successHandler: () -> Unit) {
        // Cancelling the previous check means a stale successHandler cannot run after a newer
        // check has started.
        checkSignJob?.cancel()
        checkSignJob = viewModelScope.launch {
            val info = resultHttpData {
                val params = mutableMapOf(
                    "patientCode" to patientInfo?.patientCode.toString()
                )
                RetrofitFac.apiService.getAuthRelationInfo(params)
            }
            // When resultHttpData yields null, the check ends without posting a key and without
            // calling the handler.
            if(info == null){
                return@launch
            }
            // Checks run in this order: missing data, then emergency contact, then guardian for a
            // young patient. The first one that fails posts its key and stops. For example, a
            // DETAILED_BILL form with no emergency contact still reaches successHandler.
            if(info.hasEmptyData()){
                toSignResult.postValue("info_error")
                return@launch
            }
            //直付申请和住院费用明细单不校验紧急联系人和监护人
            if (type != KnowInfoType.DIRECT_CLAIM_APPLICATION.value
                && type != KnowInfoType.DETAILED_BILL.value
                && info.noEmergencyContact()
            ) {
                toSignResult.postValue("eme_empty")
                return@launch
            }
            if (type != KnowInfoType.DIRECT_CLAIM_APPLICATION.value
                && type != KnowInfoType.DETAILED_BILL.value
                && info.isYoungByBirthDate()
                && info.noGuardian()
            ) {
                toSignResult.postValue("age_too_young")
                return@launch
            }
            // The userId is stamped and the info stored only after every check passes, so
            // signMrnInfo always holds the last successful check.
            info.userId = Session.getUserId().toString()
            signMrnInfo = info
            successHandler()
        }
    }

    /**
     * 新生儿签署校验
     */
    fun checkSingConditionNewBorn(successHandler: () -> Unit) {
        // This check shares checkSignJob with checkSingCondition, so starting either one cancels
        // the other. It only checks that mobile is present and does not store anything in
        // signMrnInfo.
        checkSignJob?.cancel()
        checkSignJob = viewModelScope.launch {
            val info = resultHttpData {
                val params = mutableMapOf(
                    "patientCode" to patientInfo?.patientCode.toString()
                )
                RetrofitFac.apiService.getAuthRelationInfo(params)
            }
            if (info == null) {
                return@launch
            }
            if ((info.mobile ?: "").isEmpty()) {
                toSignResult.postValue("mobile_phone_error")
                return@launch
            }
            successHandler()
        }
    }

    fun getKnowInfoBean(): KnowInfoBean? {
        return knowInfoBean
    }

    /**
     * Both tabs fetch the full list and filter it on the client. knowInfoType 0 keeps status 0, 1
     * keeps status 1, and any other value fetches but posts nothing. A null result becomes an
     * empty list, which clears the tab.
     */
    fun loadList(isRefresh: Boolean, knowInfoType: Int, pageType: Int) {
        setPageType(pageType)
        val job = loadJobs.get(knowInfoType)
        job?.cancel()
        // The forms need no record authorisation (no auth code is checked), and the page shows its
        // list only for an authorised member.
        postState(isLoading = true, auth = true)
        loadJobs.put(knowInfoType, viewModelScope.launch {
            val list = resultHttpData {
                val params = HashMap<String, String>()
                params["patientCode"] = patientInfo?.patientCode.toString()
                RetrofitFac.apiService.getSignStatusList(params)
            } ?: emptyList()
            if (knowInfoType == 0) {
                unFinishedList.postValue(list.filter { it.status == 0 })
            } else if (knowInfoType == 1) {
                finishedList.postValue(list.filter { it.status == 1 })
            }
        })
    }

    fun setKnowInfoBean(bean: KnowInfoBean?) {
        this.knowInfoBean = bean
    }

    /**
     * 跳转签署页面，开始签署
     */
    fun startSign(bean: KnowInfoBean) {
        // The form is recorded before the coroutine starts, so updateSign can find it even if this
        // job is cancelled.
        knowInfoBean = bean
        startSignJob?.cancel()
        startSignJob = viewModelScope.launch {
            if (bean.infantMrn.isNullOrEmpty()) {
                // Without an earlier successful checkSingCondition, the job ends here without
                // posting anything.
                val signMrnInfo = signMrnInfo ?: return@launch
                signMrnInfo.type = bean.type
                signMrnInfo.userId = Session.getUserId().toString()
                signMrnInfo.billCode = bean.billCode
                signMrnInfo.obstetricsContractNo = bean.obstetricsContractNo
                val bundle = Bundle()
                requestId = UUID.randomUUID().toString()
                bundle.putString("requestId", requestId)
                // Bill forms call signCaBilling directly, not through resultHttpData, and branch
                // on the returned code. Code 0 opens the returned URL. The listed codes map to the
                // same keys as the local checks. Any other code still posts true without opening a
                // page.
                if (bean.isBillSign()) {
                    val billRes = RetrofitFac.apiService.signCaBilling(signMrnInfo)
                    // 服务端返回的签署校验结果码
                    when(billRes.code){
                        0 ->{
                            WebAppNavigator.openUrl(billRes.data, bundle = bundle)
                            startSingResult.postValue(true)
                        }
                        2007108, 2007109 ->{
                            toSignResult.postValue("info_error")
                        }
                        2007104 ->{
                            toSignResult.postValue("eme_empty")
                        }
                        2007107 ->{
                            toSignResult.postValue("age_too_young")
                        }
                        else ->{
                            startSingResult.postValue(true)
                        }
                    }
                } else {
                    // Non-bill forms re-run the local checks here without the type exemptions used
                    // in checkSingCondition.
                    if (signMrnInfo.hasEmptyData()) {
                        toSignResult.postValue("info_error")
                        return@launch
                    }
                    if (signMrnInfo.noEmergencyContact()) {
                        toSignResult.postValue("eme_empty")
                        return@launch
                    }
                    if (signMrnInfo.isYoungByBirthDate() && signMrnInfo.noGuardian()) {
                        toSignResult.postValue("age_too_young")
                        return@launch
                    }
                    // Admission and deposit forms open a hosted page instead of calling a sign
                    // API. For HOSPITAL_ADMISSION_CONSENT the URL is h5Host +
                    // "/hospitalAdmission?lang=" + the web language code, and the serialized
                    // signMrnInfo goes in the bundle under "params". The error branch in the when
                    // cannot be reached because of this enclosing check.
                    if (signMrnInfo.type in listOf(
                            KnowInfoType.HOSPITAL_ADMISSION_CONSENT.value,
                            KnowInfoType.DEPOSIT_CONSENT.value
                        )
                    ) {
                        val path = when (signMrnInfo.type) {
                            KnowInfoType.HOSPITAL_ADMISSION_CONSENT.value -> "/hospitalAdmission"
                            KnowInfoType.DEPOSIT_CONSENT.value -> "/deposit"
                            else -> error("Unsupported type: ${signMrnInfo.type}")
                        }
                        val bundle = Bundle()
                        bundle.putString("params", Gson().toJson(signMrnInfo))
                        bundle.putString("requestId", requestId)
                        WebAppNavigator.openUrl(
                            "${EnvConfig.instance.web.h5Host}${path}?lang=${LanguageUtils.getWebCode()}",
                            bundle = bundle
                        )
                        startSingResult.postValue(true)
                    } else {
                        // Obstetrics forms use signCaObstetrics and every other type uses signMrn.
                        // A non-null result is opened as a URL, and startSingResult posts true
                        // whether or not a URL came back.
                        val result: String? = if (signMrnInfo.type == KnowInfoType.OBSTETRICS.value) {
                            resultHttpData {
                                RetrofitFac.apiService.signCaObstetrics(signMrnInfo)
                            }
                        } else {
                            resultHttpData {
                                RetrofitFac.apiService.signMrn(signMrnInfo)
                            }
                        }
                        result?.let {
                            WebAppNavigator.openUrl(it, bundle = bundle)
                        }
                        startSingResult.postValue(true)
                    }
                }
            } else {
                // Infant forms do not need signMrnInfo. The request is built from the form's type
                // and infantMrn plus the patient's code.
                val bundle = Bundle()
                val signInfo = SignMrnNewBornInfo(
                    bean.type,
                    bean.infantMrn,
                    patientInfo?.patientCode!!
                )
                requestId = UUID.randomUUID().toString()
                bundle.putString("requestId", requestId)
                val result = resultHttpData {
                    RetrofitFac.apiService.signNewBorn(signInfo)
                }
                result?.let {
                    WebAppNavigator.openUrl(it, bundle = bundle)
                }
                startSingResult.postValue(true)
            }
        }
    }

    /**
     * 签署完成，修改签署状态
     */
    fun updateSign(url: String, signRecordId: Long?) {
        // An empty URL returns before postState(isLoading = true), so the loading state is never left
        // on.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // A newer completion cancels the previous update before loading is switched on.
        updateSignJob?.cancel()
        postState(isLoading = true)
        updateSignJob = viewModelScope.launch {
            resultHttpData {
                // The endpoint is chosen by form kind. Bill forms send billCode and signRecordId
                // to updateBillSignStatus. Admission and deposit forms add episodeNo and use
                // updateHospSignStatus. Obstetrics forms add obstetricsContractNo. All other forms
                // use updateSignStatus. A missing type is sent as -1.
                if(knowInfoBean != null && knowInfoBean!!.isBillSign()){
                    val info = UpdateSignInfo(
                        knowInfoBean?.billCode,
                        url,
                        patientInfo?.patientCode ?: "",
                        knowInfoBean?.type ?: -1,
                        Session.getUserId(),
                        signRecordId
                    )
                    RetrofitFac.apiService.updateBillSignStatus(info)
                }else{
                    val info =
                        if (!knowInfoBean?.infantMrn.isNullOrEmpty()) {
                            UpdateSignInfo(
                                null,
                                url,
                                knowInfoBean?.infantMrn ?: "",
                                patientInfo?.patientCode ?: "",
                                knowInfoBean?.type ?: -1,
                                Session.getUserId()
                            )
                        } else {
                            UpdateSignInfo(
                                null,
                                url,
                                patientInfo?.patientCode ?: "",
                                knowInfoBean?.type ?: -1,
                                Session.getUserId(),
                                null
                            )
                        }
                    if (knowInfoBean?.type == KnowInfoType.HOSPITAL_ADMISSION_CONSENT.value ||
                        knowInfoBean?.type == KnowInfoType.DEPOSIT_CONSENT.value
                    ) {
                        info.episodeNo = knowInfoBean!!.episodeNo
                        RetrofitFac.apiService.updateHospSignStatus(info)
                    } else if (knowInfoBean?.type == KnowInfoType.OBSTETRICS.value) {
                        info.obstetricsContractNo = knowInfoBean!!.obstetricsContractNo
                        RetrofitFac.apiService.updateObstetricsSignStatus(info)
                    }else{
                        RetrofitFac.apiService.updateSignStatus(info)
                    }
                }

            }
            // The local form is marked signed (status 1 with the signed URL) regardless of what
            // resultHttpData returned. It is then cleared, so the next signature needs startSign
            // or setKnowInfoBean again.
            knowInfoBean?.let {
                it.status = 1
                it.icfUrl = url
                updateSignResult.postValue(it)
                knowInfoBean = null
            }
            postState(isLoading = false)
        }
    }

    /**
     * Reading any of these getters creates its LiveData on first access, and later reads return
     * that same instance.
     */
    val finishedList: MutableLiveData<List<KnowInfoBean>>
        get() = finishedListLazy.value


    val startSingResult: MutableLiveData<Boolean>
        get() = startSingResultLazy.value


    val toSignResult: MutableLiveData<String>
        get() = toSignResultLazy.value


    val unFinishedList: MutableLiveData<List<KnowInfoBean>>
        get() {
            return unFinishedListLazy.value
        }

    val updateSignResult: MutableLiveData<KnowInfoBean>
        get() = updateSignResultLazy.value

}
