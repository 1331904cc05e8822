/*
 * Callback contract for a drop-down item selection and selection-state changes.
 */
package com.dalriro.health.app.widget.filter

interface OnCommonDropItemSelectListener<T> {

  fun onItemSelected(model: T?, hasSelected: Boolean)

  fun onSelectStateChanged(isSelect: Boolean)
}
