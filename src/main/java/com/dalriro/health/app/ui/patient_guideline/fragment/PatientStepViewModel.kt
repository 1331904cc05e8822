/*
 * Drives a patient visit guide: updateAppt turns one appointment into an ordered list of steps,
 * published through stepItems, and stores the patient info and whether the current step may move.
 * updateStepIndex then picks the current step from the same appointment. Both methods build their
 * step order with buildStepTypes, so the index always points into the list being shown. The
 * interface callbacks open web apps, RN routes, map apps and dialogs; bill and evaluation actions
 * go through GuidelineAuthHelper.requireAuth with the stored patient info, which stays null until
 * updateAppt runs. goToHospital posts the map choices, and the chosen label comes back through
 * openMapNavigation.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.launcher.ResultException
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineAuthHelper
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.common.StepBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.StepType
import com.dalriro.health.app.ui.patient_guideline.common.isChecked
import com.dalriro.health.app.ui.patient_guideline.common.isDeclaredValid
import com.dalriro.health.app.ui.patient_guideline.common.isNucleic
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.MapViewDialogFragment
import com.dalriro.health.app.ui.patient_guideline.fragment.stepitem.StepItemViewFactory
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.OpenExternalMapAppUtils
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.viewmodel.LiveEvent
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @Description 就诊指南步骤
 *
 */
class PatientStepViewModel : BaseViewModel(), GuidelineViewModel {
  /**
   * Holds the step list built by updateAppt; stepItems exposes this same object as read-only
   * LiveData through a cast.
   */
  private val apptInfoStepLiveData by lazy {
    LiveEvent<List<StepBean>>()
  }

  /**
   * Starts false, is set only by setEnabled and is read only by isEnabled.
   */
  private var enabled = false
  /**
   * Starts true, and each updateAppt call replaces it; while it is false, updateStepIndex returns
   * without touching currentStepIndex.
   */
  private var allowStepUpdate = true

  /**
   * Index into the list from buildStepTypes; it has no value until updateStepIndex first writes
   * it.
   */
  private val currentStepIndex = MutableLiveData<Int>()

  /**
   * Same object as goHospitalLiveData, seen as LiveData; it emits each time goToHospital runs.
   */
  @Suppress("UNCHECKED_CAST")
  val mapSelectLiveData: LiveData<Map<String, Any>>
    get() = goHospitalLiveData as LiveData<Map<String, Any>>

  private val goHospitalLiveData by lazy {
    LiveEvent<Map<String, Any>>()
  }

  /**
   * Null until updateAppt, so auth-gated actions and openSurvey get null patient info before then.
   */
  private var patientInfo: GuidelinePatientInfo? = null

  @Suppress("UNCHECKED_CAST")
  val stepItems: LiveData<List<StepBean>>
    get() = apptInfoStepLiveData as LiveData<List<StepBean>>

  /**
   * The step list is rebuilt from the appointment on every call, even when allowUpdate is false.
   */
  fun updateAppt(apptListBean: GuidelineApptBean, patientBean: GuidelinePatientInfo?, allowUpdate: Boolean) {
    apptInfoStepLiveData.value = buildStepItems(apptListBean)
    allowStepUpdate = allowUpdate
    patientInfo = patientBean
  }

  fun setEnabled(open: Boolean) {
    enabled = open
  }

  /**
   * A mapName matching neither map label does nothing.
   */
  fun openMapNavigation(activity: Context, mapName: String?, apptListBean: GuidelineApptBean) {
    val installedMapApps = OpenExternalMapAppUtils.getInstalledMapApps(application)
	  // mapName must equal the exact localized label that goToHospital put into mapTypeList; a
	  // null mapName never matches either label.
	  if (TextUtils.equals(mapName, getStringRes(R.string.i18n_baidu_maps))) {
      // A null or empty installed list counts as not installed, as does a list that lacks the
      // second entry of getMapPackages.
      if (installedMapApps.isNullOrEmpty() || !installedMapApps.contains(OpenExternalMapAppUtils.getMapPackages()[1])) {
        val dialog = ConfirmDialogFragment.Builder().apply {
                setButtonMode(1)
                setOkClickListener {  }
                setContent(getStringRes(R.string.i18n_QHF4xA9n_1630649907516_info))
                setTitle(getStringRes(R.string.i18n_cBMS724z_1630649907516_info))
                setOkButtonText(getStringRes(R.string.i18n_JKuwaLHX_1630404432064_info))
                setDismissOnButtonClick(true)
        }.build()
        // The dialog needs a FragmentManager, which only an AppCompatActivity provides here; for
        // any other Context, a tip is shown instead.
        if (activity is AppCompatActivity) {
          dialog.showCentered(activity.supportFragmentManager)
        } else {
          showTip(getStringRes(R.string.i18n_app_not_install_tips_02))
        }
      } else {
        // Baidu gets the site's longitude then its latitude; a null site passes nulls.
        OpenExternalMapAppUtils.navigateWithBaidu(activity, apptListBean.site?.longitude, apptListBean.site?.latitude)
      }
	  } else if (TextUtils.equals(mapName, getStringRes(R.string.i18n_auto_navi_maps))) {
      // This branch checks the first entry of getMapPackages, while the Baidu branch checks the
      // second.
      if (installedMapApps.isNullOrEmpty() || !installedMapApps.contains(OpenExternalMapAppUtils.getMapPackages()[0])) {
        val dialog = ConfirmDialogFragment.Builder().apply {
                setButtonMode(1)
                setOkClickListener {  }
                setContent(getStringRes(R.string.i18n_vucdQukF_1630649907515_info))
                setTitle(getStringRes(R.string.i18n_TJEIrJLA_1630649907515_info))
                setOkButtonText(getStringRes(R.string.i18n_JKuwaLHX_1630404432064_info))
                setDismissOnButtonClick(true)
        }.build()
        if (activity is AppCompatActivity) {
          dialog.showCentered(activity.supportFragmentManager)
        } else {
          showTip(getStringRes(R.string.i18n_app_not_install_tips_01))
        }
      } else {
        // This call uses the clinic name and the tx coordinates, in latitude-then-longitude order,
        // which is the reverse of the Baidu call.
        OpenExternalMapAppUtils.navigateWithAmapDev(activity, "", apptListBean.site?.clinicName, apptListBean.site?.txLatitude,
                apptListBean.site?.txLongitude, 0)
      }
    }

  }
  /**
   * Rules are tried in order and the first match wins: an animated step, then feedback, then
   * check-in, then step 0. A null apptInfoBean leaves the index unchanged. Example: a checked-in
   * non-nucleic visit with no animated step and feedbackStatus 0 gives index 3, TYPE_SEE_DOCTOR in
   * the eight-step list.
   */
  fun updateStepIndex(apptInfoBean: GuidelineApptBean?) {
    if (!allowStepUpdate) {
      return
    }
    if (apptInfoBean != null) {
      // A null appt gives null here, which selects the non-nucleic list, as buildStepItems does,
      // so both lists match.
      val stepTypes = buildStepTypes(apptInfoBean.appt?.let { it.isNucleic() })

      // A step counts only when its item view reports NUM_ANIMATION; a null view from
      // createItemView never matches.
      val mapIndex = stepTypes.map { it.type }.indexOfFirst {
        StepItemViewFactory.createItemView(it)?.getStepNum(apptInfoBean) == StepNumType.NUM_ANIMATION
      }

      if (mapIndex >= 0) {
        currentStepIndex.value = mapIndex
        return
      }

      // feedback
      val feedbackStatus = apptInfoBean.feedbackStatus
      // feedbackStatus 1 selects index 3 in the nucleic list and index 7 in the non-nucleic list.
      if (feedbackStatus == 1) {
        currentStepIndex.value = stepTypes.indexOf(StepType.TYPE_SEE_FEED_BACK)
        return
      }

      if (apptInfoBean.appt?.let { it.isChecked() } == true) {
        // 非核酸就诊，签到后直接跳转到就诊环节
        if (apptInfoBean.appt?.let { !it.isNucleic() } == true) {
          currentStepIndex.value = stepTypes.indexOf(StepType.TYPE_SEE_DOCTOR)
          return
        }
        // 核酸就诊，已签到且申报有效
        if (apptInfoBean.declaration?.let { it.isDeclaredValid() } == true) {
          currentStepIndex.value = stepTypes.indexOf(StepType.TYPE_SEE_DOCTOR)
          return
        }
      }
      // Step 0 is TYPE_GO_HOSPITAL for nucleic visits and TYPE_HEALTH_QUESTIONNAIRE otherwise.
      currentStepIndex.value = 0
    }

  }

  /**
   * Returns the mutable holder itself, so callers can both observe it and set it.
   */
  fun getCurrentStepIndex(): MutableLiveData<Int> = currentStepIndex

  override fun getScope(): CoroutineScope {
    return viewModelScope
  }

  /**
   * context is not used; patientCode goes into the bundle even when null.
   */
  override fun openInsuranceGuide(context: Context, patientCode: String?) {

    val bundle = Bundle().apply {
      putString("patientCode", patientCode)
    }
    WebAppNavigator.startWebApp(WebAppId.COMMERCIAL_INSURANCE_CARD, "/insurance", bundle)
  }

  /**
   * The text is copied, and the toast is shown even when text is null.
   */
  override fun copyToClipboard(text: String?) {
    StringUtils.copyToClipboard(text)
    ToastUtils.showToastResId(App.get().applicationContext,
            R.string.i18n_copy_tips_01)
  }

  override fun openInsuranceCompanies(context: Context, patientCode: String?) {
    val bundle = Bundle().apply {
      putString("patientCode", patientCode)
    }
    WebAppNavigator.startWebApp(WebAppId.COMMERCIAL_INSURANCE_CARD, "/insurance/company", bundle)
  }

  /**
   * The URL is built inside the requireAuth callback, with evaluateHost followed by the episode
   * code as the id query parameter.
   */
  override fun openEvaluation(context: Context, apptInfoBean: GuidelineApptBean) {
    GuidelineAuthHelper.requireAuth(context,"EPISODE",patientInfo){
      val evalUrl = EnvConfig.get().web.evaluateHost + "/v2/?id=${apptInfoBean.order?.episodeCode}"
      RNAppNewModule.startActivity(context, evalUrl)
    }
  }

  /**
   * The labels are listed with auto-navi first and Baidu second; openMapNavigation compares the
   * label the user picks against these same strings.
   */
  override fun goToHospital(apptListBean: GuidelineApptBean) {
    val map = mutableMapOf<String, Any>()
    map["apptListBean"] = apptListBean
    map["mapTypeList"] = mutableListOf(getStringRes(R.string.i18n_auto_navi_maps),
    getStringRes(R.string.i18n_baidu_maps))
    goHospitalLiveData.setValue(map)
  }

  override fun openFeedback(context: Context, apptCode: String?, deptCode: String?) {
	  val map = mutableMapOf<String, Any?>()
	  map["apptCode"] = apptCode
	  map["deptCode"] = deptCode
	  // Both codes are sent to the RN feedback route as one JSON string.
	  RNAppNewModule.startActivityForRouter(context, "feedbackPage", GsonUtils.instance.toJson(map))
  }

  override fun showDeclarationCode(apptInfoBean: GuidelineApptBean) {
    // The appointment is posted on a bus channel keyed by this string; other observers act on it.
    LiveEventBus.get<GuidelineApptBean>("PATIENT_GUIDELINE_DECLARATION_CODE").value = apptInfoBean
  }

  override fun isEnabled(): Boolean {
    return enabled;
  }

  /**
   * Works like showDeclarationCode, but on the MRN channel.
   */
  override fun showMrnCode(apptInfoBean: GuidelineApptBean) {
    LiveEventBus.get<GuidelineApptBean>("PATIENT_GUIDELINE_MRN_CODE").value = apptInfoBean
  }

  override fun openWebPage(url: String?) {
    GuidelineAuthHelper.openWebPage(url)
  }

  /**
   * vaccineType and activity are not used; the survey opens for the stored patient code, which is null
   * before updateAppt.
   */
  override fun openSurvey(activity: Context, vaccineType: Int?) {
    GuidelineAuthHelper.openSurvey(patientInfo?.patientCode)
  }

  /**
   * Goes to the same bill route as openBillDetail under the BILL scope; only tabIndex differs, 0
   * here and 1 there.
   */
  override fun payOnline(context: Context, apptInfoBean: GuidelineApptBean) {
    GuidelineAuthHelper.requireAuth(context,"BILL",patientInfo){
      val map = mutableMapOf<String, Any?>()
      map["patientCode"] = apptInfoBean.order?.patientCode
      map["tabIndex"] = 0
      RNAppNewModule.startActivityForRouter(context, "myBillRNPage", Gson().toJson(map))
    }

  }

  override fun openBillDetail(context: Context, apptInfoBean: GuidelineApptBean) {
    GuidelineAuthHelper.requireAuth(context,"BILL",patientInfo){
      val map = mutableMapOf<String, Any?>()
      map["patientCode"] = apptInfoBean.order?.patientCode
      map["tabIndex"] = 1
      RNAppNewModule.startActivityForRouter(context, "myBillRNPage", Gson().toJson(map))
    }
  }

  /**
   * mapIcon is passed straight to the dialog, which is shown centered on a transparent background.
   */
  override fun showMapDialog(mapIcon: Int, fragmentManager: FragmentManager) {
    MapViewDialogFragment.newInstance(mapIcon).apply {
      setBackgroundColor(ContextCompat.getColor(App.get(), R.color.transparent))
      showCentered(fragmentManager)
    }
  }

  /**
   * 按预约类型生成步骤列表
   */
  fun buildStepItems(apptListBean: GuidelineApptBean): List<StepBean> {

    val stepTypes = buildStepTypes(apptListBean.appt?.let { it.isNucleic() })
    return stepTypes.map { StepBean(it.type, apptListBean) }
  }

  /**
   * Only an exact true gives the nucleic list; both false and null give the non-nucleic one.
   */
  private fun buildStepTypes(isNucleic: Boolean?): List<StepType> {
    return if (isNucleic == true) {
      // 核酸
      mutableListOf(StepType.TYPE_GO_HOSPITAL, StepType.TYPE_CHECK_IN, StepType.TYPE_SEE_DOCTOR,  StepType.TYPE_SEE_FEED_BACK)
    } else {
      // 非核酸
      mutableListOf(StepType.TYPE_HEALTH_QUESTIONNAIRE, StepType.TYPE_GO_HOSPITAL, StepType.TYPE_CHECK_IN,
              StepType.TYPE_SEE_DOCTOR, StepType.TYPE_SEE_EVALUATION, StepType.TYPE_SEE_PAYMENT,
              StepType.TYPE_SEE_MEDICINE, StepType.TYPE_SEE_FEED_BACK)
    }
  }

  /**
   * Runs in viewModelScope, so the request is cancelled when the view model is cleared. Only
   * ResultException is caught here; any other exception is not handled by this block.
   */
  private fun apptDetail(apptListBean: GuidelineApptBean) {
    viewModelScope.launch {
      try {
        val resultData = resultHttpData(false) { RetrofitFac.apiService.getVaccineOrderDetail(apptListBean.appt?.apptCode) }

        // A null result opens nothing, yet success is still logged below, with a null order code.
        resultData?.let {
          val bundle = Bundle().apply {
            // The web page gets the numeric order id as a string and is told to hide its title
            // bar.
            putString("vaccineOrderId", it.vaccineOrderInfo.id.toString())
            putString("showTitleBar", "NO")
          }
          WebAppNavigator.startWebApp(WebAppId.PCR_TEST, "/appointmentDetail", bundle)
        }
        logGuideEvent("success", Bundle().apply {
          putString("apptCode", apptListBean.appt?.apptCode)
          putString("vaccineOrderId", resultData?.vaccineOrderInfo?.orderCode)
        })
      } catch (e: ResultException) {
        // The failure event carries the code and message from the ResultException.
        logGuideEvent("failure", Bundle().apply { putInt("errorCode", e.code)
          putString("errorMessage", e.message) })
      }
    }
  }

  /**
   * Every guide event uses the fixed clinic_guide module and vaccine_detail event names; only type
   * and bundle change.
   */
  private fun logGuideEvent(type: String, bundle: Bundle) {
    AppLogger.trackModuleEvent("clinic_guide",
      "vaccine_detail", type, bundle)
  }
}
