/*
 * Callback pair reporting one item's selection change and a select-all toggle.
 */
package com.dalriro.health.app.widget.filter

interface FilterChangeListener<T> {
    fun onItemChanged(item: T?, isSelected: Boolean) // 筛选项选择
    fun onAllChanged(isSelected: Boolean) // 全选状态改变

}
