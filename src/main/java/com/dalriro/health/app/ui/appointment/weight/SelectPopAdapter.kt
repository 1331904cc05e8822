/*
 * Binds each AppointmentItem into the pop_select_item layout, showing only its name.
 */
package com.dalriro.health.app.ui.appointment.weight

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.PopSelectItemBinding

class SelectPopAdapter : BaseSelectPopAdapter<PopSelectItemBinding>(R.layout.pop_select_item) {

    override fun convert(holder: BaseDataBindingHolder<PopSelectItemBinding>, item: AppointmentItem) {
        with(holder) {
            // When the binding is null the safe call skips the row; a null name leaves the text
            // empty.
            dataBinding?.popItemText?.text = item.name
        }
    }
}
