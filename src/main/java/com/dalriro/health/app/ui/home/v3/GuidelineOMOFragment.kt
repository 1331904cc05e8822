/*
 * Shows a patient's details and, depending on a bill state, either a QR image or a status panel,
 * all read from the OMOCodeInfo Parcelable that newInstance stores in the arguments. initView
 * binds the layout, fills the name, MRN, birthday and sex fields, and wires a toggle that masks or
 * restores them. The state then picks the branch: with state 4 the QR image is loaded through
 * Glide from a URL built on the configured host. Any other state hides the QR-related views and
 * shows the alternative layout instead.
 */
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

class GuidelineOMOFragment : BaseFragment() {

    companion object {
        /**
         * The key "omoCodeInfo" must match the one initView reads back, or the fragment gets no
         * data.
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
        viewBinding.closeButton.isVisible = false
        // If the argument is missing, the whole block is skipped and the layout keeps its default
        // contents.
        val omoCodeInfo = arguments?.getParcelable<OMOCodeInfo>("omoCodeInfo")
        if (omoCodeInfo != null) {
            viewBinding.tipsText.text = requireContext().getString(R.string.i18n_nlzjji9x_1658135539731_info)
            viewBinding.nameText.text = omoCodeInfo.patientName ?: ""
            viewBinding.mrnValueText.text = "MRN：" + omoCodeInfo.mrnCode
            viewBinding.mrnText.text = omoCodeInfo.omoCode ?: ""
            viewBinding.birthText.text = omoCodeInfo.birthday ?: ""
            // The when also sets the sex icon as a side effect, so the icon and the text always
            // match the gender code. Any value other than "M" or "F", including null, hides the
            // icon and shows a dash.
            viewBinding.sexText.text = when (omoCodeInfo.gender) {
                "M" -> {
                    viewBinding.sexIcon.isVisible = true
                    viewBinding.sexIcon.setImageResource(R.drawable.label_man)
                    requireContext().getString(R.string.i18n_male)
                }
                "F" -> {
                    viewBinding.sexIcon.isVisible = true
                    viewBinding.sexIcon.setImageResource(R.drawable.label_woman)
                    requireContext().getString(R.string.i18n_female)
                }
                else -> {
                    viewBinding.sexIcon.isVisible = false
                    "—"
                }
            }
            // Unselected means the real details are shown; each click flips the state.
            viewBinding.showIcon.isSelected = false
            viewBinding.showIcon.setOnClickListener {
                it.isSelected = !it.isSelected
                // When unmasking, only the icon's visibility is restored; its image was already
                // set above and is not changed while masked.
                if (!viewBinding.showIcon.isSelected) {
                    viewBinding.nameText.text = omoCodeInfo.patientName
                    viewBinding.birthText.text = omoCodeInfo.birthday
                    viewBinding.sexText.text = when (omoCodeInfo.gender) {
                        "M" -> {
                            viewBinding.sexIcon.isVisible = true
                            requireContext().getString(R.string.i18n_male)
                        }
                        "F" -> {
                            viewBinding.sexIcon.isVisible = true
                            requireContext().getString(R.string.i18n_female)
                        }
                        else -> {
                            viewBinding.sexIcon.isVisible = false
                            "—"
                        }
                    }
                } else {
                    viewBinding.nameText.text = "* * *"
                    viewBinding.birthText.text = "****-**-**"
                    viewBinding.sexText.text = "*"
                    viewBinding.sexIcon.isVisible = false
                }
            }
            // State 4 is the only state that shows a QR code. Every other value takes the else
            // branch.
            if (omoCodeInfo.billReceiveState == 4) {
                // With a null omoCode the URL ends in an empty content parameter.
                val qrCodeURL: String = StringBuilder().apply {
                    // The QR image comes from a server endpoint that receives the omoCode as its
                    // content parameter. No QR code is generated on the device.
                    append(EnvConfig.EnvConfigHolder.getInstance().host)
                    append("/app-rest/app/qr-code/v2/generate?content=")
                    append(omoCodeInfo.omoCode ?: "")
                }.toString()
                // 显示二维码
                Glide.with(requireContext()).load(qrCodeURL).into(viewBinding.qrCode)
            } else {
                // 不显示二维码
                viewBinding.tipsText.visibility = View.GONE
                // These views only belong to the QR layout, so they are hidden together.
                viewBinding.mrnText.visibility = View.GONE
                viewBinding.leftSplit.visibility = View.GONE
                viewBinding.rightSplit.visibility = View.GONE
                viewBinding.qrCode.visibility = View.GONE
                viewBinding.gotoPayWindowText.text = requireContext().getString(R.string.i18n_CN5OxyWd_1678166426505_info)

                // Only 1, 2 and 3 set a status text. Any other non-4 value leaves the layout's
                // default status text and icon.
                when (omoCodeInfo.billReceiveState) {
                    1 -> viewBinding.statusText.text = requireContext().getString(R.string.i18n_ZAe2xz9t_1678166396850_info)
                    2 -> viewBinding.statusText.text = requireContext().getString(R.string.i18n_VD3yRaos_1678166411514_info)
                    3 -> {
                        viewBinding.statusIcon.setImageResource(R.drawable.icon_ok)
                        viewBinding.statusText.text = requireContext().getString(R.string.i18n_xuXsOn7X_1678166382116_info)
                        // State 3 is the only case that swaps the status icon and hides the
                        // go-to-pay text set just above.
                        viewBinding.gotoPayWindowText.isVisible = false
                    }
                }
                viewBinding.noQrcodeLayout.isVisible = true
            }
        }
    }
}
