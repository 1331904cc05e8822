/*
 * Runs the outpatient appointment confirmation screen: it reads a JSON "parameters" extra into
 * params, asks ApptConfirmViewModel for confirmation info, patients, insurance and the submit
 * result, and reacts through the LiveData observers registered in getMainViewModel. The user's
 * choices (appointment type, patient, first or return visit, schedule slot, remark, payment method
 * and insurance) live in activity fields. Dialogs, adapter clicks and observers write those
 * fields. Every change calls updateSubmitButton, which only restyles the button;
 * validateSubmitForm decides whether a submit is sent. requestFee reads params, which
 * getMainViewModel fills; while params is empty, nothing is requested and no default payment is
 * set.
 */
package com.dalriro.health.app.ui.appointment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.PaymentBean
import com.dalriro.health.app.bean.appointment.InsuranceInfo
import com.dalriro.health.app.bean.request.AppointConfirmBean
import com.dalriro.health.app.databinding.ActivityAppointmentConfirmBinding
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.ui.appointment.adapter.InsuranceAdapter
import com.dalriro.health.app.ui.appointment.adapter.PaymentTypeAdapter
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.KeyboardAdjuster
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.utils.TextBoldUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.utils.popMrnMergeForActivity
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.CommonSelectPop
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.PatientListDialog
import com.dalriro.health.app.widget.dialog.PopItem
import com.dalriro.health.app.widget.dialog.SchedulingListDialog
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener
import java.lang.ref.WeakReference

/**
 * 门诊预约确认页面
 */
class AppointmentConfirmActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView; every other method reads views through it, so none of
     * them may run earlier.
     */
    internal lateinit var binding: ActivityAppointmentConfirmBinding
    /**
     * Selected patient; null until chosen in PatientListDialog or auto-selected when exactly one
     * patient exists, and required by validateSubmitForm.
     */
    var patientInfo: PatientInfo? = null
    private var confirmDialog: ConfirmDialogFragment? = null
    /**
     * Latest confirmation info from the view model; it supplies apptTypeList, judgeTypes, tips and
     * doctor/department ids for tracking and submit.
     */
    private var confirmBean: AppointConfirmBean? = null
    /**
     * Selected visit mode; its scheduleTimes feed SchedulingListDialog, and its judgeType and
     * reserveServiceNo go into the submit map.
     */
    var judgeType: AppointConfirmBean.JudgeType? = null

    /**
     * 排班信息
     */
    var scheduleTime: AppointConfirmBean.ScheduleTime? = null

    // 支付信息
    private var paymentBean: PaymentBean? = null

    //保险列表
    private var insuranceAdapter: InsuranceAdapter? = null

    // 支付类型
    private var paymentTypeAdapter: PaymentTypeAdapter? = null

    // True while updatePaymentStatus writes latestPayType, so the observer does not click a row again
    private var isWritingPayType = false
    private var insuranceList: List<InsuranceInfo>? = null

    // 就诊类型
    private var apptType: AppointConfirmBean.AppType? = null
    /**
     * Taken from params["siteCode"]; passed to every load and to the detail route, and the value
     * "JRC" changes the default payment selection and the refresh state.
     */
    private var siteCode: String? = null

    /**
     * Posts showPatientDialog to a later main-loop turn; the weak reference means a queued message
     * does not keep a finished activity alive.
     */
    private val handler = WeakHandler(WeakReference(this))

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, which is the
     * main thread because this is a field initializer of the activity.
     */
    private class WeakHandler : Handler {
        private val activityRef: WeakReference<AppointmentConfirmActivity>

        constructor(activityRef: WeakReference<AppointmentConfirmActivity>) : super() {
            this.activityRef = activityRef
        }

        // Only what == 0 is handled; if the activity was already collected, get() is null and the
        // message is dropped.
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                activityRef.get()?.showPatientDialog()
            }
        }
    }

    /**
     * Insertion-ordered copy of the launch parameters; requestFee reads hisHospitalId,
     * hisDoctorId, hcDeptCategorySn, cmsDepartmentId, cmsDoctorId, cmsHospitalId, visitDate and
     * isPlus from it.
     */
    var params: MutableMap<String, String> = LinkedHashMap()

    internal val viewModel: ApptConfirmViewModel
            by viewModels()

    /**
     * Local mirror of viewModel.patientList; its emptiness decides whether tapping the patient row
     * opens the picker or jumps to family management.
     */
    private val patientList by lazy { ArrayList<PatientInfo>() }

    // 支付方式列表
    // Each entry's status equals its list position plus one (1 → 0, 2 → 1, 3 → 2); the
    // latestPayType observer relies on this to click the matching row.
    private val paymentBeanList by lazy(PaymentBeanListInitializer)

    /**
     * The patient list is reloaded on return, so members added on the familyManager route show up;
     * insurance is refreshed only for statuses 2 and 3, which covers cards added through the
     * insurance web app.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.getPatientList()
        // The insurance query needs a patient code, so nothing more is loaded without one.
        if (patientInfo?.patientCode.isNullOrEmpty()) {
            return
        }
        // 刷新保险列表
        if (paymentBean?.status == 2 || paymentBean?.status == 3) {
            patientInfo?.patientCode?.let {
                viewModel.getInsuranceList(it)
            }
        }
    }

    override fun getMainViewModel(): ViewModel {
        try {
            val extra = intent.getStringExtra("parameters")
            if (!TextUtils.isEmpty(extra)) {
                // The anonymous TypeToken keeps the Map<String, String> generic type for Gson;
                // malformed JSON is logged and leaves params empty, so requestFee later does
                // nothing.
                params.putAll(Gson().fromJson(extra, object : TypeToken<Map<String, String>>() {}.type))
                siteCode = params["siteCode"]
            }
        } catch (e: JsonParseException) {
            LogUtils.logError(e.message)
        }
        //预约确认信息
        viewModel.confirmInfo.observe(this, {
            confirmBean = it
            loadDoctorImage()
            initApptType()// 就诊类型
            updateJudgeTypeSelection()// 预约方式
            updateRemindTips() // 提示
        })
        //患者列表
        viewModel.patientInfoList.observe(this, {
            // The cache is cleared even when the emission is null or empty, so a stale list never
            // survives a reload.
            patientList.clear()
            if (!it.isNullOrEmpty()) {
                patientList.addAll(it)
            }
            refreshPatientLabel(it)
        })
        //预约结果
        viewModel.submitResult.observe(this, { response ->
            if (response != null && !TextUtils.isEmpty(response.data)) {
                jumpToRouterWithParams(
                    this,
                    "outpatientAppointDetailPage",
                    "apptCode" to response.data,
                    "siteCode" to siteCode.orEmpty(),
                    "fromPageName" to "appointmentConfirm"
                )
                finish()
                ToastUtils.showToast(
                    this,
                    App.getInstance().getString(R.string.i18n_appt_tips_11)
                )
                return@observe
            }
            // 预约失败
            trackSubmitResult(response!!.code == 0)
            // Codes 62264 and 64005 get a modal dialog that needs OK; any other code gets a long
            // toast. Both fall back to the generic tip text when msg is empty.
            if (response.code == 62264 || response.code == 64005) {
                val msg = if (response.msg.isNotEmpty()) response.msg else
                    getString(R.string.i18n_appt_tips_06)
                showErrorDialog(msg)
            } else {
                val msg = if (response.msg.isNotEmpty()) response.msg else
                    getString(R.string.i18n_appt_tips_06)
                ToastUtils.showToastDuration(this, msg, Toast.LENGTH_LONG)
            }
        })

        //保险列表接口
        viewModel.insuranceList.observe(this, {
            if (it.isNullOrEmpty()) {
                binding.rvInsurance.visibility = View.GONE
            } else {
                binding.rvInsurance.visibility = View.VISIBLE
            }
            // The default selection is set before setList so the first bind already shows it; an
            // empty list gives getOrNull(0) == null and clears the selection.
            insuranceAdapter?.setSelectedInsurance(it?.getOrNull(0)) // 默认第一个
            insuranceList = it
            insuranceAdapter?.setList(it)
            updateSubmitButton()
        })
        // 支付状态
        viewModel.latestPayType.observe(this, {
            if (isWritingPayType) {
                return@observe
            }
            if (siteCode == "JRC") {
                // 默认选中第一项
                binding.rvPayType.layoutManager?.findViewByPosition(0)?.performClick()
                return@observe
            }
            // 选中对应的支付方式，其余情况选中第一项
            val index = if (it == 2 || it == 3) it - 1 else 0
            binding.rvPayType.layoutManager?.findViewByPosition(index)?.performClick()
        })
        // A true login event reloads confirmation info and resets payment to self-pay; false
        // leaves the screen.
        LiveEventBus.with<Boolean>("userIsLogin")
            .observe(this, {
                if (it == true) {
                    requestFee()
                } else {
                    onBackPressed()
                }
            })
        return viewModel
    }

    /**
     * 埋点：提交预约信息
     *
     * @param isSuccess 是否成功
     */
    private fun trackSubmitResult(isSuccess: Boolean) {
        // Without confirmation info no event is sent at all.
        confirmBean ?: return
        val bundle = Bundle()
        // When no appointment type is chosen, let yields null and the key is stored with a null
        // value.
        bundle.putString("apptType", apptType?.let { "${it.apptType}" })
        bundle.putString("patientCode", patientInfo?.patientCode)
        bundle.putString("hisHospitalId", confirmBean?.hisHospitalId)
        bundle.putString("cmsDepartmentId", "${confirmBean?.cmsDepartmentId}")
        bundle.putString("hcDeptCategorySn", confirmBean?.hcDeptCategorySn)
        bundle.putString("hisDoctorId", confirmBean?.hisDoctorId)
        bundle.putString("judgeType", "${judgeType?.judgeType}")
        bundle.putString("reserveServiceNo", judgeType?.reserveServiceNo)
        bundle.putString("startTime", scheduleTime?.startTime)
        bundle.putString("endTime", scheduleTime?.endTime)
        bundle.putString("scheduleId", scheduleTime?.scheduleId)
        if (scheduleTime != null && scheduleTime?.isPlus == true) {
            bundle.putString("type", "1")
        }
        bundle.putString("apptRemark", binding.etChiefComplaint.text.toString())
        bundle.putString("paymentMethod", paymentBean?.status.toString())
        // Card image URLs are attached only for payment statuses 2 and 3 and only when an
        // insurance is selected.
        if (paymentBean != null && (paymentBean!!.status == 2 || paymentBean!!.status == 3)) {
            if (insuranceAdapter?.getSelectedInsurance() != null) {
                bundle.putString(
                    "cardPositiveUrl",
                    insuranceAdapter?.getSelectedInsurance()?.cardPositiveUrl
                )
                bundle.putString(
                    "cardReverseUrl",
                    insuranceAdapter?.getSelectedInsurance()?.cardReverseUrl
                )
            }
        }

        AppLogger.trackModuleEvent(
            "outpatientAppointment",
            "submit_appointment_info",
            if (isSuccess) "success" else "failure",
            bundle
        )
    }

    /**
     * 刷新就诊人label
     */
    private fun refreshPatientLabel(list: List<PatientInfo>?) {
        // An empty or null list turns the row into an "add" prompt and hides the arrow; tapping it
        // then routes to family management.
        if (list.isNullOrEmpty()) {
            binding.tvPatient.setHintTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_FF48C9EF
                )
            )
            binding.tvPatient.setHint(R.string.i18n_add)
            binding.ivPatientArrow.visibility = View.GONE
        } else {
            // Only a single patient is auto-selected, and only when popMrnMergeForActivity invokes
            // its first callback (RefreshPatientLabel); its second callback does nothing.
            if (list.size == 1) {
                popMrnMergeForActivity(
                    list.getOrNull(0)?.patientCode,
                    "appointmentConfirm",
                    RefreshPatientLabel(this, list),
                    EmptyRefreshCallback,
                    false
                )
            }
            binding.ivPatientArrow.visibility = View.VISIBLE

            binding.tvPatient.setHintTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_ffc6cdd2
                )
            )
            binding.tvPatient.setHint(R.string.i18n_dFCeAFkC_1630404432063_info)
        }
    }

    /**
     * 根据支付方式刷新界面
     */
    private fun updatePayTypeVisibility(payStatus: Int?) {
        // Status 1 hides the insurance label and clears insurance loading; 2 and 3 use INVISIBLE,
        // which keeps the label's layout space, and fetch the patient's insurance list; any other
        // value changes nothing.
        when (payStatus) {
            1 -> {
                // 自费
                binding.ivInsuranceLabel.visibility = View.GONE
                updatePaymentStatus(true)
            }
            2, 3 -> {
                binding.ivInsuranceLabel.visibility = View.INVISIBLE
                updatePaymentStatus(false)
                patientInfo?.patientCode?.let {
                    viewModel.getInsuranceList(it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 更新支付状态
     */
    private fun updatePaymentStatus(isSelfPay: Boolean) {
        // Writing latestPayType notifies the observer in getMainViewModel, which skips the row
        // click for this write, and the loading state is on for insurance payments and off for
        // self-pay.
        updateSubmitButton()
        isWritingPayType = true
        viewModel.latestPayType.value = paymentBean?.status
        isWritingPayType = false
        viewModel.setLoadingState(!isSelfPay)
    }

    /**
     * 选择就诊类型
     */
    private fun showApptTypePicker(apptTypes: List<AppointConfirmBean.AppType>?) {
        // With zero or one type there is nothing to pick, and the default set by initApptType
        // stays.
        if (apptTypes.isNullOrEmpty() || apptTypes.size == 1) {
            return
        }
        val items: MutableList<PopItem> = ArrayList<PopItem>()
        apptTypes.forEach {
            // apptType is carried as a string in PopItem.value; the click handler matches it back
            // against the current confirmBean list by string compare and ignores it when no entry
            // matches.
            items.add(PopItem(it.apptTypeName, "${it.apptType}"))
        }
        val pop = CommonSelectPop.SelectPopBuilder().apply {
            setTitle(getString(R.string.i18n_visit_type))
            setItemClickListener(object : ItemClickListener<PopItem> {
                override fun onItemClick(view: View?, pos: Int, item: PopItem) {
                    val list = confirmBean?.apptTypeList
                    if (list.isNullOrEmpty()) return
                    val selected = list.find { "${it.apptType}" == item.value } ?: return
                    apptType = selected
                    binding.tvApptType.text = selected.apptTypeName
                }
            })
        }.build(this)
        pop.updateData(items)
        pop.showAt(window.decorView)
    }

    /**
     * 异常提示弹框
     */
    private fun showErrorDialog(content: String, additem: Boolean = false) {
        val dialog = ConfirmDialogFragment.Builder().apply {
            setButtonMode(1)
            setOkClickListener {
                if (confirmDialog != null) {
                    confirmDialog?.dismiss()
                    if (additem) {
                        finish()
                    }
                }
            }
            setOkButtonText(getString(R.string.i18n_ok))
            setContent(content)
        }.build()
        confirmDialog = dialog
        confirmDialog?.setCancelable(false)
        confirmDialog?.showCentered(supportFragmentManager)
    }

    /**
     * 展示就诊人弹框
     */
    private fun showPatientDialog() {
        // With no patients, the route to family management opens instead; onRestart reloads the
        // list on return.
        if (patientList.isEmpty()) {
            // 没有就诊人时跳转家庭成员管理
            jumpToRouterWithParams(
                this,
                "familyManager",
                "fromPage" to "appointmentConfirm",
                "isHiddenNavLine" to "1",
                "type" to 2.toString()
            )
            return
        }
        // A selection in the dialog goes to PatientSelectionListener, which replaces patientInfo
        // once the patient passes the status check; the selection callback drives the activity's
        // loading indicator.
        val dialog = PatientListDialog().apply {
            setAuthCode("APPT")
            setCancelOnTouch(false) // 触摸时是否关闭
            setPatients(patientList) // 就诊人
            setTitleText(patientInfo?.patientCode)
            setListener(PatientSelectionListener(this@AppointmentConfirmActivity))
            setSelectionCallback {
                if (it) showLoading() else dismissLoading()
            }
        }
        if (patientList.isEmpty()) {
            dialog.loadPatients(
                { list ->
                    refreshPatientLabel(list)
                },
                {
                    ToastUtils.showToast(
                        this@AppointmentConfirmActivity,
                        getString(R.string.i18n_parse_data_failure)
                    )
                }
            )
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * 展示取消弹框
     */
    internal fun showCancelDialog() {
        // Declared before assignment so both button lambdas can dismiss the dialog that contains
        // them.
        var dialog: ConfirmDialogFragment? = null
        dialog = ConfirmDialogFragment.Builder()
            .apply {
                setButtonMode(0)
                setCancelable(false)
                setLeftButtonText(getString(R.string.i18n_cancel))
                setRightButtonText(getString(R.string.i18n_LXYDw8LQ_1670309331977_info))
                setContent(getString(R.string.i18n_EVk4puGa_1670309470580_info))
                setLeftClickListener {
                    // Clearing the patient resets the row text to the same string used as its
                    // hint.
                    patientInfo = null
                    binding.tvPatient.text = getString(R.string.i18n_dFCeAFkC_1630404432063_info)
                    dialog?.dismiss()
                }
                setRightClickListener {
                    dialog?.dismiss()
                    // Posted through the handler so the patient dialog opens on a later loop turn,
                    // after this dialog has been dismissed.
                    handler.sendEmptyMessage(0)
                }
            }
            .build()
        dialog.showCentered(supportFragmentManager)
    }

    /**
     * 支付须知
     */
    private fun showPaymentNotice() {
        val dialog = ConfirmDialogFragment.Builder().apply {
            setButtonMode(1)
            setContentType(3)
            // Builds three numbered lines, each a payment method name followed by its description,
            // in the same order as paymentBeanList.
            setContent(
                "1.${getString(R.string.i18n_self_pay)}：${getString(R.string.i18n_om8nUfCv_1641466094578_info)}" +
                        "\n" + "2.${getString(R.string.i18n_commercial_insurance_pay)}：${
                    getString(
                        R.string.i18n_SV2V6rBz_1641466094578_info
                    )
                }\n" +
                        "3.${getString(R.string.i18n_out_of_pocket_claims)}：${
                            getString(
                                R.string.i18n_2iM4PnDw_1641466094578_info
                            )
                        }"
            )
            setTitle(getString(R.string.i18n_fM7EIskz_1641466094578_info))
            setOkButtonText(getString(R.string.i18n_i_know))
            setDismissOnButtonClick(true)
        }.build()
        dialog.setCancelable(false)
        dialog.showCentered(supportFragmentManager)
    }

    /**
     * 打开排班弹框
     */
    private fun showSchedulingDialog() {
        // Slots belong to a visit mode, so the dialog requires one; the first-visit button can
        // leave judgeType null and then this toast shows.
        if (judgeType == null) {
            ToastUtils.showToastResId(App.getInstance(), R.string.i18n_tips_16)
            return
        }
        val dialog = SchedulingListDialog().apply {
            setTimes(judgeType?.scheduleTimes)
            // The current slot is passed in; a pick formats its range (empty text when formatting
            // returns null) and replaces scheduleTime.
            addTime(scheduleTime)
            setListener {
                binding.tvApptTime.text = DateUtils.formatTimeRange(it) ?: ""
                scheduleTime = it
                updateSubmitButton()
            }
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * 提交预约
     */
    private fun submitAppointment(siteCode: String?, confirmBean: AppointConfirmBean) {
        // This local map shadows the params field; the launch parameters are only the source of
        // siteCode here.
        val params = HashMap<String, String>()
        params["apptType"] = "${apptType?.apptType}"
        params["patientCode"] = patientInfo?.patientCode.orEmpty()
        // The hospital id is taken from the selected slot's siteCode, not from confirmBean.
        params["hisHospitalId"] = scheduleTime?.siteCode.orEmpty()
        params["cmsDepartmentId"] = "${confirmBean.cmsDepartmentId}"
        params["hisDoctorId"] = confirmBean.hisDoctorId.orEmpty()
        params["cmsDoctorId"] = "${confirmBean.cmsDoctorId}"
        params["judgeType"] = "${judgeType?.judgeType}"
        params["reserveServiceNo"] = judgeType?.reserveServiceNo.orEmpty()
        params["startTime"] = scheduleTime?.startTime.orEmpty()
        params["endTime"] = scheduleTime?.endTime.orEmpty()
        params["scheduleId"] = scheduleTime?.scheduleId.orEmpty()
        // Plus slots send type "1" and the department from confirmBean; otherwise the department
        // comes from the matching slot in confirmBean.judgeTypes. Example: judgeType 2 and slot
        // 09:00–09:30 → the sn of the entry under judgeType 2 with those start and end times; the
        // last match wins, and no match sends "".
        if (scheduleTime != null && scheduleTime?.isPlus == true) {
            params["type"] = "1"
            params["hcDeptCategorySn"] = confirmBean.hcDeptCategorySn
        } else {
            val judgeType = judgeType?.judgeType ?: 0
            var hcDeptCategorySn = ""
            confirmBean.judgeTypes.forEach { judge ->
                if (judge.judgeType == judgeType) {
                    judge.scheduleTimes.forEach { time ->
                        if (time.startTime == scheduleTime?.startTime &&
                            time.endTime == scheduleTime?.endTime
                        ) {
                            hcDeptCategorySn = time.hcDeptCategorySn ?: ""
                        }
                    }
                }
            }
            params["hcDeptCategorySn"] = hcDeptCategorySn
        }
        // The remark is sent untrimmed; trimming is only used for the emptiness checks.
        params["apptRemark"] = "${binding.etChiefComplaint.text}"
        params["paymentMethod"] = "${paymentBean?.status}"//支付状态
        if (paymentBean != null && (paymentBean!!.status == 2 || paymentBean!!.status == 3)) {
            params["cardPositiveUrl"] = insuranceAdapter?.getSelectedInsurance()?.cardPositiveUrl ?: ""
            params["cardReverseUrl"] = insuranceAdapter?.getSelectedInsurance()?.cardReverseUrl ?: ""
        }
        viewModel.submitAppoint(siteCode, params)
    }

    /**
     * 更新提交按钮
     */
    internal fun updateSubmitButton() {
        // This only swaps the button background; the click handler does not read it, and
        // validateSubmitForm decides submission.
        if (apptType == null ||
            patientInfo == null ||
            judgeType == null ||
            scheduleTime == null || "${binding.etChiefComplaint.text}".trim().isEmpty() ||
            paymentBean == null
        ) {
            binding.titleText.setBackgroundResource(R.drawable.btn_appt_submit_unenable_shape)
        } else {
            binding.titleText.setBackgroundResource(R.drawable.appointment_submit_selector)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // 键盘弹出时调整输入框位置
        val adjuster = KeyboardAdjuster.create(this)
        adjuster.attachTo(binding.scrollView, binding.etChiefComplaint)
        adjuster.setOffset(DensityUtils.dpToPx(100f).toInt())

        // Matches the 500-character cap enforced in afterTextChanged.
        binding.tvMaxLength.text = "/500"
        //支持滑动
        binding.etChiefComplaint.setOnTouchListener { v, event ->
            if (v.id == R.id.et_chief_complaint) {
                if (binding.etChiefComplaint.isEditTextScrollable) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
        //监视字数变化
        binding.etChiefComplaint.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Example: pasting 520 characters deletes indices 500–519; the edit triggers this
                // callback again with length 500, which passes through.
                if (editable.toString().length > 500) {
                    editable.delete(500, editable.toString().length)
                }
                if (editable.toString().isNotEmpty()) {
                    binding.tvTextCount.setTextColor(
                        ContextCompat.getColor(
                            this@AppointmentConfirmActivity,
                            R.color.black_65
                        )
                    )
                } else {
                    binding.tvTextCount.setTextColor(
                        ContextCompat.getColor(
                            this@AppointmentConfirmActivity,
                            R.color.btn_gray
                        )
                    )
                }
                binding.tvTextCount.text = "${editable.toString().length}"
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // 保险列表
        binding.rvInsurance.layoutManager = LinearLayoutManager(this)
        // The divider is transparent, so it only adds 10 dp of spacing between insurance cards.
        binding.rvInsurance.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .sizeProvider(FlexibleDividerDecoration.DividerSizeProvider { _, _ -> DensityUtils.dpToPx(10f).toInt() })
                .colorResId(android.R.color.transparent)
                .build()
        )
        binding.rvInsurance.itemAnimator = DefaultItemAnimator()
        insuranceAdapter = InsuranceAdapter(R.layout.item_insurance_layout)
        binding.rvInsurance.adapter = insuranceAdapter

        // 支付方式
        binding.rvPayType.layoutManager = LinearLayoutManager(this)
        paymentTypeAdapter = PaymentTypeAdapter(R.layout.item_pay_type_layout)
        // The payment list is fixed and set once; selection changes go through setSelectedPayment
        // and item clicks.
        paymentTypeAdapter?.setList(paymentBeanList)
        binding.rvPayType.adapter = paymentTypeAdapter
    }

    /**
     * 输入框是否可以滚动
     */
    private val AppCompatEditText.isEditTextScrollable: Boolean
        get() = run {
            val scrollY = scrollY
            // Range is text layout height minus the visible content height. Example: layout 800,
            // view 400, paddings 20 and 20 → 800 − 360 = 440.
            val scrollRange = layout.height - (height - compoundPaddingTop - compoundPaddingBottom)
            // With range 440, scrollY 0 gives 0 < 439, so the text counts as scrollable; short
            // text gives a negative range such as −100, and scrollY 0 fails both tests.
            scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)
        }

    /**
     * 检查提交表单是否有效
     *
     * @return 如果表单有效返回 true，否则返回 false
     */
    private fun validateSubmitForm(): Boolean {
        // 验证就诊人是否已选择
        if (patientInfo == null) {
            ToastUtils.showToast(this, getString(R.string.i18n_MP8iG0vN_1641870119406_info))
            return false
        }

        // 验证排班时间是否已选择
        if (scheduleTime == null) {
            ToastUtils.showToast(this, getString(R.string.i18n_CDFAt4NV_1641868988018_info))
            return false
        }

        // 验证备注是否已填写
        val remark = "${binding.etChiefComplaint.text}"
        if (remark.trim().isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.i18n_5GzF6PAh_1641466094578_info))
            return false
        }

        // Only patient, slot and remark are checked here; appointment type, visit mode and payment
        // are not checked before submitAppointment runs.
        return true
    }

    /**
     * 请求预约确认信息
     */
    private fun requestFee() {
        // Without launch parameters there is nothing to query, and paymentBean also stays unset.
        if (params.isEmpty()) {
            return
        }
        val confirmQuery = mutableMapOf(
            "hisHospitalId" to (params["hisHospitalId"] ?: ""),
            "hisDoctorId" to (params["hisDoctorId"] ?: ""),
            "hcDeptCategorySn" to (params["hcDeptCategorySn"] ?: ""),
            "cmsDepartmentId" to (params["cmsDepartmentId"] ?: ""),
            "cmsDoctorId" to (params["cmsDoctorId"] ?: ""),
            "cmsHospitalId" to (params["cmsHospitalId"] ?: ""),
            "visitDate" to (params["visitDate"] ?: "")
        )
        // Same values as confirmQuery under the keys the plus-slot query reads; startDate and endDate are
        // both visitDate, so the query covers one day.
        val plusMap = mutableMapOf(
            "siteId" to (params["hisHospitalId"] ?: ""),
            "doctorId" to (params["hisDoctorId"] ?: ""),
            "deptId" to (params["hcDeptCategorySn"] ?: ""),
            "cmsDeptId" to (params["cmsDepartmentId"] ?: ""),
            "cmsDoctorId" to (params["cmsDoctorId"] ?: ""),
            "cmsSiteId" to (params["cmsHospitalId"] ?: ""),
            "startDate" to (params["visitDate"] ?: ""),
            "endDate" to (params["visitDate"] ?: "")
        )
        // Only the exact string "true" selects the combined default-and-plus load.
        if ("true".equals(params["isPlus"])) {
            viewModel.getDefaultAndPlusConfirmInfo(siteCode, confirmQuery, plusMap)
        } else {
            viewModel.getDefaultConfirmInfo(siteCode, confirmQuery)
        }
        // 支付
        paymentBean = paymentBeanList[0]
        viewModel.setRefreshState(siteCode != "JRC")
    }

    /**
     * 初始化就诊类型
     */
    private fun initApptType() {
        if (confirmBean?.apptTypeList.isNullOrEmpty()) return
        // The first listed type becomes the default; an empty or null list leaves the previous
        // apptType in place.
        apptType = confirmBean?.apptTypeList?.getOrNull(0)
        if (!apptType?.apptTypeName.isNullOrEmpty()) {
            binding.tvApptType.text = apptType?.apptTypeName
        }
    }

    /**
     * 请求确认信息并选中默认支付方式
     */
    private fun refreshPayTypes() {
        // requestFee must run first, because it sets paymentBean, which is then shown as selected;
        // with empty params null is passed instead.
        requestFee()
        paymentTypeAdapter?.setSelectedPayment(paymentBean)
    }

    /**
     * 加载医生头像
     */
    private fun loadDoctorImage() {
        GlideUtil.loadImageWithRadiusAndPlaceholder(
            confirmBean?.doctorImageUrl, binding.doctorAvatar, R.drawable.head_default_doctor, 0
        )
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        binding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }
        })
        // 就诊方式
        binding.tvFirstVisit.onSingleClick {
            // The slot is cleared only when switching modes. judgeType becomes the first entry
            // only if its code is 1, otherwise null, which blocks the schedule dialog.
            if (!it.isSelected) {
                //先清空排班信息
                scheduleTime = null
                binding.tvApptTime.text = ""
                TextBoldUtils.setBold(binding.tvFirstVisit) //加粗
            }
            it.isSelected = true
            binding.tvReturnVisit.isSelected = false
            TextBoldUtils.unsetBold(binding.tvReturnVisit)//清除加粗
            judgeType =
                if (confirmBean?.judgeTypes?.getOrNull(0)?.judgeType == 1) confirmBean?.judgeTypes?.getOrNull(
                    0
                ) else null
        }
        binding.tvReturnVisit.onSingleClick {
            if (!it.isSelected) {
                // 先清空排班信息
                scheduleTime = null
                binding.tvApptTime.text = ""
                TextBoldUtils.setBold(binding.tvReturnVisit) // 加粗
            }
            it.isSelected = true
            binding.tvFirstVisit.isSelected = false
            TextBoldUtils.unsetBold(binding.tvFirstVisit) // 清除加粗
            val list = confirmBean?.judgeTypes
            if (list.isNullOrEmpty()) {
                return@onSingleClick
            }
            // With no entry of code 2, judgeType keeps its previous value while the slot has still
            // been cleared.
            list.find { it.judgeType == 2 }?.let {
                judgeType = it
            }
        }
        // 就诊类型弹框
        binding.tvApptType.onSingleClick { showApptTypePicker(confirmBean?.apptTypeList) }
        binding.nameArrow.onSingleClick { showApptTypePicker(confirmBean?.apptTypeList) }

        // 提交预约
        binding.titleText.onSingleClick {
            if (!validateSubmitForm()) {
                return@onSingleClick
            }

            // params["siteCode"] is the same launch value stored in siteCode; nothing is sent
            // while confirmation info is still null.
            confirmBean?.also { confirmBean ->
                submitAppointment(params["siteCode"], confirmBean)
            }
        }
        // 选择就诊人
        binding.ivPatientArrow.onSingleClick { showPatientDialog() }
        binding.tvPatient.onSingleClick { showPatientDialog() }

        // 弹出排班弹框
        binding.tvApptTime.onSingleClick { showSchedulingDialog() }
        binding.dateArrow.onSingleClick { showSchedulingDialog() }
        // 支付须知
        binding.discountAmountText.onSingleClick { showPaymentNotice() }
        // 选中保险监听，再次点击已选中项则取消选中
        insuranceAdapter?.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                val insurance = insuranceAdapter?.data?.getOrNull(position)
                // Tapping the selected card again (same id) clears the selection; any other card
                // replaces it. Every row is then redrawn so the old selection mark disappears.
                insuranceAdapter?.apply {
                    updateSelectedInsurance(
                        if (getSelectedInsurance()?.id == insurance?.id) null else insurance
                    )
                }
                insuranceAdapter?.notifyDataSetChanged()
            })
        // 选中支付类型监听
        paymentTypeAdapter?.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                paymentBean = paymentBeanList.getOrNull(position)
                // Row position maps straight to paymentBeanList; an out-of-range position gives
                // null, and the when branch then does nothing.
                updatePayTypeVisibility(paymentBean?.status)
            })
        // 跳转添加保险界面
        binding.payText.onSingleClick {
            if (patientInfo == null || TextUtils.isEmpty(patientInfo?.patientCode)) {
                ToastUtils.showToast(this, getString(R.string.i18n_MP8iG0vN_1641870119406_info))
                return@onSingleClick
            }
            val bundle = Bundle().apply {
                putString("patientCode", patientInfo?.patientCode ?: "")
            }
            // Opens the insurance card web app for the patient; on return onRestart reloads the
            // insurance list when payment status is 2 or 3.
            WebAppNavigator.startWebApp(
                WebAppId.COMMERCIAL_INSURANCE_CARD,
                "/insurance",
                bundle
            )
        }
    }

    /**
     * 更新提醒提示
     */
    private fun updateRemindTips() {
        // 提示
        binding.layoutApptRemind.visibility =
            if (TextUtils.isEmpty(confirmBean?.deptDoctorTips)) View.GONE else View.VISIBLE
        // The tip text is always assigned; the container visibility alone decides whether it
        // shows.
        binding.tvRemindDetail.text = confirmBean?.deptDoctorTips
        binding.etChiefComplaint.hint =
            if (confirmBean?.episodeReasonTips.isNullOrEmpty())
                // Server-provided reason tips replace the default remark hint when present.
                getString(R.string.i18n_KCnqnUoO_1641466094578_info) else confirmBean?.episodeReasonTips
    }

    /**
     * 更新就诊方式
     */
    private fun updateJudgeTypeSelection() {
        val list = confirmBean?.judgeTypes
        // 预约方式处理
        if (list.isNullOrEmpty()) {
            binding.tvReturnVisit.visibility = View.GONE
            binding.tvFirstVisit.visibility = View.GONE
        } else if (list.size == 1) {
            if (list[0].judgeType == 1) {
                binding.tvFirstVisit.isSelected = true
                TextBoldUtils.setBold(binding.tvFirstVisit) // 初诊 加粗
            } else {
                binding.tvReturnVisit.isSelected = true
                TextBoldUtils.setBold(binding.tvReturnVisit) // 复诊 加粗
            }
            judgeType = list[0]
        } else if (list.size == 2) {
            binding.tvFirstVisit.isSelected = true
            TextBoldUtils.setBold(binding.tvFirstVisit)
            judgeType = list[0]
        }
    }

    /**
     * initView must run before initListeners, because the adapters it creates are null until then
     * and their item listeners would be skipped silently.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The first child of the content frame is the root of this layout, passed to
        // BaseActivity's keyboard handling.
        val contentRoot = findViewById<View>(android.R.id.content) as ViewGroup
        setupKeyBoardUI(contentRoot.getChildAt(0))
        // 初始化控件
        initView()
        // 加载数据
        refreshPayTypes()
        // 初始化监听
        initListeners()
    }
}
