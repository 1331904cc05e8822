/*
 * Base adapter for drop-down filter lists that keeps one selected index next to the list, where -1
 * means none. Subclasses read the index in convert through getSelectedPosition.
 */
package com.dalriro.health.app.widget.filter

import android.annotation.SuppressLint
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class CommonDropBaseFilterAdapter<VB : ViewDataBinding>(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<FilterModel, BaseDataBindingHolder<VB>>(layoutId) {

    /**
     * 当前选中的position
     */
    private var selectedPosition = -1

    /**
     * 获取选中选项
     */
    protected fun getSelectedPosition() = selectedPosition

    /**
     * 添加过滤选项
     */
    fun setFilterList(list: List<FilterModel>, selected: FilterModel?) {
        // A null selection, or one with an empty value, maps to -1. A selection not found by
        // indexOf, which uses equals, also ends up as -1.
        selectedPosition = if (selected?.value.isNullOrEmpty()) {
            -1
        } else {
            list.indexOf(selected)
        }
        super.setList(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        // Avoids a full redraw when the same row is chosen again.
        if (selectedPosition == position) return
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
