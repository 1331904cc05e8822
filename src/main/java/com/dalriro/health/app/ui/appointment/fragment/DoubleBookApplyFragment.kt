/*
 * A bottom-sheet form that collects a patient, a morning, afternoon or all-day slot and a
 * complaint text, then sends them with the fragment's arguments as one mail request. newInstance
 * packs the caller's values into the arguments Bundle, and later code reads them back by the same
 * keys. onCreateView inflates the binding and wires the listeners. The patient picker sets
 * patientCode, and every input change runs updateApplyButton. The apply click validates the input,
 * checks the same-day cut-off and then calls submitApply. viewBinding and patientCode are the
 * shared state, and viewBinding must be set in onCreateView before any other method reads it.
 */
package com.dalriro.health.app.ui.appointment.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.FragmentDoubleBookApplyBinding
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.fetchWithLifecycle
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.sign.weight.SignCodeFragment
import com.dalriro.health.app.utils.LoadingDialogManager
import com.dalriro.health.app.utils.TextBoldUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.PatientListDialog
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class DoubleBookApplyFragment : BaseBottomSheetDialogFragment() {

    companion object {

        /**
         * @param receiver 接收方邮箱
         * @param cmsDepartmentId 科室ID
         * @param doctorCode 医生编码
         * @param siteCode 院区编码
         * @param hcDeptCategorySn 科室分类
         * @param fromPage 页面来源
         */
        @JvmStatic
        fun newInstance(
            receiver: String, date: String, cmsDepartmentId: Int,
            doctorCode: String, siteCode: String, hcDeptCategorySn: String, fromPage: String
        ): DoubleBookApplyFragment {
            // The keys written here must match the keys read in onCreateView, submitApply and
            // showFamilyPicker, and date is parsed later as yyyy-MM-dd.
            val fragment = DoubleBookApplyFragment()
            val args = Bundle()
            args.putString("receiver", receiver)
            args.putString("date", date)
            args.putInt("cmsDepartmentId", cmsDepartmentId)
            args.putString("doctorCode", doctorCode)
            args.putString("siteCode", siteCode)
            args.putString("hcDeptCategorySn", hcDeptCategorySn)
            args.putString("fromPage", fromPage)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentDoubleBookApplyBinding

    /**
     * Stays null until a patient is picked, and while it is null or empty the apply button stays
     * disabled.
     */
    private var patientCode: String? = null

    /**
     * The view is inflated from the binding in onCreateView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentDoubleBookApplyBinding.inflate(inflater, container, false)
        TextBoldUtils.setBold(viewBinding.title, viewBinding.applyButton)

        // Any change of slot rechecks whether the apply button can be enabled.
        viewBinding.radioGroupDoubleBookTime.setOnCheckedChangeListener { group, checkedId ->
            updateApplyButton()
        }
        viewBinding.nameLayout.setOnClickListener { showFamilyPicker() }
        viewBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewBinding.applyButton.onSingleClick {
            if (!validateInput()) {
                return@onSingleClick
            }
            // Only the afternoon slot (dateType 2) skips the same-day check, so for today after
            // 11:00 only an afternoon request gets through, while morning or all-day shows the tip
            // and sends nothing.
            if (getDateType() != 2) {
                if (!isAvailableForDate(arguments?.getString("date") ?: "")) {
                    ToastUtils.showToast(
                        activity, getString(R.string.i18n_appt_tips_05)
                    )
                    return@onSingleClick
                }
            }
            submitApply()
        }
        // The fixed 500 matches the truncation limit in afterTextChanged below.
        viewBinding.tvMaxLength.text = "/500"
        viewBinding.etChiefComplaint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Pasting 520 characters deletes characters 500 to 520, which leaves 500. The edit
            // fires this watcher again, but the second pass finds 500 characters and deletes
            // nothing. The counter turns dark when there is text and gray when the field is empty.
            override fun afterTextChanged(s: Editable) {
                //输入的字符数量
                if (s.toString().length > 500) {
                    s.delete(500, s.toString().length)
                }
                if (s.toString().isNotEmpty()) {
                    viewBinding.tvTextCount.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.black_65)
                    )
                } else {
                    viewBinding.tvTextCount.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.btn_gray)
                    )
                }
                //显示到TextView
                viewBinding.tvTextCount.text = s.toString().length.toString()
                updateApplyButton()
            }
        })
        // Both radios are disabled only when the date is today and it is 11:00 or later, and the
        // afternoon radio is never disabled here. A missing date becomes "", which fails to parse
        // and so leaves both enabled.
        viewBinding.radioMorning.isEnabled = isAvailableForDate(arguments?.getString("date") ?: "")
        viewBinding.radioAllDay.isEnabled = isAvailableForDate(arguments?.getString("date") ?: "")
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's root sits inside the dialog's bottom-sheet container, so its parent is
        // the view the behavior is attached to.
        val bottomSheet = view.parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With peekHeight 0 and hiding turned off, the sheet opens fully expanded and cannot be
        // swiped away, so only the close button or a successful submit closes it.
        behavior.peekHeight = 0
        // 禁止隐藏
        behavior.isHideable = false
    }

    private fun submitApply() {
        LoadingDialogManager.getInstance().showDefaultLoading()
        // Missing arguments fall back to "" or 0. patientCode comes from the picker and name from
        // the displayed text, and dateType is the 1 to 3 value chosen by getDateType.
        val mailInfo = mutableMapOf(
            "terminal" to "android",
            "mailType" to 7,
            "patientCode" to patientCode.orEmpty(),
            "receiver" to (arguments?.getString("receiver") ?: ""),
            "date" to (arguments?.getString("date") ?: ""),
            "dateType" to getDateType(),
            "cmsDepartmentId" to (arguments?.getInt("cmsDepartmentId") ?: 0),
            "doctorCode" to (arguments?.getString("doctorCode") ?: ""),
            "name" to viewBinding.nameEdit.text.toString(),
            "siteCode" to (arguments?.getString("siteCode") ?: ""),
            "diseaseDescription" to viewBinding.etChiefComplaint.text.toString(),
            "hcDeptCategorySn" to (arguments?.getString("hcDeptCategorySn") ?: "")
        )
        // Loading is dismissed first in every outcome. A null response shows a network error, code
        // 0 closes the sheet and opens the success dialog, and any other code shows the server's
        // msg.
        fetchWithLifecycle({ RetrofitFac.apiService.sendEmail(mailInfo) }) {
            LoadingDialogManager.getInstance().dismissLoading()
            if (it != null) {
                if (it.code == 0) {
                    dismissAllowingStateLoss()
                    activity?.runOnUiThread {
                        val builder = ConfirmDialogFragment.Builder(
                            activity
                        )
                        builder.setButtonMode(1)
                        builder.setCustomView(
                            layoutInflater.inflate(
                                R.layout.dialog_double_book_successful, null
                            )
                        )
                        builder.setOkButtonText(getString(R.string.i18n_i_know))
                        builder.setCancelable(false)
                        // The dialog uses the activity's fragment manager, not this fragment's,
                        // which was just dismissed above.
                        builder.build().showCentered(requireActivity().supportFragmentManager)
                    }
                } else {
                    ToastUtils.showToast(context, it.msg)
                }
            } else {
                ToastUtils.showToastResId(context, R.string.i18n_network_error)
            }
        }
    }

    /**
     * The checks run in the order name, slot, complaint, and the first failure returns with its
     * own toast, so only one message shows. Unlike updateApplyButton, this checks the displayed
     * name text, not patientCode.
     */
    private fun validateInput(): Boolean {
        if (viewBinding.nameEdit.text.toString().trim().isEmpty()) {
            // 就诊人
            ToastUtils.showToast(activity, getString(R.string.i18n_MP8iG0vN_1641870119406_info))
            return false
        }
        if (getDateType() == 0) {
            ToastUtils.showToast(activity, getString(R.string.i18n_CDFAt4NV_1641868988018_info))
            return false
        }
        if (viewBinding.etChiefComplaint.text.toString().trim().isEmpty()) {
            // 主诉说明
            ToastUtils.showToast(activity, getString(R.string.i18n_5GzF6PAh_1641466094578_info))
            return false
        }

        return true
    }

    @SuppressLint("NewApi")
    private fun isAvailableForDate(targetDate: String): Boolean {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return try {
            //如果是今天内，判断是否过了11点
            val appointmentDate = LocalDate.parse(targetDate, formatter)
            if (appointmentDate.isEqual(LocalDate.now())) {
                return LocalTime.now().isBefore(LocalTime.of(11, 0))
            }
            true
        } catch (e: Exception) {
            // 日期解析错误
            val errorMessage = "解析错误：" + e.message
            println(errorMessage)
            true
        }
    }

    private fun getDateType(): Int {
        // Unchecked gives 0, which validateInput rejects. The numbers 1, 2 and 3 are sent as
        // dateType in submitApply.
        return when (viewBinding.radioGroupDoubleBookTime.checkedRadioButtonId) {
            R.id.radio_afternoon -> 2
            R.id.radio_all_day -> 3
            R.id.radio_morning -> 1
            else -> 0
        }
    }

    /**
     * A loading dialog shows while loadPatients runs. On success it is dismissed and the picker
     * opens, and on failure it is only dismissed. While the picker is open, the selection callback
     * shows or hides loading.
     */
    private fun showFamilyPicker() {
        val pickerDialog = PatientListDialog()
        // The current patientCode, possibly null, is passed as the picker's title text.
        pickerDialog.setTitleText(patientCode)
        pickerDialog.setSourcePage(arguments?.getString("fromPage"))
        pickerDialog.setListener(object : PatientListDialog.Listener {
            override fun onPatientDetail(familyPatient: PatientInfo?) {
                // Opens SignCodeFragment from the activity's fragment manager with the tapped
                // patient's code, name, birth date and gender.
                SignCodeFragment.show(
                    requireActivity().supportFragmentManager,
                    familyPatient?.patientCode,
                    familyPatient?.patientName,
                    familyPatient?.birthDateStr, familyPatient?.gender, false
                )
            }

            override fun onPatientSelected(
                familyPatient: PatientInfo?, position: Int?, isAuth: Boolean,
                isRefreshAuth: Boolean
            ) {
                // A null patient sets patientCode to null and clears the name, and the following
                // updateApplyButton then disables the button.
                patientCode = familyPatient?.patientCode
                viewBinding.nameEdit.setTextColor(requireContext().getColor(R.color.color_ff36444e))
                TextBoldUtils.setBold(viewBinding.nameEdit)
                viewBinding.nameEdit.text = familyPatient?.patientName
                updateApplyButton()
            }

            override fun onCancel() {

            }
        })
        pickerDialog.setSelectionCallback { hasSelection ->
            if (hasSelection) {
                LoadingDialogManager.getInstance().showLoadingFor(activity)
            } else {
                LoadingDialogManager.getInstance().dismissLoading()
            }
        }
        LoadingDialogManager.getInstance().showLoadingFor(activity)
        pickerDialog.loadPatients({
            LoadingDialogManager.getInstance().dismissLoading()
            pickerDialog.show(requireActivity().supportFragmentManager, "familyPicker")
        }, {
            LoadingDialogManager.getInstance().dismissLoading()
        })
    }

    private fun updateApplyButton() {
        // A checked id of -1 means no radio is selected. The complaint must contain something
        // other than whitespace.
        val enable = (!patientCode.isNullOrEmpty() &&
                viewBinding.radioGroupDoubleBookTime.checkedRadioButtonId != -1 &&
                viewBinding.etChiefComplaint.text.toString().trim().isNotEmpty())
        viewBinding.applyButton.setEnabled(enable)
    }
}
