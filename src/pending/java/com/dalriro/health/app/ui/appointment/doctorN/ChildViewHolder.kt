/*
 * Fills one child row of the schedule list from a ScheduleDateVO: a date-and-weekday label, a
 * relative-day hint, a booking button whose label and enabled state follow reserveState, and a
 * show-all toggle. bind overwrites the text, visibility and click listeners on every call, so a
 * reused holder shows only the current item. A show-all tap goes through ShowAllClickListener to
 * ChildClickListener.onShowAllClick with the schedule and position captured at bind time.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.ScheduleDateVO
import com.dalriro.health.app.widget.IconFont

/**
 * ---------------------------------------------------------------
 * @Description : 二级列表ViewHolder
 * ---------------------------------------------------------------
 */
class ChildViewHolder(itemView: View, private val context: Context) : BaseViewHolder(itemView) {
    /**
     * Compared against `ScheduleDateVO.reserveState` in `bind`.
     */
    private val bookableState = 1 //可预约
    private val fullState = 2 //已约满
    val scheduleTimeView: TextView = itemView.findViewById(R.id.tv_schedule_date)
    private val scheduleDateIconView: TextView = itemView.findViewById(R.id.tv_schedule_date_icon)
    private val bookButton: Button = itemView.findViewById(R.id.btn_book)
    private val showAllButton: Button = itemView.findViewById(R.id.btn_show_all)
    private val showAllIcon: IconFont = itemView.findViewById(R.id.show_all_icon)
    /**
     * A Group applies its visibility to every view it references, so hiding it hides the show-all
     * button and its icon together.
     */
    private val showAllGroup: Group = itemView.findViewById(R.id.btn_show_all_group)
    fun bind(
        doctorSchedule: ScheduleDateVO,
        position: Int,
        onShowAllListener: ChildClickListener,
        onBookListener: ScheduleAdapter.OnBookListener,
    ) {
        // 显示主要内容:  预约时段 星期
        scheduleTimeView.text = doctorSchedule.viewDate + " " + doctorSchedule.viewWeek
        //今天、明天、大后天提示
        scheduleDateIconView.text = doctorSchedule.dateDescribe
        bookButton.isEnabled = doctorSchedule.reserveState == bookableState

        bookButton.isEnabled = doctorSchedule.reserveState == fullState
        //根据出诊状态修改预约按钮是显示“预约”还是显示“号满”
        when (doctorSchedule.reserveState) {
            // Only states 1 and 2 have a branch; any other value keeps whatever text the button
            // already held and the enabled value set just above.
            fullState -> {//已约满
                bookButton.text = context.resources.getString(R.string.i18n_appt_full)
                bookButton.isEnabled = false
            }
            bookableState -> {//可预约
                bookButton.text = context.resources.getString(R.string.i18n_appt)
                bookButton.isEnabled = true
            }
        }

        // Replaces any listener left on the recycled button, so tapping it does nothing.
        bookButton.setOnClickListener(EmptyClickListener)

        // GONE rather than INVISIBLE, so the hidden toggle takes no space in the row.
        if (doctorSchedule.isShowAllVisible) {
            //显示按钮
            showAllGroup.visibility = View.VISIBLE
        } else {
            //否则隐藏按钮
            showAllGroup.visibility = View.GONE
        }

        //更新"显示全部"按钮文字
        if (doctorSchedule.expandable) {
            //如果当前展开状态，显示’隐藏停诊专家‘字样
            showAllButton.text = context.resources.getString(R.string.i18n_hidden_unscheduled_doctor)
            // The icon is an icon-font glyph taken from a string resource, so it switches together
            // with the button label.
            showAllIcon.text = context.resources.getString(R.string.jh_icon_show_all_cancel)
        } else {
            //否则显示’显示停诊专家‘按钮
            showAllButton.text = context.resources.getString(R.string.i18n_show_unscheduled_doctor)
            showAllIcon.text = context.resources.getString(R.string.jh_icon_show_all)
        }
        // A new listener is created on every bind, so it captures the current schedule and adapter
        // position.
        val clickListener = ShowAllClickListener(onShowAllListener, doctorSchedule, position)
        // Setting a listener replaces the one from the previous bind, so only the newest schedule
        // and position are reported.
        showAllButton.setOnClickListener(clickListener)
    }

    /**
     * Forwards a click to `onShowAllClick` with the schedule and position captured at bind time.
     */
    private class ShowAllClickListener(
        val listener: ChildClickListener,
        val doctorSchedule: ScheduleDateVO, val position: Int,
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // The values come from bind time, so if the list shifts before the tap, position can
            // be stale.
            listener.onShowAllClick(doctorSchedule, position)
        }

    }

    /**
     * Shared stateless listener whose click does nothing.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
        }

    }


}
