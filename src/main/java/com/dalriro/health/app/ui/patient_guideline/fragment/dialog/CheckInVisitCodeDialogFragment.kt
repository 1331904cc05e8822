/*
 * Shows a patient's name, MRN, birth date and gender, with QR and bar code images fetched from the
 * server for the patient code. newInstance packs the bean, the patient info and a dismiss flag
 * into the arguments. onViewCreated reads them back and fills the binding. onDismiss may post an
 * event. If the bean argument is missing or of another type, none of the views is filled.
 * createContentView must run before onViewCreated, because the binding is lateinit.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.DialogCheckInMrnCodeBinding
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.common.getBirthDate
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.widget.dialog.BaseDialogFragment

/*
* 展示患者MRN的二维码和条形码
 */
class CheckInVisitCodeDialogFragment : BaseDialogFragment() {
    /**
     * Set in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: DialogCheckInMrnCodeBinding

    /**
     * Resolved on first use; it is null when the argument is absent or has another type, and each
     * later read then falls back.
     */
    private val patientInfo by lazy { requireArguments().get("patientInfo") as? GuidelinePatientInfo }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        viewBinding = DialogCheckInMrnCodeBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag defaults to false, so only dialogs built with sendDismissEvent = true post
        // "update_medical_guide" when they close.
        if (requireArguments().getBoolean("sendDismissEvent", false))
            LiveEventBus.get<Boolean>("update_medical_guide").postValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireArguments().get("apptInfoBean") as? CheckInVisitCodeBean)?.also { apptInfo ->
            val patchCode = patientInfo?.patientCode ?: ""
            viewBinding.patientName.text = patientInfo?.patientName
            // For example, a patient code of A12 shows "MRN A12".
            viewBinding.mrnText.text = "MRN $patchCode"
            viewBinding.date.text = DateUtils.formatDate(patientInfo?.getBirthDate(), "yyyy-MM-dd")
            // Any value other than "F", null included, is shown with the male text and icon.
            if (patientInfo?.gender == "F") {
                viewBinding.tvGender.text = getString(R.string.i18n_female)
                viewBinding.ivGender.setImageResource(R.drawable.label_woman)
            } else {
                viewBinding.tvGender.text = getString(R.string.i18n_male)
                viewBinding.ivGender.setImageResource(R.drawable.label_man)
            }

            // Null flags count as false, so if the first flag is true the second is never checked.
            if (apptInfo.isChecked == true) {
                viewBinding.checkInTips.visibility = View.GONE
                viewBinding.dialogVisitCode.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_all_12_ff45d4a8)
            } else if (apptInfo.hasCheckInYiTiJi == true) {
                viewBinding.checkInTips2.text = getText(R.string.i18n_X39Cc0ch_1634102748177_info)
            }
            // Both URLs use the host from EnvConfig and the same patchCode that the MRN line
            // shows.
            val qrUrl =
                "${EnvConfig.getInstance().host}/app-rest/app/qr-code/v2/generate?content=${patchCode}"
            val barcodeUrl =
                "${EnvConfig.getInstance().host}/app-rest/app/bar-code/generate?content=${patchCode}"
            // Glide loads the images in the background, so they appear after the rest of the
            // dialog is filled.
            Glide.with(requireContext()).load(qrUrl).into(viewBinding.qrCode)
            Glide.with(requireContext()).load(barcodeUrl).into(viewBinding.barcode)
            viewBinding.close.setOnClickListener {
                // Allows dismissing even after the state is saved, and onDismiss still runs.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * A null patientInfo gives a dialog with no name, an MRN line without a code, and the male
         * gender.
         */
        fun newInstance(apptInfoBean: CheckInVisitCodeBean, patientInfo: GuidelinePatientInfo?, sendDismissEvent: Boolean = false) = CheckInVisitCodeDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("apptInfoBean", apptInfoBean)
                putParcelable("patientInfo", patientInfo)
                putBoolean("sendDismissEvent", sendDismissEvent)
            }
        }
    }

}
