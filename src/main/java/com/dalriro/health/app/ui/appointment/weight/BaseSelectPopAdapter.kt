/*
 * Fixes the item type of a data-binding quick adapter to AppointmentItem, so subclasses choose
 * only the binding type and the item layout.
 */
package com.dalriro.health.app.ui.appointment.weight

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class BaseSelectPopAdapter<T : ViewDataBinding>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<AppointmentItem, BaseDataBindingHolder<T>>(layoutResId) {
}
