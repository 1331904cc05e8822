/*
 * Shows one patient's card with name, birth date, sex, MRN code, and a QR code and a barcode for
 * that code. newInstance stores the values as fragment arguments. loadData reads them back into
 * the view bound in initView, and both code images are loaded from the server with Glide.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.dialog

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutGuidelineMrnViewBinding

class MRNFragment : BaseFragment() {

    private lateinit var dataBinding: LayoutGuidelineMrnViewBinding

    companion object {
        fun newInstance(
            mrnCode: String?,
            patientName: String?,
            patientBirth: String?,
            sex: String?
        ): MRNFragment {
            val args = Bundle().apply {
                putString("mrn_code", mrnCode)
                putString("patient_name", patientName)
                putString("patient_birth", patientBirth)
                // Only the exact value "F" counts as female. Null and any other value are shown as
                // male.
                putBoolean("patient_sex_woman", sex == "F")
            }
            val fragment = MRNFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_guideline_mrn_view
    }

    override fun initView(view: View) {
        // loadData writes to this binding, so initView must run before loadData.
        dataBinding = LayoutGuidelineMrnViewBinding.bind(view)
    }

    override fun loadData() {
        val patientName = requireArguments().getString("patient_name")
        val mrnCode = requireArguments().getString("mrn_code")
        val patientBirth = requireArguments().getString("patient_birth")
        val patientSexWoman = requireArguments().getBoolean("patient_sex_woman")
        // Missing strings are shown as empty text instead of "null".
        dataBinding.tvName.text = patientName ?: ""
        dataBinding.mrnText.text = mrnCode ?: ""
        dataBinding.tvBirth.text = patientBirth ?: ""
        dataBinding.tvSex.text = if (patientSexWoman) {
            dataBinding.igSex.setImageResource(R.drawable.label_woman)
            getString(R.string.i18n_female)
        } else {
            dataBinding.igSex.setImageResource(R.drawable.label_man)
            getString(R.string.i18n_male)
        }
        // The server draws the code image from the MRN value passed as content. A null code sends
        // empty content, and the barcode below is built the same way.
        val qr = "${EnvConfig.get().host}/app-rest/app/qr-code/v2/generate?content=${mrnCode ?: ""}"
        Glide.with(requireContext())
            .load(qr)
            .into(dataBinding.qrCode)
        val bar = "${EnvConfig.get().host}/app-rest/app/bar-code/generate?content=${mrnCode ?: ""}"
        Glide.with(requireContext())
            .load(bar)
            .into(dataBinding.igBarCode)
    }
}
