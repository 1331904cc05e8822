/*
 * Adds tracking of a single selected row to BaseQuickAdapter for FilterModel lists, and subclasses
 * read it in convert. -1 means no row is selected.
 */
package com.dalriro.health.app.widget.filter

import android.annotation.SuppressLint
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 自定义 BaseQuickAdapter，添加 selectedPosition 支持
 */
abstract class DropBaseFilterAdapter<VB : ViewDataBinding>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<FilterModel, BaseDataBindingHolder<VB>>(layoutResId) {

    private var selectedPosition: Int = -1 // 默认未选中

    protected fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * 设置带选中项的列表
     */
    fun setListWithSelection(list: List<FilterModel>, selectedItem: FilterModel?) {
        // A null selection, or one with an empty value (the "all" entry), gives -1, as does an
        // item that indexOf cannot find. The position is set before setList so the redraw uses it.
        selectedPosition = if (selectedItem?.value.isNullOrEmpty()) -1
        else list.indexOf(selectedItem)
        setList(list)
    }

    /**
     * 设置选中项
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        // Skips a full refresh when the position does not change.
        if (selectedPosition == position) return
        selectedPosition = position
        notifyDataSetChanged()
    }

}
