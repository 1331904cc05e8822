/*
 * Shows a patient's declaration code with its QR image and last update time, using a
 * GuidelineApptBean and an optional GuidelinePatientInfo passed in as arguments by newInstance.
 * getView inflates viewBinding, so it has to run before onViewCreated, which fills the text, loads
 * the QR image with Glide and starts showBackground. showBackground asks the server for the
 * declaration status, picks the QR background from it and logs the result through
 * logForDeclarationCode. The step button hands off to CommonUtil.writingDeclaration and closes the
 * dialog.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.DialogDeclarationCodeBinding
import com.dalriro.health.app.logger.Logger
import com.dalriro.health.app.net.launcher.ResultThrowable
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.patient_guideline.common.CommonUtil
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.utils.TimeUtils
import com.dalriro.health.app.widget.dialog.BaseDialogFragment
import kotlinx.coroutines.launch

// 申报码页面
class DeclarationCodeDialogFragment : BaseDialogFragment() {

  private val patientInfo:GuidelinePatientInfo? by lazy {
    // The safe cast gives null when the argument is absent or of another type, so every later use
    // has to handle null.
    requireArguments().get(ARGUMENT_PATIENT_INFO) as? GuidelinePatientInfo
  }

  private fun logForDeclarationCode(result: String, extra: Bundle? = null){
    // Success and failure entries share fixed event tags and differ only by the result string and
    // the extra bundle.
    Logger.log("clinic_guide", "check_declaration_qs",result, extra)
  }

  private lateinit var viewBinding: DialogDeclarationCodeBinding

  // 根据申报状态设置二维码背景颜色
  private fun showBackground(apptCode:String?){
    // The request runs in lifecycleScope, so it is cancelled once the fragment's lifecycle is
    // destroyed.
    lifecycleScope.launch {
      try {
        val status = resultHttpData(false) {
          RetrofitFac.apiService.checkDeclarationQs(apptCode)
        }
        // Statuses 3, 2 and 4 each get their own drawable; any other value, null included, gets
        // the last one.
        val resId = when(status){
          3-> R.drawable.bg_round_all_11_ffff9c5d
          2-> R.drawable.bg_round_all_12_ff45d4a8
          4-> R.drawable.bg_round_all_11_ff48c9ef
          else -> R.drawable.bg_round_all_11_ff86949e
        }
        viewBinding.qrCodeBg.background = ContextCompat.getDrawable(requireContext(),resId)
        logForDeclarationCode("success",Bundle().apply {
          putString("apptCode",apptCode)
          // A null status is logged as 0.
          putInt("color",status?:0)
        })
      }catch (e:ResultThrowable){
        logForDeclarationCode("failure",Bundle().apply {
          putInt("errorCode",e.code)
          putString("errorMessage",e.message)
        })
      }
    }
  }

  override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
    viewBinding = DialogDeclarationCodeBinding.inflate(inflater)
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without this bean no view is filled and neither click listener is set.
    val apptInfoBean = requireArguments().get(ARGUMENT_APPT_INFO_BEAN) as? GuidelineApptBean
    if (apptInfoBean != null) {
      showBackground(apptInfoBean.appt?.apptCode)
      val date = TimeUtils.timeStamp2Date(apptInfoBean.declaration?.declarationTime, "yyyy.MM.dd HH:mm")
      viewBinding.patientName.setText(patientInfo?.patientName)//患者名字
      viewBinding.apptCode.setText(apptInfoBean.appt?.apptCode)//申报码
      viewBinding.updateDatetime.setText(getString(R.string.i18n_4odPA305_1630404432065_info) + " $date")
      // The server renders the QR image from the code. A null code is written into the URL as the
      // text "null" by string templating.
      val qrUrl =
        "${EnvConfig.get().host}/app-rest/app/qr-code/v2/generate?content=${apptInfoBean.appt?.apptCode}"
      Glide.with(requireContext())
        .load(qrUrl)
        .into(viewBinding.qrCode)

      var declarationStatus= apptInfoBean.declaration?.declarationStatus
      //申报未填写
      if (declarationStatus==-1){
        viewBinding.stepUpdateDeclaration.text=getString(R.string.i18n_8gGgdFr9_1630649907515_info)
      }
      //填写
      viewBinding.stepUpdateDeclaration.setOnClickListener {
        CommonUtil.writingDeclaration(requireContext(),apptInfoBean.appt?.apptCode,patientInfo)
        // dismissAllowingStateLoss closes the dialog without throwing even if the host's state has
        // already been saved.
        dismissAllowingStateLoss()
      }

      viewBinding.close.setOnClickListener {
        dismissAllowingStateLoss()
      }
    }
  }

  companion object {
    private const val ARGUMENT_APPT_INFO_BEAN = "apptInfoBean"
    private const val ARGUMENT_PATIENT_INFO = "patientInfo"

    /**
     * The arguments bundle carries both values, so they survive recreation. If info is null,
     * patientInfo reads as null.
     */
    fun newInstance(apptInfoBean: GuidelineApptBean,info:GuidelinePatientInfo?): DeclarationCodeDialogFragment {
      return DeclarationCodeDialogFragment().apply {
        arguments = Bundle().apply {
          putParcelable(ARGUMENT_APPT_INFO_BEAN, apptInfoBean)
          putParcelable(ARGUMENT_PATIENT_INFO, info)
        }
      }
    }
  }
}
