/*
 * Item selection callback plus a select-all callback that defaults to doing nothing.
 */
package com.dalriro.health.app.widget.filter

interface FilterSelectListener<T> {
    fun onItemSelected(item: T?, isSelected: Boolean) // 筛选项选择
    fun onSelectAllChanged(isSelected: Boolean) {} // 全选状态改变

}
