/*
 * Lets the user change an existing reservation's visit date and time slot. Intent extras go into
 * ModifyReservationModel first, then the activity reacts to its LiveData: a chosen visit date
 * loads that day's time slots, date or slot changes refresh the submit state, and a true commit
 * result returns RESULT_OK. Tapping the date row asks AppointmentViewModel for reserve status, and
 * when that arrives a calendar popup opens whose selection feeds back into visitDate. Any
 * non-empty error message closes the screen with RESULT_CANCELED and the message under "msg".
 */
package com.dalriro.health.app.ui.mine.appt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dalriro.health.app.BaseDataBindActivity
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.ScheduleModel
import com.dalriro.health.app.databinding.ActivityModifyReservationBinding
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.appointment.AppointmentViewModel
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.widget.calendar.DatePickerPopWindow
import com.dalriro.health.app.widget.dialog.SchedulingListDialog
import com.dalriro.health.app.widget.header.CommonHeaderListener
import java.text.SimpleDateFormat
import java.util.Date

class ModifyReservationActivity : BaseDataBindActivity<ActivityModifyReservationBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_modify_reservation
    override fun getVariableId(): Int = 22

    private val viewModel: ModifyReservationModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel
    private val appointmentViewModel: AppointmentViewModel by viewModels()

    /**
     * Passed back into withPopWindow on every showSelectDate call, so the builder receives the
     * popup from the previous call.
     */
    private var datePickerPopWindow : DatePickerPopWindow? = null

    /**
     * Retry reloads the appointment info through the model.
     */
    override fun onRetry() {
        viewModel.loadApInfo()
    }

    override fun onPreBind(savedInstanceState: Bundle?) {
        // The model reads its extras here, before initObserver and initView use its state.
        viewModel.readIntentExtras(intent)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.visitDate.observe(this) {
            viewModel.updateSubmitEnabled()
            // A null or empty date still refreshes the submit state but loads no time slots.
            if (!it.isNullOrEmpty()) {
                viewModel.loadVisitTime(it)
            }
        }
        viewModel.selectedScheduleTime.observe(this) {
            viewModel.updateSubmitEnabled()
        }
        viewModel.commitResult.observe(this) {
            // Comparing with true treats both null and false as "not committed", so nothing
            // happens.
            if (it == true) {
                setResult(Activity.RESULT_OK)
                onBackPressed()
            }
        }
        // The popup opens only when reserve status is delivered, so each tap on the date row shows
        // the calendar after the fetchSchedules request returns.
        observeAll(appointmentViewModel.calendarReserveStatus) {
            showSelectDate()
        }
        observeAll(viewModel.errorMessage) {
            if (!TextUtils.isEmpty(it)) {
                // 返回前页
                setResult(
                    Activity.RESULT_CANCELED,
                    Intent().apply {
                        putExtra("msg", it)
                    }
                )
                finish()
            }
        }
    }

    override fun initView() {
        viewBind.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        viewBind.llSelectDate.onSingleClick {
            fetchSchedules()
        }
        viewBind.timeLayout.onSingleClick {
            showSelectTime()
        }
    }

    /**
     * 查询可预约号源→弹出日历内
     */
    private fun fetchSchedules() {
        val siteCode = intent.getStringExtra("siteCode")
        val apInfo = viewModel.appointmentInfoLiveData.value
        // Until the appointment info has loaded, a tap on the date row does nothing.
        if (apInfo != null) {
            appointmentViewModel.loadReserveStatus(
                siteCode = siteCode,
                cmsDepartmentId = apInfo.cmsDepartmentId.toString(),
                cmsDoctorId = apInfo.cmsDoctorId,
                cmsHospitalId = apInfo.cmsHospitalId
            )
        }
    }

    private fun showSelectDate() {
        val schedules = appointmentViewModel.calendarReserveStatus.value ?: return
        // States 3 and 4 show their own reserveStateStr as the tip. Any other state shows "空".
        // Dates that fail to parse are dropped, and if a date repeats, associate keeps the last
        // entry.
        val dateTips = schedules.map {
            DateUtils.parseDate(it.visitDate, "yyyy-MM-dd") to
                if (it.reserveState != 3 && it.reserveState != 4) "空" else it.reserveStateStr
        }.filter { it.first != null }.associate { it.first!! to it.second }.toMutableMap()
        // Colour index 1 marks the same states 3 and 4, and 0 marks the rest, keyed by the same
        // parsed dates as the tips.
        val dateColors = schedules.map {
            DateUtils.parseDate(it.visitDate, "yyyy-MM-dd") to
                if (it.reserveState == 3 || it.reserveState == 4) 1 else 0
        }.filter { it.first != null }.associate { it.first!! to it.second }.toMutableMap()
        val builder = DatePickerPopWindow.createBuilder()
        builder.withSchemes(dateTips)
        builder.withSchemeColors(dateColors)
        builder.withOnSelect {
            viewModel.selectVisitDate(it)
        }
        builder.withShowMonthBar(true)
        builder.withThemeColor(2)
        builder.withDefaultDate(DateUtils.parseDate(viewModel.visitDate.value, "yyyy-MM-dd"))
        // The range runs from the first to the last schedule as listed. If the list is empty or a
        // date fails to parse, it falls back to the current time.
        val start = DateUtils.parseDate(schedules.firstOrNull()?.visitDate, "yyyy-MM-dd") ?: Date()
        val end = DateUtils.parseDate(schedules.lastOrNull()?.visitDate, "yyyy-MM-dd") ?: Date()
        builder.withDateRange(start, end)
        builder.withMode(0)
        builder.withInterceptor(
            ScheduleDateInterceptor(
                schedules,
                this,
            )
        )
        datePickerPopWindow = builder.withPopWindow(viewBind.llSelectDate, datePickerPopWindow)
    }

    private fun showSelectTime() {
        val selectTime = viewModel.selectedScheduleTime.value
        val viewTime = viewModel.viewTime
        val viewTimes = viewTime?.scheduleTimes
        // The dialog gets the loaded slots converted, and the current selection is added
        // separately through addTime.
        val times = viewTimes?.map {
            it.toAppointScheduleTime()
        }?.toMutableList()
        val selectDialog = SchedulingListDialog()
        selectDialog.setTimes(times)
        selectDialog.addTime(selectTime?.toAppointScheduleTime())
        selectDialog.setListener {
            // The dialog's pick is mapped back to the original slot by its viewTime text. If no
            // slot matches, the selection stays unchanged.
            val time = viewTimes?.firstOrNull { item ->
                item.viewTime == it.viewTime
            }
            if (time != null) {
                viewModel.selectScheduleTime(time)
            }
        }
        selectDialog.show(supportFragmentManager, "modifyReservationSelectTime")
    }

    /**
     * Blocks calendar dates whose schedule entry has state 3 or 4, except the current visit date.
     * For example, a date with state 4 that differs from visitDateFormatted returns true. If it
     * equals visitDateFormatted, that entry is skipped and the search goes on.
     */
    private class ScheduleDateInterceptor(
        private val schedules: List<ScheduleModel>,
        private val activity: ModifyReservationActivity,
    ) : CalendarView.OnCalendarInterceptListener {
        /**
         * Formats in the default locale and time zone, so the text lines up with the "yyyy-MM-dd"
         * visitDate strings it is compared with.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        override fun onCalendarIntercept(calendar: Calendar?): Boolean {
            val date = dateFormat.format(calendar?.timeInMillis)
            for (item in schedules) {
                if (item.visitDate != date) {
                    continue
                }
                if (TextUtils.equals(activity.viewModel.visitDateFormatted.value, date)) {
                    continue
                }
                return item.reserveState == 3 || item.reserveState == 4
            }
            // Dates with no matching schedule entry stay selectable.
            return false
        }

        /**
         * Clicks on blocked dates are ignored.
         */
        override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
        }

    }

}
