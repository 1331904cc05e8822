/*
 * Binds a day-by-day schedule list. Each row shows week, date and day text plus a status button
 * whose label, background and text colour depend on the row's reserveState and on three values
 * held by the adapter: the VIP flag, the VIP remaining times and the full-booking hint.
 * bindSchedules stores those three values and then replaces the list, so rows are drawn with them;
 * nothing else changes them. Taps on the status button go to the listener set by
 * setOnScheduleClick, with the schedule of the tapped row.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.graphics.Color
import android.view.ViewGroup
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.ScheduleModel
import com.dalriro.health.app.data.bean.VipPermission
import com.dalriro.health.app.databinding.ItemPinnedChildViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick

/**
 * 预约科室页时间表适配器
 */
class PinnedChildAdapter : BaseRecAdapter<ScheduleModel>() {
    /**
     * 是否是VIP身份
     */
    private var vipEnabled: Boolean = false

    /**
     * VIP权益信息
     */
    private var vipPermission: VipPermission? = null

    /**
     * 已满号提示
     */
    private var bookHint: String? = null

    /**
     * 单击事件
     */
    private var itemClickListener: ((ScheduleModel) -> Unit)? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_pinned_child_view
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same single view type.
        return -1
    }

    override fun onBindViewHolder(holder: BaseRecHolder<ScheduleModel, *>, position: Int) {
        super.onBindViewHolder(holder, position)
        getItem(position)?.run {
            holder.dataBind.let {
                if (it is ItemPinnedChildViewBinding) {
                    it.tvWeek.text = viewWeek ?: ""
                    it.tvDate.text = showViewDate ?: ""
                    it.tvDay.text = dateDescribe
                    // Each branch sets text, background and text colour, so a recycled row never
                    // keeps the previous row's button look.
                    when (reserveState) {
                        2 -> {
                            when {
                                // Elvis binds tighter than the comparison, so this reads
                                // (unusedTimes ?: 0) > 0. With VIP on and 3 unused times the
                                // add-on label shows, while a null permission counts as 0 and
                                // falls through to the hint check.
                                vipEnabled && vipPermission?.unusedTimes ?: 0 > 0 -> {
                                    it.tvType.text = holder.context.getString(R.string.i18n_double_book) //加号
                                    it.tvType.setBackgroundResource(R.drawable.shape_pinned_child_open_add_bg)
                                    it.tvType.setTextColor(Color.parseColor("#F5AE5D"))
                                }

                                // With no hint, state 2 shows the full label; a non-empty hint
                                // switches the button to the alternate label and style below.
                                bookHint.isNullOrEmpty() -> {
                                    it.tvType.text = holder.context.getString(R.string.i18n_appt_full) //约满
                                    it.tvType.setBackgroundResource(R.drawable.shape_pinned_child_normal_bg)
                                    it.tvType.setTextColor(Color.parseColor("#ffffff"))
                                }
                                else -> {
                                    it.tvType.setText(R.string.i18n_eNbWAXU0_1695016981448_info)
                                    it.tvType.setBackgroundResource(R.drawable.bg_double_book_btn)
                                    it.tvType.setTextColor(Color.parseColor("#48C9EF"))
                                }
                            }
                        }
                        -1 -> {
                            // State -1 never offers the VIP add-on; only the hint decides between
                            // the full label and the alternate one.
                            when {
                                bookHint.isNullOrEmpty() -> {
                                    it.tvType.text = holder.context.getString(R.string.i18n_appt_full) //约满
                                    it.tvType.setBackgroundResource(R.drawable.shape_pinned_child_normal_bg)
                                    it.tvType.setTextColor(Color.parseColor("#ffffff"))
                                }
                                else -> {
                                    it.tvType.setText(R.string.i18n_eNbWAXU0_1695016981448_info)
                                    it.tvType.setBackgroundResource(R.drawable.bg_double_book_btn)
                                    it.tvType.setTextColor(Color.parseColor("#48C9EF"))
                                }
                            }
                        }
                        else -> {
                            // Any reserveState other than 2 and -1 shows the self-booking label.
                            it.tvType.text = holder.context.getString(R.string.i18n_self_appt)
                            it.tvType.setBackgroundResource(R.drawable.shape_pinned_child_open_bg)
                            it.tvType.setTextColor(Color.parseColor("#45D4A8"))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        layoutType: Int,
        spanSize: Int
    ): BaseRecHolder<ScheduleModel, *> {
        val holder = super.onCreateViewHolder(parent, viewType, layoutType, spanSize)
        holder.dataBind.let {
            if (it is ItemPinnedChildViewBinding) {
                // The click handler is set once per holder and reads the adapter position at tap
                // time, so a recycled holder reports the schedule it currently shows. If getItem
                // gives nothing for that position, the tap is ignored.
                it.tvType.onSingleClick {
                    getItem(holder.bindingAdapterPosition)?.let { schedule ->
                        itemClickListener?.invoke(schedule)
                    }
                }
            }
        }
        return holder
    }

    fun setOnScheduleClick(listener: ((ScheduleModel) -> Unit)) {
        itemClickListener = listener
    }

    /**
     * 更新时间表数据
     * @param vipEnabled 是否为VIP身份
     * @param vipPermission VIP权益信息
     * @param bookHint 已满号提示
     * @param schedules 时间表
     */
    fun bindSchedules(
        vipEnabled: Boolean,
        vipPermission: VipPermission?,
        bookHint: String?,
        schedules: List<ScheduleModel>?
    ) {
        // The flags are stored before setList so the rows it redraws already use them.
        this.vipPermission = vipPermission
        this.vipEnabled = vipEnabled
        this.bookHint = bookHint
        setList(schedules)
    }
}
