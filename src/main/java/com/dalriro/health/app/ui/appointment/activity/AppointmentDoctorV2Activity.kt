/*
 * Shows one doctor's bookable schedules, grouped by hospital and department, and lets the user
 * book a slot, apply for an extra slot, call or chat with service staff, open the doctor's profile
 * and follow the doctor. AppointmentDoctorV2ViewModel owns the data and the list adapter:
 * initEvents starts the first loadAll, and onRestart plus login events reload it. Taps in the list
 * come back through ScheduleSelectListener into handleSchedule, which picks the extra-slot
 * application sheet, a notice dialog or startAppointment, or into showCallPopWindow. Scrolling the
 * app bar drives the header's title and background blend.
 */
package com.dalriro.health.app.ui.appointment.activity

import android.Manifest
import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.DepartmentVOModel
import com.dalriro.health.app.bean.appointment.DoctorHospitalModel
import com.dalriro.health.app.bean.appointment.ScheduleModel
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.databinding.ActivityAppointmentDoctorV2Binding
import com.dalriro.health.app.ext.jumpToRouter
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.appointment.adapter.CallSelectAdapter
import com.dalriro.health.app.ui.appointment.adapter.ScheduleSelectListener
import com.dalriro.health.app.ui.appointment.fragment.DoubleBookApplyFragment
import com.dalriro.health.app.ui.appointment.viewModel.AppointmentDoctorV2ViewModel
import com.dalriro.health.app.ui.appointment.weight.AppointmentItem
import com.dalriro.health.app.ui.appointment.weight.SelectCallPopWindow
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.report.activity.BaseDataBindLangActivity
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.tbruyelle.rxpermissions3.Permission
import org.json.JSONObject
import kotlin.math.abs

class AppointmentDoctorV2Activity : BaseDataBindLangActivity<ActivityAppointmentDoctorV2Binding>() {

    private var callPopWindow: SelectCallPopWindow? = null
    /**
     * Set in onCreate and handed to the first loadAll only; every path in initEvents resets it to
     * 0 right after, so later loads never carry it.
     */
    private var launchTime: Long = 0

    /**
     * The two ends of the header background blend, read on every app bar offset change; startColor
     * is shown when expanded and endColor when fully collapsed.
     */
    var endColor = 0
        private set
    var startColor = 0
        private set
    /**
     * Stays 0 until the post below runs after layout, so offsets are clamped against the measured
     * height only from then on.
     */
    var appBarHeight = 0

    private val viewModelLazy: AppointmentDoctorV2ViewModel by viewModels()

    override val viewModel get() = viewModelLazy
    override val layoutResId get() = R.layout.activity_appointment_doctor_v2
    override val variableId get() = BR.appointmentDoctorV2ViewModelId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchTime = System.currentTimeMillis()
        endColor = ContextCompat.getColor(this, R.color.white)
        startColor = Color.parseColor("#D1F0F1")
    }

    override fun initView() {
        binding.commonHeader.setCommonHeaderListener(
            object : CommonHeaderListener {
                override fun onLeftClick() {
                    super@AppointmentDoctorV2Activity.onBackPressed()
                }
            }
        )

        setupRecyclerAdapter()
        observeUserState()

        // A single shared observer instance is used; it only shows a toast and touches no activity
        // state.
        viewModel.followEvent.observe(this, FollowStateObserver.instance)

        // Lets the floating button be dragged over the full screen width and real height; the
        // dp2px(0f) insets add no margin at the top or bottom.
        binding.dragView.setDraggableRect(
            Rect(
                0,
                DensityUtils.dp2px(0f).toInt(),
                DensityUtils.getScreenWidth(),
                (DensityUtils.getScreenRealHeight(this) - DensityUtils.dp2px(0f)).toInt()
            )
        )

        // 显示title
        binding.appBarLayout.post {
            // Posted so the height is read after the app bar has been laid out; reading it
            // directly here could give 0.
            appBarHeight = binding.appBarLayout.height
        }
        binding.appBarLayout.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(
                    appBarLayout: AppBarLayout,
                    verticalOffset: Int
                ) {
                    val evaluator = ArgbEvaluator()
                    // Clamps the scroll distance to [0, appBarHeight]; e.g. with height 300 an
                    // offset of -450 gives 300 and -120 gives 120.
                    val offset =
                        if (abs(verticalOffset) > appBarHeight) appBarHeight else abs(
                            verticalOffset
                        )

                    // The doctor's name becomes the title only when fully collapsed; each branch
                    // compares first so the text is not reset on every scroll frame.
                    if (offset == appBarHeight && binding.commonHeader.centerText != viewModel.doctorDetailLiveData.value?.doctorName) {
                        binding.commonHeader.centerText = viewModel.doctorDetailLiveData.value?.doctorName
                    } else if (offset < appBarHeight && binding.commonHeader.centerText != getString(
                            R.string.i18n_reserve_doctor
                        )
                    ) {
                        binding.commonHeader.setCenterText(R.string.i18n_reserve_doctor)
                    }

                    // Blends by the collapsed fraction; e.g. offset 150 of height 300 gives 0.5,
                    // halfway between startColor and endColor.
                    val currentColor =
                        evaluator.evaluate(offset / appBarHeight.toFloat(), startColor, endColor) as Int
                    // A blended value of 0, which is fully transparent black, is not applied to
                    // the header.
                    if (currentColor != 0) {
                        binding.commonHeader.setBgColor(currentColor)
                    }
                }
            }
        )
    }

    override fun readArguments(bundle: Bundle?) {
        // The bundle argument is ignored; parameters are read from the activity's intent.
        viewModel.parseIntentParameters(intent)
    }

    override fun initData() {
        binding.llFocus.onSingleClick {
            // Following needs a logged-in user; the block runs only once the login check passes.
            Session.checkLoginActivityBlock(this, true) {
                viewModel.updateFollow()
            }
        }
        binding.viewBg.onSingleClick {
            openDoctorDetail()
        }
        binding.doctorAvatar.onSingleClick {
            openDoctorDetail()
        }
        binding.btnService.onSingleClick {
            openOnlineConsultation2()
        }
        binding.btnLanguage.onSingleClick {
            showLanguagePicker(this, null)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to this screen reloads everything without a launch time, so data changed on
        // other pages is shown.
        viewModel.loadAll()
    }

    override fun initEvents() {
        viewModel.loadTips()
        // Asks for location only when that group has not been configured yet and not all its
        // permissions are held; both callbacks load the same way, so loading waits for the answer
        // but does not depend on it.
        if (!PermissionHelper.isPermissionGroupConfigured(Manifest.permission_group.LOCATION)
            && !PermissionHelper.hasAllLocationPermissions(this)
        ) {
            PermissionHelper.requestPermissionsWithNamesForActivity(
                this,
                PermissionHelper.getPermissionsForGroup(Manifest.permission_group.LOCATION),
                arrayOf(Manifest.permission_group.LOCATION),
                object : PermissionHelper.PermissionCall {
                    override fun onPermissionGranted(permission: Permission) {
                        viewModel.loadAll(launchTime)
                        launchTime = 0
                    }

                    override fun onPermissionDenied(
                        manager: FragmentManager,
                        permission: Permission,
                        showAlwaysDenied: Boolean
                    ) {
                        viewModel.loadAll(launchTime)
                        launchTime = 0
                    }
                }
            )
            // Returning here keeps the load below from running a second time before the permission
            // answer.
            return
        }
        viewModel.loadAll(launchTime)
        launchTime = 0
    }

    /**
     * Maps a follow result to a toast: null is ignored, false shows the cancelled layout, true
     * shows the followed layout.
     */
    private class FollowStateObserver : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            if (value == null) return
            if (!value) {
                ToastUtils.showLayoutToast(R.layout.layout_follow_cancel_view)
            } else {
                ToastUtils.showLayoutToast(R.layout.layout_follow_result_view)
            }
        }

        companion object {
            /**
             * Being a nested, non-inner class, one instance holds no activity reference and can
             * serve every screen.
             */
            val instance = FollowStateObserver()
        }
    }

    private fun setupRecyclerAdapter() {
        viewModel.adapter.setOnScheduleSelectListener(
            object : ScheduleSelectListener {
                override fun onScheduleSelected(
                    groupModel: DoctorHospitalModel,
                    groupDepart: DepartmentVOModel,
                    model: ScheduleModel
                ) {
                    handleSchedule(groupModel, groupDepart, model)
                }

                override fun onDepartmentSelected(
                    hospitalModel: DoctorHospitalModel,
                    departmentVOModel: DepartmentVOModel
                ) {
                    showCallPopWindow(hospitalModel, departmentVOModel)
                }
            }
        )
        binding.recPinned.setAdapter(viewModel.adapter)
        // After layout, a list shorter than the screen is stretched to fill from the header's
        // bottom edge to the screen's bottom; a taller list keeps its measured height.
        binding.recPinned.post {
            binding.recPinned.layoutParams.height = if (binding.recPinned.height < DensityUtils.getScreenHeight()) {
                DensityUtils.getScreenHeight() - binding.commonHeader.bottom
            } else {
                binding.recPinned.height
            }
        }
    }

    /**
     * Chooses what a schedule tap does: the extra-slot application path, a notice dialog before
     * booking, or booking at once.
     */
    private fun handleSchedule(
        groupModel: DoctorHospitalModel,
        groupDepart: DepartmentVOModel,
        model: ScheduleModel
    ) {
        // 没有号源或不可加号, 申请加号
        if (model.reserveState == -1 || (model.reserveState == 2 &&
                    (!groupDepart.openPlusFlag || (viewModel.adapter.vipPermission?.unusedTimes ?: 0) <= 0))
        ) {
            // A null or empty department email skips the application and shows a toast instead.
            val email = groupDepart.email ?: ""
            if (email.isNotEmpty()) {
                val params = JSONObject()
                // The application opens only when both the visit date and the doctor's hisDoctorId
                // are known; otherwise the tap does nothing.
                if (model.visitDate != null && viewModel.doctorDetailLiveData.value?.hisDoctorId != null) {
                    params.put("receiver", groupDepart.email)
                    params.put("date", model.visitDate)
                    params.put("cmsDepartmentId", groupDepart.cmsDepartmentId)
                    params.put(
                        "doctorCode",
                        viewModel.doctorDetailLiveData.value?.hisDoctorId
                    )
                    params.put("siteCode", groupModel.hisHospitalId)
                    params.put("activityClassName", this::class.java.name)
                    params.put("hcDeptCategorySn", groupDepart.hcDeptCategorySn)
                    params.put("fromPage", FROM_PAGE)
                    // The same fields go to the login intent as JSON, so the login step receives
                    // the request details together with this activity's class name.
                    Session.checkLoginWithActivity(
                        activity = this,
                        showLogin = true,
                        loginIntent = LoginIntent(7, params.toString())
                    ) {
                        // Runs once login passes; the sheet gets the same ids that were put into
                        // the login params.
                        DoubleBookApplyFragment.newInstance(
                            receiver = groupDepart.email!!,
                            date = model.visitDate,
                            cmsDepartmentId = groupDepart.cmsDepartmentId,
                            doctorCode = viewModel.doctorDetailLiveData.value?.hisDoctorId!!,
                            siteCode = groupModel.hisHospitalId!!,
                            hcDeptCategorySn = groupDepart.hcDeptCategorySn!!,
                            fromPage = FROM_PAGE
                        ).show(supportFragmentManager, "doubleBookApply")
                    }
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.i18n_YGY31w4q_1641466094578_info))
            }
            return
        }

        // 是否给出预约提示
        val noticeText = viewModel.noticeText
        // With a notice set, booking goes ahead only from the dialog's right button; the dialog
        // cannot be cancelled, and returning stops a second, direct booking.
        if (!noticeText.isNullOrEmpty()) {
            ConfirmDialogFragment.Builder()
                .setContent(noticeText)
                .setDismissOnButtonClick(true)
                .setCancelable(false)
                .setRightClickListener {
                    startAppointment(groupModel, groupDepart, model)
                }.build().show(supportFragmentManager)
            return
        }

        // 有号源, 开始预约
        startAppointment(groupModel, groupDepart, model)
    }

    /**
     * Builds the booking request as a JSON string and routes to the confirm page behind a login
     * check.
     */
    private fun startAppointment(
        hospitalModel: DoctorHospitalModel,
        departmentModel: DepartmentVOModel,
        subscribeModel: ScheduleModel
    ) {
        // Does nothing until the doctor detail has loaded.
        val doctorDetail = viewModel.doctorDetailLiveData.value ?: return
        val intentStr = GsonUtils.toJson(
            mutableMapOf<String, Any?>(
                "hisDoctorId" to doctorDetail.hisDoctorId,
                "hcDeptCategorySn" to departmentModel.hcDeptCategorySn,
                "hisHospitalId" to hospitalModel.hisHospitalId,
                "cmsDepartmentId" to departmentModel.cmsDepartmentId,
                "cmsDoctorId" to doctorDetail.doctorId,
                "cmsHospitalId" to hospitalModel.cmsHospitalId,
                "visitDate" to subscribeModel.viewDate,
                "siteCode" to viewModel.siteCode,
                "isPlus" to (departmentModel.openPlusFlag && ((viewModel.adapter.vipPermission?.unusedTimes ?: 0) > 0))
            )
        )
        // The same JSON is given to the login intent and the router, so the page opened after
        // login gets identical parameters.
        Session.checkLoginWithActivity(
            activity = this,
            showLogin = true,
            loginIntent = LoginIntent("appointmentConfirm", intentStr)
        ) {
            this@AppointmentDoctorV2Activity.jumpToRouter(
                routerName = "appointmentConfirm",
                param = intentStr
            )
        }
    }

    /**
     * Offers two contact options for a department, tagged by value: "0" dials the hospital's
     * appointment line, or a fixed number when it has none, and "1" opens online customer service.
     */
    private fun showCallPopWindow(
        hospitalModel: DoctorHospitalModel,
        departmentVOModel: DepartmentVOModel
    ) {
        var popWindow = callPopWindow
        if (popWindow == null) {
            popWindow = SelectCallPopWindow(this, CallSelectAdapter())
            popWindow.setTitle(null)
            popWindow.setList(
                mutableListOf(
                    AppointmentItem(
                        hospitalModel.apptLine ?: "400-000-0000",
                        "0",
                        R.drawable.call_phone_icon
                    ),
                    AppointmentItem(
                        getString(R.string.i18n_online_customer_service),
                        "1",
                        R.drawable.call_service_icon
                    )
                )
            )
        }
        // The listener is set on every call, so it always uses the hospital and department of the
        // latest tap.
        popWindow.setItemListener {
            if (it.value == "0") {
                // Dashes are stripped from the displayed number before dialing.
                RnUtil.getInstance().callPhone(it.name!!.replace("-", ""), null)
            } else if (it.value == "1") {
                val doctorDetail = viewModel.doctorDetailLiveData.value
                // 预约医生页埋点
                val params = Bundle()
                // The tracking event carries the hospital, department and doctor ids as strings; a
                // doctor id stays null while the detail is not loaded.
                params.putString("cmsHospitalId", hospitalModel.cmsHospitalId.toString())
                params.putString("cmsDepartmentId", departmentVOModel.cmsDepartmentId.toString())
                params.putString("cmsDoctorId", doctorDetail?.doctorId?.toString())
                AppLogger.trackModuleEvent(
                    "outpatientAppointment",
                    "from_scheduling_select_doctor",
                    "success",
                    params
                )

                val doctor = Doctor().apply {
                    this.doctorName = doctorDetail?.doctorName
                    this.doctorImageUrl = doctorDetail?.doctorImageUrl
                    this.doctorId = doctorDetail?.doctorId
                    this.departmentName = departmentVOModel.cmsDepartmentName
                    this.cmsDepartmentId = departmentVOModel.cmsDepartmentId
                    this.cmsHospitalId = hospitalModel.cmsHospitalId
                    this.cmsHospitalName = hospitalModel.cmsHospitalName
                }
                RnUtil.getInstance().openOnlineConsultation()
            }
        }
        popWindow.showAtBottom(binding.viewBg)
    }

    /**
     * Logs the same tracking event as the customer service option, built from the view model's
     * ids, then opens online consultation.
     */
    private fun openOnlineConsultation2() {
        val params = Bundle()
        val hospitalId = viewModel.hospitalId
        params.putString("cmsHospitalId", hospitalId?.toString())
        val departmentId = viewModel.departmentId
        params.putString("cmsDepartmentId", departmentId?.toString())
        // A cmsDoctorId of -1 is sent as null rather than as the string "-1".
        params.putString(
            "cmsDoctorId",
            if (viewModel.cmsDoctorId == -1) null else viewModel.cmsDoctorId.toString()
        )

        // 预约医生页埋点
        AppLogger.trackModuleEvent(
            "outpatientAppointment",
            "from_scheduling_select_doctor",
            "success",
            params
        )

        val doctorDetail = viewModel.doctorDetailLiveData.value
        val doctor = Doctor().apply {
            this.doctorName = doctorDetail?.doctorName
            this.doctorImageUrl = doctorDetail?.doctorImageUrl
            this.doctorId = doctorDetail?.doctorId
        }

        RnUtil.getInstance().openOnlineConsultation()
    }

    /**
     * Opens the doctor profile page; does nothing until the detail has loaded, and takes the ids
     * from the view model but the display fields from the loaded detail.
     */
    private fun openDoctorDetail() {
        val doctorDetail = viewModel.doctorDetailLiveData.value ?: return
        jumpToRouterWithParams(
            this,
            "doctorDetailRNPage",
            "cmsHospitalId" to viewModel.hospitalId,
            "cmsDoctorDepartmentName" to doctorDetail.departmentName,
            "clinicName" to doctorDetail.clinicName,
            "cmsDoctorId" to viewModel.cmsDoctorId,
            "cmsDoctorImageUrl" to doctorDetail.doctorImageUrl,
            "cmsDoctorName" to doctorDetail.doctorName,
            "cmsDepartmentId" to viewModel.departmentId,
            "cmsDoctorTitle" to doctorDetail.title,
            "follow" to doctorDetail.follow,
            "cmsDoctorLangName" to doctorDetail.langName,
            "expertDescribe" to doctorDetail.expertDescribe,
            "introduce" to doctorDetail.introduce,
            "cmsDoctorNationality" to doctorDetail.nationality,
            "siteCode" to doctorDetail.siteCode
        )
    }

    private fun observeUserState() {
        // A login event reloads the page so follow state and other data for the new user appear.
        LiveEventBus.getEvent<Boolean>("userIsLogin")
            .observe(this, { s: Boolean? -> if (s == true) viewModel.loadAll() })
        LiveEventBus.getEvent<Pair<Int, Boolean>>("doctor_follow_change")
            .observe(
                this,
                object : Observer<Pair<Int, Boolean>?> {
                    // Follow changes made on other screens arrive as (cmsDoctorId, followed); only
                    // a pair for this screen's doctor updates the local state.
                    override fun onChanged(pair: Pair<Int, Boolean>?) {
                        if (pair == null) return
                        val cmsDoctorId = pair.first
                        if (viewModel.cmsDoctorId == cmsDoctorId) {
                            viewModel.setFollowState(pair.second)
                        }
                    }
                }
            )
    }

    companion object {
        /**
         * Sent both in the login params and to the application sheet, so both see the same source
         * page.
         */
        const val FROM_PAGE = "appointmentDoctor"
    }
}
