package com.dalriro.health.app.ui.home.v3

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.DialogMedicationInquiryCodeBinding
import com.dalriro.health.app.ui.home.v3.GuidelineOMODialogFragment.OMOCodeInfo

/**
 * Shows a patient's OMO code card inside a page rather than as a dialog, reusing the dialog layout
 * with its close button hidden.
 */
class GuidelineOMOFragment : BaseFragment() {

    companion object {
        /**
         * The info is passed through arguments under the "omoCodeInfo" key, so it is restored with
         * the fragment after recreation.
         */
        fun newInstance(omoCodeInfo: OMOCodeInfo): GuidelineOMOFragment {
            val args = Bundle()
            args.putParcelable("omoCodeInfo", omoCodeInfo)

            val fragment = GuidelineOMOFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewBinding: DialogMedicationInquiryCodeBinding

    override fun getLayoutId() = R.layout.dialog_medication_inquiry_code

    override fun loadData() {}

    override fun initView(root: View) {
        viewBinding = DialogMedicationInquiryCodeBinding.bind(root)
        viewBinding.close.isVisible = false
        // Missing or unparcelable arguments leave every field of the layout at its default.
        val omoCodeInfo = arguments?.getParcelable<OMOCodeInfo>("omoCodeInfo")
        if (omoCodeInfo != null) {
            viewBinding.tvTips.text = requireContext().getString(R.string.i18n_nlzjji9x_1658135539731_info)
            viewBinding.tvName.text = omoCodeInfo.name ?: ""
            viewBinding.tvMrn.text = "MRN：" + omoCodeInfo.mrnValue
            viewBinding.mrnText.text = omoCodeInfo.mrn ?: ""
            viewBinding.tvBirth.text = omoCodeInfo.birthDate ?: ""
            viewBinding.tvSex.text = when (omoCodeInfo.sex) {
                "M" -> {
                    viewBinding.igSex.isVisible = true
                    viewBinding.igSex.setImageResource(R.drawable.label_man)
                    requireContext().getString(R.string.i18n_male)
                }
                "F" -> {
                    viewBinding.igSex.isVisible = true
                    viewBinding.igSex.setImageResource(R.drawable.label_woman)
                    requireContext().getString(R.string.i18n_female)
                }
                else -> {
                    viewBinding.igSex.isVisible = false
                    "—"
                }
            }
            // Starts unselected, meaning details are shown in clear text; each tap toggles between
            // clear and masked.
            viewBinding.ivShow.isSelected = false
            viewBinding.ivShow.setOnClickListener {
                it.isSelected = !it.isSelected
                if (!viewBinding.ivShow.isSelected) {
                    // Unmasking sets only visibility of the sex icon, reusing whichever image the
                    // initial bind chose.
                    viewBinding.tvName.text = omoCodeInfo.name
                    viewBinding.tvBirth.text = omoCodeInfo.birthDate
                    viewBinding.tvSex.text = when (omoCodeInfo.sex) {
                        "M" -> {
                            viewBinding.igSex.isVisible = true
                            requireContext().getString(R.string.i18n_male)
                        }
                        "F" -> {
                            viewBinding.igSex.isVisible = true
                            requireContext().getString(R.string.i18n_female)
                        }
                        else -> {
                            viewBinding.igSex.isVisible = false
                            "—"
                        }
                    }
                } else {
                    viewBinding.tvName.text = "* * *"
                    viewBinding.tvBirth.text = "****-**-**"
                    viewBinding.tvSex.text = "*"
                    viewBinding.igSex.isVisible = false
                }
            }
            // Only status 4 gets a QR code; every other status hides the code area and shows the
            // no-code layout instead.
            if (omoCodeInfo.status == 4) {
                // With a null mrn the URL ends in an empty content parameter.
                val qrCodeURL: String = StringBuilder().apply {
                    append(EnvConfig.EnvConfigHolder.getInstance().host)
                    append("/app-rest/app/qr-code/v2/generate?content=")
                    append(omoCodeInfo.mrn ?: "")
                }.toString()
                // 显示二维码
                Glide.with(requireContext()).load(qrCodeURL).into(viewBinding.qrCode)
            } else {
                // 不显示二维码
                viewBinding.tvTips.visibility = View.GONE
                viewBinding.mrnText.visibility = View.GONE
                viewBinding.leftSplit.visibility = View.GONE
                viewBinding.rightSplit.visibility = View.GONE
                viewBinding.qrCode.visibility = View.GONE
                viewBinding.tvGotoPayWindow.text = requireContext().getString(R.string.i18n_CN5OxyWd_1678166426505_info)

                // Statuses other than 1, 2 and 3 leave the status text and icon at their layout
                // defaults.
                when (omoCodeInfo.status) {
                    1 -> viewBinding.tvStatus.text = requireContext().getString(R.string.i18n_ZAe2xz9t_1678166396850_info)
                    2 -> viewBinding.tvStatus.text = requireContext().getString(R.string.i18n_VD3yRaos_1678166411514_info)
                    3 -> {
                        viewBinding.statusIcon.setImageResource(R.drawable.icon_ok)
                        viewBinding.tvStatus.text = requireContext().getString(R.string.i18n_xuXsOn7X_1678166382116_info)
                        // Status 3 uses the success icon and hides the go-to-pay-window prompt.
                        viewBinding.tvGotoPayWindow.isVisible = false
                    }
                }
                viewBinding.layoutNoQrcode.isVisible = true
            }
        }
    }
}
