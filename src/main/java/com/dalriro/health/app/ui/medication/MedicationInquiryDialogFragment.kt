/*
 * Shows a dialog with a patient's medication inquiry details and either a QR code or a bill status
 * message. newInstance packs the values into the argument bundle under string keys.
 * createContentView inflates the layout and keeps the binding, and onViewCreated then calls
 * bindContent, which reads the same keys back and fills the views. The stored language tag picks
 * the locale for every localized string. A nested click listener uses the fragment's binding to
 * mask or reveal the name, birth date and sex.
 */
package com.dalriro.health.app.ui.medication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.DialogMedicationInquiryCodeBinding
import com.dalriro.health.app.ext.getLocaleString
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.widget.dialog.BaseDialogFragment
import java.util.Locale

class MedicationInquiryDialogFragment : BaseDialogFragment() {
    /**
     * Assigned only in createContentView; touching it earlier, from bindContent or the toggle
     * listener, throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: DialogMedicationInquiryCodeBinding

    init {
        setWidthRatio(1.0f)
    }

    companion object {
        /**
         * The language defaults to the locale code at call time. The keys written here must match
         * those read in bindContent; for example, the sex value goes under "patient_sex_woman".
         */
        fun newInstance(
            mrnCode: String?,
            omoCode: String?,
            patientName: String?,
            patientBirth: String?,
            patientGender: String?,
            billReceiveState: Int,
            language: String = LanguageUtils.getLocaleCode()
        ): MedicationInquiryDialogFragment {
            val args = Bundle()
            args.putString("mrn_code", mrnCode)
            args.putString("omo_code", omoCode)
            args.putString("patient_name", patientName)
            args.putString("patient_birth", patientBirth)
            args.putString("patient_sex_woman", patientGender)
            args.putInt("billReceiveState", billReceiveState)
            args.putString("language", language)
            val fragment = MedicationInquiryDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        DialogMedicationInquiryCodeBinding.inflate(inflater).also {
            dataBinding = it
        }.root

    fun bindContent() {
        val bundle = requireArguments()
        val name = bundle.getString("patient_name")
        val omoCode = bundle.getString("omo_code")
        val mrnCode = bundle.getString("mrn_code")
        val patientBirth = bundle.getString("patient_birth")
        val patientGender = bundle.getString("patient_sex_woman")
        // Turns a tag such as "en" into a Locale, so the dialog's text follows the language stored
        // in the arguments.
        val locale = Locale.forLanguageTag(bundle.getString("language"))
        // A missing state falls back to 0, which matches no case below. The QR views are hidden
        // and statusText keeps its layout value.
        val billReceiveState = bundle.getInt("billReceiveState", 0)

        dataBinding.tipsText.text = requireContext().getLocaleString(
            locale,
            R.string.i18n_nlzjji9x_1658135539731_info
        )
        dataBinding.nameText.text = (name ?: "")
        // A null mrnCode is shown as an empty value. The separator is a full-width
        // colon (U+FF1A).
        dataBinding.mrnValueText.text = "MRN\uff1a${mrnCode ?: ""}"
        // mrnText gets omoCode, while mrnValueText carries mrnCode.
        dataBinding.mrnText.text = (omoCode ?: "")
        dataBinding.birthText.text = (patientBirth ?: "")

        // Any value other than exactly "M" or "F", including null or lowercase, hides the icon and
        // shows a single placeholder character built from code 8212.
        when (patientGender) {
            "M" -> {
                dataBinding.sexIcon.visibility = View.VISIBLE
                dataBinding.sexIcon.setImageResource(R.drawable.label_man)
                dataBinding.sexText.text =
                    requireContext().getLocaleString(locale, R.string.i18n_male)
            }

            "F" -> {
                dataBinding.sexIcon.visibility = View.VISIBLE
                dataBinding.sexIcon.setImageResource(R.drawable.label_woman)
                dataBinding.sexText.text =
                    requireContext().getLocaleString(locale, R.string.i18n_female)
            }

            else -> {
                dataBinding.sexIcon.visibility = View.GONE
                dataBinding.sexText.text = (8212).toChar().toString()
            }
        }

        // The toggle starts unselected, so the first tap selects it and masks the fields, and a
        // second tap restores them.
        dataBinding.showIcon.isSelected = false
        dataBinding.nameText.text = name
        dataBinding.birthText.text = patientBirth
        dataBinding.showIcon.setOnClickListener(
            ShowToggleClickListener(
                name,
                patientBirth,
                patientGender,
                locale,
                this
            )
        )


        // State 4 loads a QR image for omoCode, appended unchanged to the query string. It returns
        // early, so the tips, mrnText, splits and QR code stay visible and noQrcodeLayout is not
        // shown.
        if (billReceiveState == 4) {
            val imageUrl =
                EnvConfig.instance.host + "/app-rest/app/qr-code/v2/generate?content=" + (omoCode
                    ?: "")
            Glide.with(requireContext())
                .load(imageUrl)
                .into(dataBinding.qrCode)
            return
        }

        // Every state other than 4 hides the QR-related views and shows the status layout instead.
        dataBinding.tipsText.visibility = View.GONE
        dataBinding.mrnText.visibility = View.GONE
        dataBinding.leftSplit.visibility = View.GONE
        dataBinding.rightSplit.visibility = View.GONE
        dataBinding.qrCode.visibility = View.GONE
        dataBinding.gotoPayWindowText.text =
            requireContext().getLocaleString(locale, R.string.i18n_CN5OxyWd_1678166426505_info)

        // States 1 and 2 set only the status text. State 3 also swaps in the ok icon and hides the
        // pay-window hint. Other values leave the status text and icon as the layout defines them.
        when (billReceiveState) {
            1 -> {
                dataBinding.statusText.text =
                    requireContext().getLocaleString(
                        locale,
                        R.string.i18n_ZAe2xz9t_1678166396850_info
                    )
            }

            2 -> {
                dataBinding.statusText.text =
                    requireContext().getLocaleString(
                        locale,
                        R.string.i18n_VD3yRaos_1678166411514_info
                    )
            }

            3 -> {
                dataBinding.statusIcon.setImageResource(R.drawable.icon_ok)
                dataBinding.statusText.text =
                    requireContext().getLocaleString(
                        locale,
                        R.string.i18n_xuXsOn7X_1678166382116_info
                    )
                dataBinding.gotoPayWindowText.visibility = View.GONE
            }
        }

        dataBinding.noQrcodeLayout.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindContent runs here because it needs the inflated binding as well as requireArguments
        // and requireContext.
        bindContent()
        // dismissAllowingStateLoss closes the dialog without throwing even if the fragment's state
        // has already been saved.
        dataBinding.closeButton.onSingleClick {
            dismissAllowingStateLoss()
        }
    }

    // Toggles between showing and masking the patient's name, birth date and sex
    private class ShowToggleClickListener(
        private val name: String?,
        private val birth: String?,
        private val sex: String?,
        private val locale: Locale,
        private val fragment: MedicationInquiryDialogFragment
    ) : View.OnClickListener {
        /**
         * v is showIcon, the only view this listener is attached to, so the new state is the
         * inverse of its current one. Unselected reveals the values using the same rules as
         * bindContent; selected shows fixed masks.
         */
        override fun onClick(v: View) {
            requireBinding().showIcon.isSelected = !v.isSelected
            if (!requireBinding().showIcon.isSelected) {
                requireBinding().nameText.text = name
                requireBinding().birthText.text = birth
                when (sex) {
                    "M" -> {
                        requireBinding().sexIcon.visibility = View.VISIBLE
                        requireBinding().sexText.text = fragment.requireContext()
                            .getLocaleString(locale, R.string.i18n_male)
                    }

                    "F" -> {
                        requireBinding().sexIcon.visibility = View.VISIBLE
                        requireBinding().sexText.text = fragment.requireContext()
                            .getLocaleString(locale, R.string.i18n_female)
                    }

                    else -> {
                        requireBinding().sexIcon.visibility = View.GONE
                        requireBinding().sexText.text = (8212).toChar().toString()
                    }
                }
                return
            }

            // The masks have a fixed length, so they do not reveal how long the real values are.
            requireBinding().nameText.text = "* * *"
            requireBinding().birthText.text = "****-**-**"
            requireBinding().sexText.text = "*"
            requireBinding().sexIcon.visibility = View.GONE
        }

        /**
         * Reads the binding through the fragment on each call instead of holding its own copy.
         */
        private fun requireBinding(): DialogMedicationInquiryCodeBinding =
            fragment.dataBinding
    }
}
