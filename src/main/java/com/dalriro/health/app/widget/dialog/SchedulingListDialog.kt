/*
 * Shows schedule times in a two-column grid and hands the tapped time back to the caller. Callers
 * chain setTimes, addTime and setListener, which all return this, before the dialog is shown. The
 * empty state and the add sign are set once in onView from whatever list the adapter holds then. A
 * tap passes the item to the listener and then dismisses the dialog.
 */
package com.dalriro.health.app.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.request.AppointConfirmBean
import com.dalriro.health.app.databinding.DialogSchedulingListBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.dp
import com.dalriro.health.app.widget.dialog.adapter.SchedulingItemAdapter
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

@WindowParam
class SchedulingListDialog  : AbstractDialogFragment() {
    /**
     * Created lazily, so setTimes and addTime can fill it before any view exists.
     */
    val adapter:SchedulingItemAdapter by lazy {  SchedulingItemAdapter() }
    private var listener: ((AppointConfirmBean.ScheduleTime) -> Unit)? = null

    override fun onPrepare(savedInstanceState: Bundle?) {
        setLayoutProvider{R.layout.dialog_scheduling_list}
        onView{
            bindBinding<DialogSchedulingListBinding> {
                closeIcon.onSingleClick {
                    dismissAllowingStateLoss()
                }
                // The listener may be null, in which case a tap only dismisses.
                adapter.setOnItemClickListener { _, _, position ->
                    listener?.invoke(adapter.getItem(position))
                    dismissAllowingStateLoss()
                }
                rvSchedule.layoutManager = GridLayoutManager(this@onView.context, 2)

                // Adds a transparent 15f.dp divider after each item, acting only as vertical
                // spacing between grid rows.
                rvSchedule.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(this@onView.context)
                        .sizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                            override fun getDividerSize(position: Int, parent: RecyclerView?): Int =
                                15f.dp.toInt()
                        })
                        .colorResId(android.R.color.transparent)
                        .build()
                )
                rvSchedule.itemAnimator = DefaultItemAnimator()
                rvSchedule.adapter = adapter
                // Hidden first and shown below if at least one time has isPlus set.
                tvApptAddSign.visibility=View.GONE
                // A null or empty list falls through to the elvis branch. For example, an empty
                // list shows tvNoData and hides the grid.
                adapter.data?.takeIf { it.isNotEmpty() }?.let {
                    rvSchedule.visibility = View.VISIBLE
                    tvNoData.visibility=View.GONE
                    for (mData in it){
                        if (mData.isPlus){
                            tvApptAddSign.visibility=View.VISIBLE
                        }
                    }
                }?: apply {
                    tvNoData.visibility=View.VISIBLE
                    rvSchedule.visibility = View.GONE
                }

            }
        }
    }

    fun setListener(listener: (AppointConfirmBean.ScheduleTime) -> Unit): SchedulingListDialog {
        this.listener = listener
        return this
    }

    /**
     * Forwards the time, which may be null, to the adapter's setSelectedTime.
     */
    fun addTime(time: AppointConfirmBean.ScheduleTime?): SchedulingListDialog {
        adapter.setSelectedTime(time)
        return this
    }
    /**
     * Replaces the adapter's list. It must be called before the view is built, or the empty state
     * will not reflect it.
     */
    fun setTimes(times: List<AppointConfirmBean.ScheduleTime>?): SchedulingListDialog {
        adapter.setList(times)
        return this
    }

}
