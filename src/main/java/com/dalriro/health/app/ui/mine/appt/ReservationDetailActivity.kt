/*
 * Shows one appointment's details and keeps a device calendar event for it in step with the
 * server. Every onResume reloads the appointment through ReservationDetailViewModel, using
 * apptCode, siteCode and jrcHistoryFlag parsed from the JSON "parameters" extra. The apptInfo
 * LiveData observer then calls onApInfoChange, which fills the fixed detail rows, rebuilds the
 * task list and may show a one-time reminder dialog before running the calendar logic. The
 * calendar logic spans reloads: a click or confirm opens the system calendar page and marks an
 * action pending, and the next load queries the device calendar and reports the event ID through
 * addSchedule or editSchedule. Two more LiveData streams, message and change-time, turn view model
 * replies into confirm dialogs or launch ModifyReservationActivity.
 */
package com.dalriro.health.app.ui.mine.appt

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseDataBindActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.databinding.ActivityReservationDetailBinding
import com.dalriro.health.app.ext.InternalStartContract
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.ui.appointment.adapter.CallSelectAdapter
import com.dalriro.health.app.ui.appointment.weight.AppointmentItem
import com.dalriro.health.app.ui.appointment.weight.SelectCallPopWindow
import com.dalriro.health.app.utils.CalendarUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.TimeUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.EmptyAndErrorView
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.DividerDecoration
import com.tbruyelle.rxpermissions3.Permission
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The base class supplies viewBind and the retry hook; the view model, adapters and calendar state
 * fields are declared further down, between the methods.
 */
class ReservationDetailActivity : BaseDataBindActivity<ActivityReservationDetailBinding>() {

    /**
     * Parsed once from the "parameters" JSON extra. A missing extra, malformed JSON (caught by
     * runCatching) or an absent key all give an empty string, so later calls always receive a
     * non-null code.
     */
    private val apptCode by lazy {
        val extra = intent.getStringExtra("parameters")
        if (extra.isNullOrEmpty()) {
            ""
        } else {
            kotlin.runCatching { JSON.parseObject(extra).getString("apptCode") }.getOrNull() ?: ""
        }
    }
    /**
     * Parsed like apptCode with the same empty-string fallbacks; it is also sent to
     * ModifyReservationActivity and to the department route page.
     */
    private val siteCode by lazy {
        val extra = intent.getStringExtra("parameters")
        if (extra.isNullOrEmpty()) {
            ""
        } else {
            kotlin.runCatching { JSON.parseObject(extra).getString("siteCode") }.getOrNull() ?: ""
        }
    }
    /**
     * Defaults to false when the extra, the JSON or the key is missing. It is passed to
     * loadApptInfo and also sets the binding's unfolded flag.
     */
    private val jrcHistoryFlag by lazy {
        val extra = intent.getStringExtra("parameters")
        if (extra.isNullOrEmpty()) {
            false
        } else {
            kotlin.runCatching { JSON.parseObject(extra).getBoolean("jrcHistoryFlag") }.getOrNull() ?: false
        }
    }
    /**
     * Assigned only in onRetry, so it stays null until that runs; TextUtils.equals then returns
     * false for "appointmentConfirm".
     */
    private var fromPageName: String? = null

    /**
     * Seven rows in a fixed order that must match the value array in onApInfoChange, which writes
     * contents by index (index 4 gets the formatted time range). The hospital district row uses
     * type 2, so the multi-item adapter treats it as a different item type.
     */
    private val fields: ArrayList<ReservationDetailItem> by lazy {
        arrayListOf<ReservationDetailItem>().apply {
            add(ReservationDetailItem(getString(R.string.i18n_doctor)))
            add(ReservationDetailItem(getString(R.string.i18n_hospital_district), type = 2))
            add(ReservationDetailItem(getString(R.string.i18n_department)))
            add(ReservationDetailItem(getString(R.string.i18n_treatment_person)))
            add(ReservationDetailItem(getString(R.string.i18n_pVY5uZUk_1638458040663_info)))
            add(ReservationDetailItem(getString(R.string.i18n_visit_type)))
            add(ReservationDetailItem(getString(R.string.i18n_settlement_method)))
        }
    }
    /**
     * Reused across loads: onApInfoChange clears it and refills it, and the click listener indexes
     * into it by adapter position.
     */
    private val tasks: ArrayList<ReservationItem> by lazy {
        arrayListOf<ReservationItem>()
    }

    override fun initView() {
        viewBind.recyclerViewInfo.layoutManager = LinearLayoutManager(this)
        viewBind.recyclerViewInfo.itemAnimator = DefaultItemAnimator()
        viewBind.recyclerViewInfo.adapter = detailAdapter
        // Picks the action from ReservationItem's type code. Type 1 opens the link with a
        // questionnaire title, type 2 opens it untitled, and type 3 starts the outpatient web app
        // at "/appointmentSource" with fields from the current LiveData value. Type 4, used for
        // contract questionnaires, has no branch, so clicking it does nothing here.
        taskAdapter.setOnItemClickListener { adapter, view, position ->
            var item = tasks[position]
            when (item.getType()) {
                1 -> {
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url", item.getLinkUrl())
                    intent.putExtra("title", getString(R.string.i18n_questionnaire))
                    startActivity(intent)
                }
                2 -> {
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url", item.getLinkUrl())
                    startActivity(intent);
                }
                3 -> {
                    val webAppId = WebAppId.OUTPATIENT_APPT
                    val bundle = Bundle()
                    val info = viewModel.apptInfoLiveData.value
                    bundle.putString("apptTime", info?.data?.subscribeTime)
                    bundle.putString("dept", info?.data?.cmsDepartmentId)
                    bundle.putString("apptType", "${info?.data?.apptType}")
                    bundle.putString("mobile", Session.getPhone())
                    bundle.putString("patientCode", info?.data?.patientCode)
                    WebAppNavigator.startWebApp(webAppId, "/appointmentSource", bundle)
                }
            }
        }
        viewBind.recyclerViewTask.layoutManager = LinearLayoutManager(this)
        viewBind.recyclerViewTask.itemAnimator = DefaultItemAnimator()
        // Transparent 15dp dividers act only as spacing between task cards.
        val builder = DividerDecoration.Builder(this)
        builder.setColor(ContextCompat.getColor(this, R.color.transparent))
        builder.setDividerSize(R.dimen.dp_15)
        viewBind.recyclerViewTask.addItemDecoration(builder.build())
        viewBind.recyclerViewTask.adapter = taskAdapter
        // Keeps a copy of the current appointment in apptInfo, which onApInfoChange sets back to
        // null once its calendar branch runs, and asks the view model for the change-time tip.
        viewBind.captionText.onSingleClick {
            var item = viewModel.apptInfoLiveData.value?.data?.copy()
            this.apptInfo = item
            viewModel.showChangeTimeTip(false)
        }
        // Does nothing until an appointment is loaded. It requests the whole calendar permission
        // group, and only a grant continues to onCalendarButtonClick; a denial is ignored.
        viewBind.btnAddCalendar.onSingleClick {
            var info = viewModel.apptInfoLiveData.value?.data
            if(info!=null) {
                PermissionHelper.requestPermissionsForActivity(this, PermissionHelper.getPermissionsForGroup("android.permission-group.CALENDAR"), object :
                    PermissionHelper.PermissionCall {
                    override fun onPermissionGranted(permission: Permission) {
                        onCalendarButtonClick(info)
                    }

                    override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, show: Boolean) {

                    }
                });
            }

        }
        // The message LiveData observed in onCreate shows the cancel confirmation when it emits
        // null, or a server message dialog otherwise. The binding shows this button for a booked
        // appointment (status 1) and statusText for every other status.
        viewBind.headlineText.onSingleClick {
            viewModel.checkCancelable()
        }
        // Book again: the doctor state reply opens the department page (doctorState observer).
        viewBind.statusText.onSingleClick {
            viewModel.getDoctorState(viewModel.apptInfoLiveData.value?.data?.hisDoctorId ?: "")
        }
        // When vaccineType is 2, the React Native vaccine schedule page opens; otherwise the
        // department page opens, with empty strings for a missing name or id.
        viewBind.subscribeText.onSingleClick {
            if (viewModel.apptInfoLiveData.value?.data?.vaccineType == 2) {
                RNAppNewModule.startActivityForRouter(this, "vaccineSchedulePage")
            } else {
                val name = viewModel.apptInfoLiveData.value?.data?.departmentName ?: ""
                val cmsDepartmentId = viewModel.apptInfoLiveData.value?.data?.cmsDepartmentId ?: ""
                openDepartmentRoute(cmsDepartmentId, name)
            }
        }
    }


    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    /**
     * This is the only place fromPageName is read from the extra, using the same empty-string
     * fallbacks as the lazy fields.
     */
    override fun onRetry() {
        val extra = intent.getStringExtra("parameters")
        fromPageName = if (extra.isNullOrEmpty()) {
            ""
        } else {
            kotlin.runCatching { JSON.parseObject(extra).getString("fromPageName") }.getOrNull() ?: ""
        }
    }

    /**
     * When the screen was opened from "appointmentConfirm", back goes through
     * ActivityFinder.backToMain instead of just finishing this activity.
     */
    override fun onBackPressed() {
        if (TextUtils.equals(fromPageName, "appointmentConfirm")) {
            ActivityFinder.backToMain()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A title and content row for the detail list. itemType is taken from type once at
     * construction; content is mutable so the same field objects are refilled on every load.
     */
    class ReservationDetailItem(private var title: String?, private var content: String? = null, private var type: Int = 1) : MultiItemEntity {

        override val itemType: Int = type

        fun getTitle(): String? {
            return title
        }

        fun getContent(): String? {
            return content
        }

        fun setContent(value: String?) {
            content = value
        }

    }

    /**
     * A task card. The type codes 1 to 4 decide what the click listener in initView does, and
     * linkUrl is the page it opens.
     */
    class ReservationItem(private val id: String?, private val title: String?, private val statusText: String?, private val type: Int, private val linkUrl: String?, enable: Boolean, @DrawableRes pic: Int) {

        fun getStatusText(): String? {
            return statusText
        }

        fun getTitle(): String? {
            return title
        }

        fun getId(): String? {
            return id
        }

        fun getType(): Int {
            return type
        }

        fun getLinkUrl(): String? {
            return linkUrl
        }

    }

    /**
     * Observers and the result launcher are set up here, after super.onCreate; the loading itself
     * starts in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null emission means the appointment can be cancelled: the dialog text depends on
        // isPlusAppt, and its right button calls cancelAppt. A map emission shows its "msg" entry,
        // and its "type" entry is routed to handleActionCode.
        viewModel.msgLiveData.observe(this, Observer { result ->
            if (result == null) {
                var content = getString(if (viewModel.isTypeOne()) R.string.i18n_tips_51 else R.string.i18n_cancel_appt_tips_02)
                val builder = ConfirmDialogFragment.Builder()
                builder.setContent(content)
                builder.setRightClickListener(View.OnClickListener {
                    viewModel.cancelAppt()
                })
                builder.setRightButtonText(getString(R.string.i18n_0HO2CKtr_1642648331034_info))
                val dialog = builder.build()
                dialog.show(supportFragmentManager)
            } else {
                val builder = ConfirmDialogFragment.Builder()
                builder.setLeftButtonText(getString(R.string.i18n_appt_tips_07))
                builder.setRightButtonText(getString(R.string.i18n_contact_customer_service))
                builder.setContent(result["msg"] as? String ?: "")
                builder.setRightClickListener(View.OnClickListener {
                    handleActionCode(result["type"] as String)
                })
                val dialog = builder.build()
                dialog.show(supportFragmentManager)
            }
        })
        // Registered in onCreate because AndroidX requires launchers to be registered before the
        // activity is started. RESULT_OK sets pendingAddCalendar, so the onResume reload offers to
        // add or edit the calendar event. RESULT_CANCELED with a message marks the cached
        // appointment and shows the change-time tip.
        resultLauncher = registerForActivityResult(InternalStartContract(ModifyReservationActivity::class.java)) {
            when (it.getInt("resultCode")) {
                RESULT_OK -> {
                    // 返回后在下一次加载详情时同步日历
                    pendingAddCalendar = true
                }
                RESULT_CANCELED -> {
                    val msg = it.getString("msg")
                    if (!msg.isNullOrEmpty()) {
                        // Writes into the bean already held by the LiveData, without emitting a
                        // new value.
                        viewModel.apptInfoLiveData.value?.data?.reserveStateApplet = 2
                        viewModel.showChangeTimeTip(true, msg)
                    }
                }
            }
        }
        // A null emission launches ModifyReservationActivity with apptCode and siteCode. A map
        // emission shows the same two-button message dialog as the message observer.
        viewModel.changeTimeLiveData.observe(this, Observer { result ->
            if (result == null) {
                resultLauncher?.launch(arrayOf<Pair<String, Any?>>("apptCode" to apptCode, "siteCode" to siteCode))
            } else {
                val builder = ConfirmDialogFragment.Builder()
                builder.setLeftButtonText(getString(R.string.i18n_appt_tips_07))
                builder.setRightButtonText(getString(R.string.i18n_contact_customer_service))
                builder.setContent(result["msg"] as? String ?: "")
                builder.setRightClickListener(View.OnClickListener {
                    handleActionCode(result["type"] as String)
                })
                val dialog = builder.build()
                dialog.show(supportFragmentManager)
            }
        })
        // On SUCCESS the content is shown and rendered. On ERROR the content goes INVISIBLE, which
        // keeps its layout space, and a new error view replaces whatever was in flEmpty. Any other
        // status changes nothing.
        viewModel.apptInfoLiveData.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBind.flEmpty.visibility = View.GONE
                    viewBind.clContent.visibility = View.VISIBLE
                    onApInfoChange(it.data)
                }
                Status.ERROR -> {
                    viewBind.clContent.visibility = View.INVISIBLE
                    viewBind.flEmpty.visibility = View.VISIBLE
                    val view = EmptyAndErrorView(this)
                    view.showError(it.message)
                    view.setMode(1)
                    viewBind.flEmpty.removeAllViews()
                    viewBind.flEmpty.addView(view)
                }
                else -> {

                }
            }
        })
        // Any emission opens the department page for the loaded appointment, like the
        // subscribeText click.
        viewModel.doctorState.observe(this, Observer {
            val id = viewModel.apptInfoLiveData.value?.data?.hisDoctorId
            val name = viewModel.apptInfoLiveData.value?.data?.departmentName ?: ""
            val cmsDepartmentId = viewModel.apptInfoLiveData.value?.data?.cmsDepartmentId ?: ""
            openDepartmentRoute(cmsDepartmentId, name)
        })
    }

    /**
     * Serialises the department id, name and this screen's siteCode to JSON for the React Native
     * department route.
     */
    private fun openDepartmentRoute(cmsDepartmentId: String, name: String) {
        val jsonMap = mutableMapOf("cmsDepartmentId" to cmsDepartmentId, "name" to name, "siteCode" to siteCode)
        val jsonStr = GsonUtils.toJson(jsonMap)
        RNAppNewModule.startActivityForRouter(this, "departmentRNPage", jsonStr)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reservation_detail
    }

    /**
     * Created by the activity-scoped viewModels delegate, so it is the same instance that
     * getMainViewModel hands to the base class.
     */
    private val viewModel: ReservationDetailViewModel by viewModels()

    private var detailAdapter = ReservationDetailItemAdapter()

    private var taskAdapter = ReservationTaskItemAdapter()

    // 特定预约更改流程
    private var resultLauncher: ActivityResultLauncher<Array<Pair<String, Any?>>>? = null

    // 日历同步
    // 添加待触发
    private var pendingAddCalendar = false
    // 病史问卷提醒弹框
    private var confirmDialog: ConfirmDialogFragment? = null
    /**
     * Set when the reminder dialog is shown. checkCalendarEvent's normal path returns early while
     * it is true, so no calendar prompt or permission request follows a reminder in this activity
     * instance.
     */
    private var dialogShown = false
    // 权限申请
    private var calendarPermissionRequested = false
    // 更改时间前的预约信息副本
    private var apptInfo: ApptInfoBean? = null
    // 日历状态
    private var savedScheduleId = null as String?
    private var hasCalendarEvent = false // 是否已经有日历了
    private var calendarAction = "none" // 日历操作类型：none / add / edit
    /**
     * Set whenever a calendar create or edit page is opened. The next checkCalendarEvent consumes
     * it and runs a device-calendar query instead of the normal state check.
     */
    private var calendarActionPending = false

    /**
     * Unregisters the launcher and drops the reference so it cannot be launched after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        resultLauncher?.unregister()
        this.resultLauncher = null
    }

    /**
     * Reloads on every resume, which is how changes made in the calendar, questionnaire or
     * modification pages show up here.
     */
    override fun onResume() {
        super.onResume()
        loadAppointment()
    }

    /**
     * 加载预约详情
     */
    private fun loadAppointment(): LiveData<Resource<ApptInfoBean>> {
        // The returned LiveData is not observed here; results arrive through getApptInfoLiveData,
        // observed in onCreate.
        return viewModel.loadApptInfo(siteCode, apptCode, jrcHistoryFlag)
    }

    /**
     * 回调执行的动作
     */
    private fun onCalendarButtonClick(appt: ApptInfoBean) {
        // The button's current label is the add or edit state: when it equals the modify text, the
        // edit page opens for savedScheduleId, falling back to the server's androidScheduleId, and
        // nothing happens when both are null.
        val buttonText = viewBind.btnAddCalendar.text?.toString() ?: ""
        val modifyText = getString(R.string.i18n_modify_calendar)
        // 判断按钮当前是否为修改日历
        if (buttonText == modifyText) {
            // 编辑已保存到日历的事件
            val eventId = savedScheduleId ?: appt.appScheduleVO?.androidScheduleId
            if (eventId != null) {
                calendarAction = "edit"
                openEditCalendarPage(null, eventId)
            }
        } else {
            // 新增到日历
            calendarAction = "add"
            calendarActionPending = true // 标记需要同步日历状态
            // The calendar page result is not read directly. The pending flag makes the next
            // onResume load query the device calendar for the new event.
            CalendarUtils.openCreateCalendarPage(this, appt)
        }
    }

    /**
     * With a non-null appointment, it sets pendingAddCalendar and runs checkCalendarEvent at once;
     * a null appointment does nothing.
     */
    private fun requestCalendarSync(appt: ApptInfoBean?) {
        if(appt!=null) {
            this.pendingAddCalendar = true
            checkCalendarEvent(appt)
            return
        }

    }


    /**
     * 打开日历编辑页面
     */
    private fun openEditCalendarPage(appt: ApptInfoBean?, scheduleId: String) {
        // Marks the action pending so the next load checks whether the event still exists. With an
        // appointment the appointment-aware editor is used; otherwise only the event id is passed,
        // with an empty callback.
        calendarActionPending = true
        if (appt != null) {
            CalendarUtils.openEditCalendarPage(this, appt, scheduleId)
        } else {
            val params = mapOf("id" to scheduleId)
            CalendarUtils.openEditCalendarPage(this, params) {
            }
        }
    }

    /**
     * 根据 calendarAction 将日历事件同步到服务器
     *
     * @param appt 预约信息
     */
    private fun updateSchedule(appt: ApptInfoBean) {

        // For "add", it looks the event up by apptCode within the appointment's start and end
        // time. The first match is stored and sent to the server, as an edit when an event is
        // already known and a server id exists, otherwise as an add. calendarAction is reset
        // inside the callback, whether or not anything was found.
        if (this.calendarAction == "add") {
            CalendarUtils.queryScheduleByApptCode(this, appt.apptCode ?: "", parseTimeToMillis(appt.subscribeTime), parseTimeToMillis(appt.endTime)) { eventIds ->
                // 处理查询结果
                if (eventIds.isNotEmpty()) {
                    savedScheduleId = eventIds[0]
                    val description = CalendarUtils.buildApptDescription(this, appt)
                    // 更新服务器的日历ID
                    val scheduleId = appt.appScheduleVO?.id
                    if (hasCalendarEvent && !scheduleId.isNullOrEmpty()) {
                        viewModel.editSchedule(scheduleId, eventIds[0], description)
                    } else {
                        // 首次写入服务器
                        viewModel.addSchedule(eventIds[0], description)
                        hasCalendarEvent = true
                    }
                }
                calendarAction="none"
            }
        }else if(this.calendarAction == "edit") {
            // 修改已有日历事件
            val scheduleId = savedScheduleId
            if (scheduleId != null) {
                val description = CalendarUtils.buildApptDescription(this, appt)
                val localId = appt.appScheduleVO?.id
                if (!localId.isNullOrEmpty()) {
                    viewModel.editSchedule(localId, scheduleId, description)
                }
                calendarAction="none"
            }
        }
    }

    /**
     * Maps action codes from server messages to support entry points; any other code does nothing.
     */
    private fun handleActionCode(actionCode: String) {
        when (actionCode) {
            //phone
            "phone" -> {
                RnUtil.getInstance().openConsultationDel();
            }
            //service
            "service" -> {
                RnUtil.getInstance().openOnlineConsultation();
            }
            //show_service_window
            "show_service_window" -> {
                callMobile()
            }
        }
    }


    /**
     * Bottom popup with two entries: the appointment's phone line, or a fixed fallback string when
     * apptLine is null, tagged "0", and online customer service, tagged "1". The listener is
     * empty, so choosing an entry triggers nothing here.
     */
    private fun callMobile() {
        val adapter = CallSelectAdapter()
        val popWindow = SelectCallPopWindow(this, adapter)
        popWindow.setTitle(null)
        val appt = viewModel.apptInfoLiveData.value
        popWindow.setList(mutableListOf<AppointmentItem>(AppointmentItem(appt?.data?.apptLine
                ?: "400-000-0000", "0", R.drawable.call_phone_icon), AppointmentItem(getString(R.string.i18n_online_customer_service), "1", R.drawable.call_service_icon)))
        popWindow.setItemListener {
        }
        popWindow.showAtBottom(viewBind.bottom)
    }

    private fun onApInfoChange(appt: ApptInfoBean?) {
        if (appt != null) {
            // The task adapter gets the whole appointment as well, alongside the list set further
            // down.
            taskAdapter.apptInfo = appt
            viewBind.apptInfo = appt
            viewBind.unfolded = jrcHistoryFlag
            // Status -1, 4 and 1 each have their own icon, and any other status uses the default
            // success icon. A null status gives a null drawable, which clears the image.
            val iconResId = appt.subscribeStatus?.let { ContextCompat.getDrawable(App.getContext(), if (it == -1) R.drawable.ic_icon_abnormal else if (it == 4) R.drawable.ic_icon_fail else if (it == 1) R.drawable.ic_icon_succeed2 else R.drawable.ic_succeed) }
            viewBind.icStatus.setImageDrawable(iconResId)
            viewBind.icStatus.visibility = View.VISIBLE
            // Status 1 uses a local string; other statuses show the server's status name.
            viewBind.statusName.text = if (appt.subscribeStatus == 1) getString(R.string.i18n_appt_tips_11) else appt.subscribeStatusName
            val calendarVisibility = appt.subscribeStatus == 1
            // The timestamp depends on status: cancelTime for 4, arriveTime for 2, submitTime
            // otherwise. It is read as epoch milliseconds and formatted; a null value leaves the
            // remark empty.
            viewBind.remark = when (appt.subscribeStatus) {
                4 -> appt.cancelTime
                2 -> appt.arriveTime
                else -> appt.submitTime
            }?.let { TimeUtils.formatTimestamp(it.toLong(), "yyyy.MM.dd HH:mm:ss") } ?: ""
            // Builds the start date with weekday and time, a dash, then only the end time, so a
            // single-day visit reads as one range.
            val subscribeTime = TimeUtils.convertDateTimePattern(appt.subscribeTime.orEmpty(), "yyyy.MM.dd EE HH:mm") + "-" + TimeUtils.convertDateTimePattern(appt.endTime.orEmpty(), "HH:mm")
            val judgeTypeName = if (appt.judgeType == -1) {
                this.getString(R.string.i18n_initial_diagnosis)
            } else {
                appt.judgeTypeName
            }
            // Vaccine appointments (type 3) show a fixed label. Otherwise the non-empty names are
            // joined with " | ": names "A" and "B" give "A | B", and when only "A" is present the
            // result is "A" with no separator.
            val apptType = if (appt.apptType == 3) this.getString(R.string.i18n_vaccines) else arrayOf(appt.apptTypeName, judgeTypeName).filter { !it.isNullOrEmpty() }.joinToString(prefix = "", transform = { it ?: "" }, separator = " | ")
            // Payment codes 1 to 3 map to local strings; any other code leaves the row content
            // empty.
            val paymentMethod = when (appt.paymentMethod) {
                1 -> this.getString(R.string.i18n_self_pay)
                2 -> this.getString(R.string.i18n_commercial_insurance_pay)
                3 -> this.getString(R.string.i18n_out_of_pocket_claims)
                else -> ""
            }
            // The array order must stay aligned with the rows built in fields, because contents
            // are written by index.
            arrayOf(appt.doctorName, appt.clinicName, appt.departmentName, appt.patientName, subscribeTime, apptType, paymentMethod).forEachIndexed { index, field ->
                fields[index].setContent(field)
            }

            // For site "JRC" the settlement row is dropped by matching its title text. fields
            // itself keeps all seven rows, so the index writes above stay aligned.
            val listItems = if (siteCode == "JRC") fields.filter { it.getTitle() != getString(R.string.i18n_settlement_method) } else fields;
            detailAdapter.setList(listItems)
            detailAdapter.notifyDataSetChanged()
            tasks.clear()
            var contractUrl: String? = null
            var hasContract = false
            var contractExpired = false

            // Add questionnaire items (displayed in list)
            appt.questionnaireSettingVOList?.forEach { questionnaire ->
                when (questionnaire.questionnaireVersion) {
                    // Version 1 is the contract questionnaire. "fill" marks it as needing action
                    // and captures its URL for the reminder, "modify" needs action only when
                    // expired, and anything else does not. With several version-1 entries, the
                    // last one decides contractExpired and hasContract.
                    1 -> {
                        // Contract questionnaire
                        contractExpired = questionnaire.expireFlag ?: false
                        val statusText = when (questionnaire.doType) {
                            "fill" -> {
                                hasContract = true
                                contractUrl = questionnaire.linkUrl
                                getString(R.string.i18n_GeiWKRqI_1656655304057_info)
                            }
                            "modify" -> {
                                hasContract = contractExpired
                                getString(R.string.i18n_ZHO2nCbN_1656655081757_info)
                            }
                            else -> {
                                getString(R.string.i18n_E2eQQyu8_1656655095760_info)
                            }
                        }
                        tasks.add(
                            ReservationItem(
                                questionnaire.id,
                                questionnaire.questionnaireTitle ?: getString(R.string.i18n_iyKytPpD_1656654437711_info),
                                statusText,
                                4,
                                questionnaire.linkUrl,
                                !questionnaire.doType.equals("fill") && !questionnaire.doType.equals("expire"),
                                R.drawable.icon_questionnaire
                            )
                        )
                    }
                    else -> {
                        // Other questionnaires - only listed when appointed
                        if (calendarVisibility) {
                            // Other questionnaires are listed only when the status is 1, as type 1
                            // items whose status text follows questionDataStatus.
                            tasks.add(
                                ReservationItem(
                                    questionnaire.id,
                                    questionnaire.questionnaireTitle ?: "",
                                    if (questionnaire.questionDataStatus == true) getString(R.string.i18n_declaration_filled)
                                    else getString(R.string.i18n_fill_questionnaire),
                                    1,
                                    questionnaire.linkUrl,
                                    questionnaire.questionDataStatus ?: false,
                                    R.drawable.icon_questionnaire
                                )
                            )
                        }
                    }
                }
            }

            // Add first appointment item
            if (appt.isFirstAppt == true) {
                // A type 3 item with an empty id and URL; clicking it launches the outpatient web
                // app instead of a link.
                tasks.add(
                    ReservationItem(
                        "",
                        "",
                        getString(R.string.i18n_rHbrAHcQ_1634547213418_info),
                        3,
                        "",
                        true,
                        R.drawable.icon_questionnaire
                    )
                )
            }

            // The task list is replaced and redrawn, and pending binding changes are applied at
            // once so the views match before any dialog appears.
            taskAdapter.setList(tasks)
            taskAdapter.notifyDataSetChanged()
            viewBind.executePendingBindings()

            // Shown only for a non-history appointment that has a contract needing action, and
            // only once per activity instance because confirmDialog is never reset. Resume reloads
            // therefore never repeat it. It cannot be cancelled, it has one button, and it closes
            // on click.
            if (appt.historyFlag == false && hasContract && confirmDialog == null) {
                val customView =
                    layoutInflater.inflate(R.layout.layout_medical_history_questionare_reminder, null)
                val line1 = customView.findViewById<TextView>(R.id.line1)
                line1.text = getString(if (contractExpired) R.string.i18n_ng4KCcEU_1683775727870_info else R.string.i18n_ceBBAyiq_1683775765400_info)
                val builder = ConfirmDialogFragment.Builder()
                builder.setTitle(getString(R.string.i18n_common_tips_01))
                builder.setCustomView(customView)
                builder.setCancelable(false)
                builder.setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
                builder.setDismissOnButtonClick(true)
                builder.setOkButtonText("${getString(R.string.i18n_GeiWKRqI_1656655304057_info)}")
                // contractUrl is set only by the "fill" branch; for an expired "modify" contract
                // it stays null, and the button then only closes the dialog.
                builder.setOkClickListener { v ->
                    val url = contractUrl ?: return@setOkClickListener
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", getString(R.string.i18n_questionnaire))
                    startActivity(intent)
                }
                confirmDialog = builder.build()
                // Setting dialogShown stops the normal calendar prompts in checkCalendarEvent
                // while this reminder is up.
                dialogShown = true
                confirmDialog?.show(supportFragmentManager)
            }

            // When the server turns the calendar feature off, the return leaves the whole method,
            // skipping all calendar work.
            if (appt.scheduleFlg != true) {
                return
            }
            // pendingAddCalendar is consumed on this load and cleared, and the apptInfo copy taken
            // when the change-time flow started is dropped.
            if (pendingAddCalendar) {
                requestCalendarSync(appt)
            }
            pendingAddCalendar = false
            apptInfo = null

            // For a cancelled appointment, the device event found by saved or server id is deleted
            // within the appointment's time window. Afterwards the local id is cleared and the
            // server record is blanked with empty ids.
            if (appt.subscribeStatus == 4) {
                // 取消预约后删除日历
                val scheduleId = savedScheduleId ?: appt.appScheduleVO?.androidScheduleId
                val scheduleIdTransaction = appt.appScheduleVO?.id
                if (scheduleId != null && !scheduleId.isEmpty()) {
                    // 删除日历事件
                    CalendarUtils.deleteSchedule(this, scheduleId, parseTimeToMillis(appt.subscribeTime), parseTimeToMillis(appt.endTime), appt.apptCode) {
                        savedScheduleId = null
                        if (!scheduleIdTransaction.isNullOrEmpty()) {
                            viewModel.editSchedule(scheduleIdTransaction, "", "")
                        }
                    }
                }
            }
            // 日历同步
            checkCalendarEvent(appt)
        }

        // The button shows only when the calendar feature is on and the appointment is booked
        // (status 1); a null appointment hides it.
        if (appt?.scheduleFlg == true && appt?.subscribeStatus == 1) {
            viewBind.btnAddCalendar.visibility = View.VISIBLE
        } else {
            viewBind.btnAddCalendar.visibility = View.GONE
        }
    }

    /**
     * Two modes. With an action pending after a calendar page, it queries the device and reports
     * the result to the server. Otherwise it checks any known event and goes on to
     * handleCalendarState.
     */
    private fun checkCalendarEvent(appt: ApptInfoBean) {
        if(this.calendarActionPending) {
            this.calendarActionPending = false
            if(this.calendarAction=="add") {
                val apptCode = appt.apptCode ?: ""
                // An empty apptCode skips the query, but the pending flag and action are still
                // cleared below.
                if(apptCode.length>0) {
                    // 尝试查询是否已添加
                    // Android使用apptCode + 时间条件精确查询
                    CalendarUtils.queryScheduleByApptCode(this, apptCode, parseTimeToMillis(appt.subscribeTime), parseTimeToMillis(appt.endTime)) { eventIds ->
                        val scheduleId = appt.appScheduleVO?.id

                        // A match becomes the saved id, is reported to the server as an edit when
                        // a server schedule id exists or as a first add otherwise, and the button
                        // switches to modify.
                        if (!eventIds.isEmpty()) {
                            // 找到日历事件，使用第一个事件ID
                            savedScheduleId = eventIds[0]
                            hasCalendarEvent = true
                            val description = CalendarUtils.buildApptDescription(this, appt)
                            // 更新服务器的日历ID
                            if (!scheduleId.isNullOrEmpty()) {
                                viewModel.editSchedule(scheduleId, savedScheduleId !!, description)
                            } else {
                                // 首次写入服务器
                                viewModel.addSchedule(savedScheduleId !!, description)
                            }
                            viewBind.btnAddCalendar.text = getString(R.string.i18n_modify_calendar)
                        } else {
                            // 未找到对应的事件，直接判断没有事件了
                            savedScheduleId = null
                            hasCalendarEvent = false
                            viewBind.btnAddCalendar.text = getString(R.string.i18n_add_to_calendar)
                        }
                    }
                }
            } else if(this.calendarAction=="edit") {
                // After an edit, only existence is checked; an event deleted in the calendar app
                // resets the button to add.
                val scheduleId = savedScheduleId
                if (!scheduleId.isNullOrEmpty()) {
                    // 验证 scheduleId 是否仍存在
                    CalendarUtils.queryScheduleExists(this, scheduleId, parseTimeToMillis(appt.subscribeTime), parseTimeToMillis(appt.endTime), appt.apptCode) { exists ->
                        if (!exists) {
                            savedScheduleId = null
                            viewBind.btnAddCalendar.text = getString(R.string.i18n_add_to_calendar)
                        }
                    }
                }
            }
            // The action is consumed here, in the same call, even though the query callbacks above
            // may run later.
            this.calendarAction="none"
            return
        }else {
            // 防重复弹窗逻辑
            if (dialogShown) return

            // A missing status counts as 3, so it is never treated as booked.
            val status = appt.subscribeStatus ?: 3
            val isAppointed = status == 1 // 1为已预约

            // 仅在首次加载时读取服务器保存的 eventId

            val appScheduleVO = appt.appScheduleVO
            // Server values seed the local state only on the first load; later loads trust the
            // in-memory id, so one cleared locally is not restored from server data.
            if (firstLoad) {
                this.hasCalendarEvent = appScheduleVO?.apptCode?.isNotEmpty() == true
                this.savedScheduleId = appScheduleVO?.androidScheduleId
                firstLoad = false
            }

            // 直接使用内存中已保存的 scheduleId 进行验证
            val scheduleId = savedScheduleId
            if (!scheduleId.isNullOrEmpty()) {
                CalendarUtils.queryScheduleExists(
                    this,
                    scheduleId,
                    parseTimeToMillis(appt.subscribeTime),
                    parseTimeToMillis(appt.endTime),
                    appt.apptCode
                ) { exists ->
                    handleCalendarState(appt, isAppointed, exists, scheduleId)
                }
            } else {
                handleCalendarState(appt, isAppointed, false, null)
            }
        }
    }

    /**
     * Reset by the first checkCalendarEvent that reaches the normal path.
     */
    private var firstLoad = true

    /**
     * 将 subscribeTime 字符串转换为毫秒数
     * @param timeStr 格式如 "2026-07-20 17:16"
     * @return 毫秒数，解析失败返回 0
     */
    private fun parseTimeToMillis(timeStr: String?): Long {
        // Uses the default locale and time zone. Null, empty or unparsable input gives 0.
        // DateFormat.parse does not need to consume the whole string, so a trailing ":ss" part is
        // ignored and only minute precision is kept.
        if (timeStr.isNullOrEmpty()) return 0L
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val date = format.parse(timeStr)
            date?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 根据日历事件是否存在更新按钮状态，并按需提示或申请日历权限
     */
    private fun handleCalendarState(
        appt: ApptInfoBean,
        isAppointed: Boolean,
        exists: Boolean,
        scheduleId: String?
    ) {
        // The label follows the existence check, and a missing event also clears savedScheduleId,
        // so later clicks take the add path.
        if (exists) {
            viewBind.btnAddCalendar.text = getString(R.string.i18n_modify_calendar)
        } else {
            viewBind.btnAddCalendar.text = getString(R.string.i18n_add_to_calendar)
            savedScheduleId = null
        }

        // After a successful modification, a confirm dialog asks for the edit page when the event
        // exists, or the create page when it does not.
        if (pendingAddCalendar) {
            if (exists) {
                CalendarUtils.showModifiedScheduleConfirm(this, true) {
                    if (scheduleId != null) {
                        calendarAction = "edit"
                        openEditCalendarPage(appt, scheduleId)
                    }
                }
            } else {
                CalendarUtils.showModifiedScheduleConfirm(this, false) {
                    calendarAction = "add"
                    calendarActionPending = true
                    CalendarUtils.openCreateCalendarPage(this, appt)
                }
            }
        } else {
            // The automatic permission request happens once per instance, only for a booked
            // appointment with no event, when scheduleFlg is not false (null passes), and only
            // when the screen came from "appointmentConfirm". A grant goes to
            // onCalendarButtonClick, which takes the add path because the label was just set to
            // add.
            val shouldRequestPermission = !calendarPermissionRequested
                    && isAppointed
                    && !exists
                    && appt.scheduleFlg != false
                    && TextUtils.equals(fromPageName, "appointmentConfirm")

            if (shouldRequestPermission) {
                calendarPermissionRequested = true
                PermissionHelper.requestPermissionsForActivity(
                    this,
                    PermissionHelper.getPermissionsForGroup("android.permission-group.CALENDAR"),
                    object : PermissionHelper.PermissionCall {
                        override fun onPermissionGranted(permission: Permission) {
                            onCalendarButtonClick(appt)
                        }

                        override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, show: Boolean) {
                        }
                    }
                )
            }
        }

        // An add or edit started earlier and not yet consumed is sent to the server through
        // updateSchedule.
        if (calendarAction != "none") {
            updateSchedule(appt)
        }
    }
}
