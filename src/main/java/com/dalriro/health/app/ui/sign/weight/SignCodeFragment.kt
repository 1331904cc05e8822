/*
 * Shows a dialog with a patient's MRN code, name, birth date and sex, plus QR and bar code images
 * that the server generates for that code. The companion show method packs the values into
 * fragment arguments and reuses any instance already registered under the same tag. onViewCreated
 * reads the arguments back and takes the starting visibility from Session. It then calls
 * showPatientInfo to draw either the real values or masks. Tapping the eye icon flips infoVisible
 * and redraws, and the copy button puts the MRN on the clipboard.
 */
package com.dalriro.health.app.ui.sign.weight

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutSignCodeViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.BaseDialogFragment

class SignCodeFragment : BaseDialogFragment() {

    private lateinit var dataBinding: LayoutSignCodeViewBinding

    /**
     * Overwritten from Session in onViewCreated before the first draw; the eye icon only flips
     * this field, so the next dialog starts from Session again.
     */
    private var infoVisible = true

    companion object {

        fun show(
            manager: FragmentManager,
            mrnCode: String?,
            patientName: String?,
            patientBirth: String?,
            patientSex: String?,
            showPrivacySwitch: Boolean = true
        ) {
            // If an instance is already added under this tag, only its arguments are replaced and
            // showNow is skipped.
            val fragment =
                (manager.findFragmentByTag("signCodeFragment") as? SignCodeFragment)
                    ?: SignCodeFragment()
            val args = Bundle()
            args.putString("mrn_code", mrnCode)
            args.putString("patient_name", patientName)
            args.putString("patient_birth", patientBirth)
            // Only an exact "F" counts as woman; null, lowercase "f" or any other value stores
            // false and later displays as male.
            args.putBoolean("patient_sex_woman", patientSex == "F")
            args.putBoolean("show_privacy_switch", showPrivacySwitch)
            fragment.arguments = args
            if (!fragment.isAdded)
                fragment.showNow(manager, "signCodeFragment")
        }
    }


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_sign_code_view,
            container,
            false
        )

        return dataBinding.root
    }


    /**
     * Emits one '*' per character; with isNumber, dashes survive, so "1990-05-01" becomes
     * "****-**-**". Null or empty input gives "".
     */
    private fun maskText(name: String?, isNumber: Boolean): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        val result = StringBuilder()
        for (i in name.indices) {
            if (name[i] == '-' && isNumber) {
                result.append("-")
            } else {
                result.append("*")
            }
        }
        return result.toString()
    }

    private fun showPatientInfo(
        mrnCode: String?,
        patientName: String?,
        patientBirth: String?,
        patientSex: Boolean?
    ) {
        if (infoVisible) {
            dataBinding.imgUserInfoVisible.setImageResource(R.drawable.img_visible)
            dataBinding.tvName.text = patientName ?: ""
            dataBinding.mrnText.text = mrnCode ?: ""
            dataBinding.tvBirth.text = patientBirth ?: ""
            dataBinding.tvSex.setText(
                if (patientSex == true) R.string.i18n_female else R.string.i18n_male
            )
            // Clears the padding that the masked branch adds, since the sex icon is shown again.
            dataBinding.tvSex.setPadding(0, 0, 0, 0)
            dataBinding.igSex.visibility = View.VISIBLE
        } else {
            dataBinding.imgUserInfoVisible.setImageResource(R.drawable.img_invisible)
            // The name always shows three stars whatever its length, so its length is not
            // revealed, unlike MRN and birth date.
            val maskStr = "***"
            dataBinding.tvName.text = maskStr
            dataBinding.mrnText.text = maskText(mrnCode, false)
            dataBinding.tvBirth.text = maskText(patientBirth, true)
            dataBinding.igSex.visibility = View.GONE
            dataBinding.tvSex.text = "*"
            // Pads the lone asterisk 6dp left and 9dp right while the sex icon is gone.
            dataBinding.tvSex.setPadding(
                DensityUtils.dpToPx(6.toFloat()).toInt(), 0,
                DensityUtils.dpToPx(9.toFloat()).toInt(), 0
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on the outer layout outside the content closes the dialog.
        dataBinding.flOutside.onSingleClick {
            dismissAllowingStateLoss()
        }
        // Consumes clicks on the content so they do not reach the outer layout
        dataBinding.clContent.onSingleClick {
        }
        dataBinding.ivClose.onSingleClick {
            dismissAllowingStateLoss()
        }
        val mrnCode = arguments?.getString("mrn_code")
        val patientName = arguments?.getString("patient_name")
        val patientBirth = arguments?.getString("patient_birth")
        // getBoolean gives false for a missing key, so this is null only when the arguments bundle
        // itself is null.
        val patientSex = arguments?.getBoolean("patient_sex_woman")
        val showPrivacySwitch = arguments?.getBoolean("show_privacy_switch")
        infoVisible = Session.isUserInfoVisible()
        // The sex icon image is chosen once here; showPatientInfo only toggles its visibility.
        dataBinding.igSex.setImageResource(if (patientSex == true) R.drawable.label_woman else R.drawable.label_man)
        showPatientInfo(mrnCode, patientName, patientBirth, patientSex)
        dataBinding.imgUserInfoVisible.setOnClickListener {
            infoVisible = !infoVisible
            showPatientInfo(mrnCode, patientName, patientBirth, patientSex)
        }
        dataBinding.copyMrnButton.setOnClickListener {
            // With no MRN code the click does nothing: no clipboard write and no toast.
            mrnCode?.let {
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("copyToClipboard", it)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    R.string.i18n_copy_tips_01,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Only an explicit false hides the eye toggle and copy button; null arguments leave them
        // visible.
        if (showPrivacySwitch == false) {
            dataBinding.imgUserInfoVisible.isVisible = false
            dataBinding.copyMrnButton.isVisible = false
        }
        // A missing MRN code still triggers both requests, with an empty content parameter.
        Glide.with(requireContext())
            .load(EnvConfig.current().host + "/app-rest/app/qr-code/v2/generate?content=${mrnCode ?: ""}")
            .into(dataBinding.ivQrCode)
        Glide.with(requireContext())
            .load(EnvConfig.current().host + "/app-rest/app/bar-code/generate?content=${mrnCode ?: ""}")
            .into(dataBinding.ivBarCode)


    }

}
