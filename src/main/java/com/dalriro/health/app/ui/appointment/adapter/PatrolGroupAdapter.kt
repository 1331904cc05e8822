/*
 * Binds a pinned list of hospitals. Each hospital is a collapsible card holding a department tab
 * strip and a list of schedule slots. setData either copies expansion, slot-list and tab state
 * over from the previous list by cmsHospitalId or opens one default hospital, then hands the list
 * to setList. A full bind in onBindViewHolder and partial binds keyed by the string payloads
 * "tabRefresh", "openClose" and "tab_open" render the same model fields. The click handlers built
 * in onCreateViewHolder flip those fields on the model and call refreshItem with the matching
 * payload, and slot and department choices go out through the listener.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.DoctorHospitalModel
import com.dalriro.health.app.data.bean.VipPermission
import com.dalriro.health.app.databinding.ItemPinnedChildTabViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.StringUtils

/**
 * All display state lives on the DoctorHospitalModel objects, not the holders, so a recycled
 * holder redraws any row correctly from its item alone.
 */
class PatrolGroupAdapter : BasePinnedAdapter<DoctorHospitalModel>() {

    /**
     * Stays null until setOnScheduleSelectListener is called, and while it is null, slot and
     * call-button taps are dropped.
     */
    private var listener: ScheduleSelectListener? = null

    /**
     * Vip 权限控制嵌在分时数据中，修改权限后需要刷新列表来展示新权限下的效果
     */
    var vipPermission: VipPermission? = null
        /**
         * Every assignment rebinds all rows, even one that sets the same permission again, because
         * the permission is passed into both child adapters only during binding.
         */
        @SuppressLint("NotifyDataSetChanged") set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One fixed view type means every row is created as a ChildTabHolder by onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = 100001

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_pinned_child_tab_view

    override fun getItemSpanSize(position: Int): Int = -1

    /**
     * 保留现有的展开状态
     * @return 返回true表示原本列表中已经存在某个医院，并复用了展开状态，此时可能会打开非第一个的医院的列表
     */
    private fun preserveExpandState(newItems: List<DoctorHospitalModel>?): Boolean {
        // With no old items or a null new list, nothing can be matched, so false is returned and
        // setData applies its defaults.
        val oldItems = getItems()
        if (oldItems.isNullOrEmpty() || newItems == null) return false
        var matched = false
        // Each new item is matched with find, so if old ids repeat, the first old entry with that
        // cmsHospitalId supplies the state that is copied onto the new object.
        newItems.forEach { newItem ->
            oldItems.find { it.cmsHospitalId == newItem.cmsHospitalId }?.let { oldItem ->
                newItem.isOpenExpand = oldItem.isOpenExpand
                newItem.isOpenList = oldItem.isOpenList
                // 如果新的列表长度大于原来的tab选中位置，也保持原来的选中位置
                if ((newItem.doctorDepartmentVOList?.size
                        ?: 0) > oldItem.selectPosition
                ) {
                    // For example, an old selectPosition of 3 is kept only if the new department
                    // list has at least 4 entries. With exactly 3, the new item keeps the
                    // selectPosition it arrived with.
                    newItem.selectPosition = oldItem.selectPosition
                }
                // A single match is enough for the whole call to return true.
                matched = true
            }
        }
        return matched
    }

    /**
     * Full bind: header colors, distance badge, tab strip, tip texts and the slot list, all from
     * the item at this position.
     */
    override fun onBindViewHolder(
        holder: BaseRecHolder<DoctorHospitalModel, *>,
        position: Int,
    ) {
        // Only ChildTabHolder carries the department and schedule adapters used below.
        if (holder !is ChildTabHolder) return
        val item = getItem(position) ?: return
        val binding = holder.dataBind

        binding.tvTitle.text = item.cmsHospitalName ?: ""
        // The title and distance badge use one color set when isOpenExpand is true and another
        // when it is false. The "tab_open" payload repeats these same rules.
        binding.tvTitle.setTextColor(
            if (item.isOpenExpand) {
                Color.parseColor("#45D4A8")
            } else {
                Color.parseColor("#37454F")
            }
        )
        binding.tvLocationSize.run {
            // A null or empty distance hides the badge. Otherwise StringUtils.formatDistanceText
            // sets its text and it is shown.
            if (item.distance.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = StringUtils.formatDistanceText(item.distance)
                if (item.isOpenExpand) {
                    setTextColor(Color.parseColor("#45D4A8"))
                    setBackgroundResource(R.drawable.shape_appointment_location_bg)
                } else {
                    setTextColor(Color.parseColor("#86949E"))
                    setBackgroundResource(R.drawable.shape_appointment_location_normal_bg)
                }
                visibility = View.VISIBLE
            }
        }
        binding.ivClose.setImageResource(if (item.isOpenExpand) R.drawable.doctor_btn_open else R.drawable.doctor_btn_close)
        // When isOpenExpand is false, the whole tab and slot area is hidden, but it is still bound
        // below so it is ready when the card opens.
        binding.llRecChild.visibility = if (item.isOpenExpand) View.VISIBLE else View.GONE

        // The tab strip gets the full department list, the permission and the selected index, so
        // it can mark the current tab.
        holder.deptAdapter.updateTabs(item.doctorDepartmentVOList, vipPermission, item.selectPosition)

        // tab change
        val currentDepartment = item.doctorDepartmentVOList?.getOrNull(item.selectPosition)
        // getOrNull yields null when selectPosition is out of range. In that case every department
        // field reads as null: the tips hide, reserveState matches neither 0 nor 2, and the
        // empty-slot message is shown.
        var data = currentDepartment?.scheduleDateVOList
        binding.tvCallTips01.visibility = if (TextUtils.isEmpty(currentDepartment?.doctorSpecialTips)) View.GONE else View.VISIBLE
        binding.tvCallTips01.text = currentDepartment?.doctorSpecialTips
        binding.layoutApptRemind.visibility = if (TextUtils.isEmpty(currentDepartment?.doctorTips)) View.GONE else View.VISIBLE
        binding.tvRemindDetail.text = currentDepartment?.doctorTips

        // When reserveState is 0 or 2, the card shows the call button and its tip instead of
        // slots, and bindSchedules receives null.
        if (currentDepartment?.reserveState == 0 || currentDepartment?.reserveState == 2) {
            binding.tvCall.visibility = View.VISIBLE
            binding.tvCallTips.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
            binding.viewBottom.visibility = View.GONE
            binding.llOpen.visibility = View.GONE
            binding.recChild.visibility = View.GONE
            data = null
        } else {
            binding.tvCall.visibility = View.GONE
            binding.tvCallTips.visibility = View.GONE
            // A null or empty slot list shows the no-data view, hides the expand toggle and the
            // divider, and passes null on.
            if (data.isNullOrEmpty()) {
                binding.tvNoData.visibility = View.VISIBLE
                binding.llOpen.visibility = View.GONE
                binding.viewBottom.visibility = View.GONE
                binding.recChild.visibility = View.GONE
                data = null
            } else {
                binding.tvNoData.visibility = View.GONE
                binding.recChild.visibility = View.VISIBLE
                binding.viewBottom.visibility = View.VISIBLE

                // More than five slots shows the expand toggle. While isOpenList is false only the
                // first five are passed on, so 8 slots show 5 until the toggle is pressed. Exactly
                // 5 hides the toggle.
                if (data.size > 5) {
                    binding.llOpen.visibility = View.VISIBLE
                    if (!item.isOpenList) {
                        binding.tvOpen.text = holder.context.getString(R.string.i18n_show_all_slots)
                        binding.ivChevron.setImageResource(R.drawable.arrow_btn_open)
                        // take(5) builds a new list, so the department's own scheduleDateVOList
                        // keeps every slot for when isOpenList flips to true.
                        data = data.take(5).toMutableList()
                    } else {
                        binding.tvOpen.text = holder.context.getString(R.string.i18n_fold_scheduling)
                        binding.ivChevron.setImageResource(R.drawable.arrow_btn_close)
                    }
                } else {
                    binding.llOpen.visibility = View.GONE
                }
            }
        }
        // bindSchedules runs on every path, with null in the call and empty cases, so a recycled
        // holder never keeps slots from a previous row.
        holder.scheduleAdapter.bindSchedules(currentDepartment?.openPlusFlag ?: false, vipPermission, currentDepartment?.email, data)
    }

    /**
     * Partial bind. The base implementation runs first, then the tip texts are refreshed for any
     * payload. A payload not listed below only gets those tip updates.
     */
    override fun onBindViewHolderWithPayload(
        holder: BaseRecHolder<DoctorHospitalModel, *>,
        position: Int,
        payload: Any,
    ) {
        super.onBindViewHolderWithPayload(holder, position, payload)
        if (holder !is ChildTabHolder) return
        val item = getItem(position) ?: return
        val data = item.doctorDepartmentVOList?.getOrNull(item.selectPosition)
        val binding = holder.dataBind
        binding.tvCallTips01.visibility = if (TextUtils.isEmpty(data?.doctorSpecialTips)) View.GONE else View.VISIBLE
        binding.tvCallTips01.text = data?.doctorSpecialTips
        binding.layoutApptRemind.visibility = if (TextUtils.isEmpty(data?.doctorTips)) View.GONE else View.VISIBLE
        binding.tvRemindDetail.text = data?.doctorTips

        // Payloads are matched by string equality against the values that the click handlers in
        // onCreateViewHolder pass to refreshItem.
        when (payload) {
            "tabRefresh" -> {
                // After a tab change, the selection is moved in the tab adapter without passing
                // the list again, and the strip scrolls to the new tab. The slot logic below
                // mirrors onBindViewHolder and must stay in step with it.
                holder.deptAdapter.setSelectedPosition(item.selectPosition)
                binding.tabGroup.smoothScrollToPosition(item.selectPosition)
                // tab change
                var doctorSchedule = data?.scheduleDateVOList

                if (data?.reserveState == 0 || data?.reserveState == 2) {
                    binding.tvCall.visibility = View.VISIBLE
                    binding.tvCallTips.visibility = View.VISIBLE
                    binding.tvNoData.visibility = View.GONE
                    binding.viewBottom.visibility = View.GONE
                    binding.llOpen.visibility = View.GONE
                    binding.recChild.visibility = View.GONE
                    doctorSchedule = null
                } else {
                    binding.tvCall.visibility = View.GONE
                    binding.tvCallTips.visibility = View.GONE
                    if (doctorSchedule.isNullOrEmpty()) {
                        binding.tvNoData.visibility = View.VISIBLE
                        binding.llOpen.visibility = View.GONE
                        binding.viewBottom.visibility = View.GONE
                        binding.recChild.visibility = View.GONE
                        doctorSchedule = null
                    } else {
                        binding.tvNoData.visibility = View.GONE
                        binding.recChild.visibility = View.VISIBLE
                        binding.viewBottom.visibility = View.VISIBLE

                        if (doctorSchedule.size > 5) {
                            binding.llOpen.visibility = View.VISIBLE
                            if (!item.isOpenList) {
                                binding.tvOpen.text = holder.context.getString(R.string.i18n_show_all_slots)
                                binding.ivChevron.setImageResource(R.drawable.arrow_btn_open)
                                doctorSchedule = doctorSchedule.take(5).toMutableList()
                            } else {
                                binding.tvOpen.text = holder.context.getString(R.string.i18n_fold_scheduling)
                                binding.ivChevron.setImageResource(R.drawable.arrow_btn_close)
                            }
                        } else {
                            binding.llOpen.visibility = View.GONE
                        }
                    }
                }
                holder.scheduleAdapter.bindSchedules(data?.openPlusFlag ?: false, vipPermission, data?.email, doctorSchedule)
            }

            "openClose" -> {
                // After the expand toggle is pressed, only the slot area is rebuilt. It follows
                // the same branches as "tabRefresh" but leaves the tab strip alone, so 8 slots
                // switch between 5 and 8 without a full rebind.
                var doctorSchedule = data?.scheduleDateVOList
                if (data?.reserveState == 0 || data?.reserveState == 2) {
                    binding.tvCall.visibility = View.VISIBLE
                    binding.tvCallTips.visibility = View.VISIBLE
                    binding.tvNoData.visibility = View.GONE
                    binding.viewBottom.visibility = View.GONE
                    binding.llOpen.visibility = View.GONE
                    binding.recChild.visibility = View.GONE
                    doctorSchedule = null
                } else {
                    binding.tvCall.visibility = View.GONE
                    binding.tvCallTips.visibility = View.GONE
                    if (doctorSchedule.isNullOrEmpty()) {
                        binding.tvNoData.visibility = View.VISIBLE
                        binding.llOpen.visibility = View.GONE
                        binding.viewBottom.visibility = View.GONE
                        binding.recChild.visibility = View.GONE
                        doctorSchedule = null
                    } else {
                        binding.tvNoData.visibility = View.GONE
                        binding.recChild.visibility = View.VISIBLE
                        binding.viewBottom.visibility = View.VISIBLE
                        if (doctorSchedule.size > 5) {
                            binding.llOpen.visibility = View.VISIBLE
                            if (!item.isOpenList) {
                                binding.tvOpen.text = holder.context.getString(R.string.i18n_show_all_slots)
                                binding.ivChevron.setImageResource(R.drawable.arrow_btn_open)
                                doctorSchedule = doctorSchedule.take(5).toMutableList()
                            } else {
                                binding.tvOpen.text = holder.context.getString(R.string.i18n_fold_scheduling)
                                binding.ivChevron.setImageResource(R.drawable.arrow_btn_close)
                            }
                        } else {
                            binding.llOpen.visibility = View.GONE
                        }
                    }
                }
                holder.scheduleAdapter.bindSchedules(data?.openPlusFlag ?: false, vipPermission, data?.email, doctorSchedule)
            }

            "tab_open" -> {
                Log.e(">>>", "model = $item")
                // This payload only restyles the header and shows or hides the body. It relies on
                // the body having been bound already by a full bind.
                binding.ivClose.setImageResource(if (item.isOpenExpand) R.drawable.doctor_btn_open else R.drawable.doctor_btn_close)
                binding.tvTitle.setTextColor(
                    if (item.isOpenExpand) {
                        Color.parseColor("#45D4A8")
                    } else {
                        Color.parseColor("#37454F")
                    }
                )
                // Badge colors change only if the badge is already visible, because whether it
                // shows was decided from distance during the full bind.
                if (binding.tvLocationSize.visibility == View.VISIBLE) {
                    if (item.isOpenExpand) {
                        binding.tvLocationSize.setTextColor(Color.parseColor("#45D4A8"))
                        binding.tvLocationSize.setBackgroundResource(R.drawable.shape_appointment_location_bg)
                    } else {
                        binding.tvLocationSize.setTextColor(Color.parseColor("#86949E"))
                        binding.tvLocationSize.setBackgroundResource(R.drawable.shape_appointment_location_normal_bg)
                    }
                }
                binding.llRecChild.visibility = if (item.isOpenExpand) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Click listeners are attached once per holder. Each looks up the item at
     * bindingAdapterPosition when clicked, so a recycled holder acts on the row it currently
     * shows, and the null checks skip the action when getItem yields nothing.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        layoutId: Int,
        spanSize: Int,
    ): BaseRecHolder<DoctorHospitalModel, *> =
        ChildTabHolder(parent.getBind<ItemPinnedChildTabViewBinding>(layoutId)).apply {
            val binding = dataBind
            // A slot tap reports the hospital, its currently selected department and the tapped
            // schedule. If selectPosition is out of range, nothing is reported.
            scheduleAdapter.setOnScheduleClick { schedule ->
                val child = getItem(bindingAdapterPosition)
                child?.doctorDepartmentVOList?.getOrNull(child.selectPosition)?.let {
                    listener?.onScheduleSelected(child, it, schedule)
                }
            }
            // The chosen tab index is stored on the model before the refresh, so the "tabRefresh"
            // partial bind and any later full bind both read the new selection.
            deptAdapter.setItemClickListener { selected ->
                val element = getItem(bindingAdapterPosition)
                element?.let {
                    it.selectPosition = selected
                    refreshItem(bindingAdapterPosition, "tabRefresh")
                }
            }
            // The call button is visible only when reserveState is 0 or 2, and it reports the
            // hospital and the selected department.
            binding.tvCall.onSingleClick {
                val item = getItem(bindingAdapterPosition)
                item?.doctorDepartmentVOList?.getOrNull(item.selectPosition)?.let {
                    listener?.onDepartmentSelected(item, it)
                }
            }
            // This toggles only this hospital. Other cards are not collapsed, so several can be
            // open at once.
            binding.llClose.setOnClickListener {
                val item = getItem(bindingAdapterPosition)
                if (item != null) {
                    item.isOpenExpand = !item.isOpenExpand
                    refreshItem(bindingAdapterPosition, "tab_open")
                }
            }
            binding.llOpen.setOnClickListener {
                val item = getItem(bindingAdapterPosition)
                if (item != null) {
                    // Flipping isOpenList and refreshing with "openClose" rebinds only the slot
                    // list, switching between five slots and all of them.
                    item.isOpenList = !item.isOpenList
                    refreshItem(bindingAdapterPosition, "openClose")
                }
            }
        }

    /**
     * The caller provides the full replacement list, and a default hospital id can be given to
     * open first.
     */
    fun setData(
        defValue: Int?,
        newItems: List<DoctorHospitalModel>?,
    ) {
        // When any new hospital matches an old one by cmsHospitalId, the defaults below are
        // skipped for the whole list. New hospitals that did not match then keep whatever
        // isOpenExpand they arrived with.
        if (!preserveExpandState(newItems)) {
            newItems?.forEachIndexed { index, item ->
                item.isOpenExpand = if (defValue != null) {
                    defValue == item.cmsHospitalId
                } else {
                    index == 0
                }
            }
        }

        // State is adjusted on the new objects before they are handed to the base list, so the
        // first bind already reflects it.
        setList(newItems)
    }

    /**
     * Replaces any earlier listener. Passing null stops slot and department taps from being
     * reported.
     */
    fun setOnScheduleSelectListener(listener: ScheduleSelectListener?) {
        this.listener = listener
    }

}
