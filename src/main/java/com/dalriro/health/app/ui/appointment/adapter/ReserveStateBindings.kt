/*
 * Sets a TextView's text from an integer reserve state through the "reserveState" data binding
 * attribute; for state 3, the view's tag picks which of two texts is shown.
 */
@file:JvmName("ReserveStateBindings")

package com.dalriro.health.app.ui.appointment.adapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dalriro.health.app.App
import com.dalriro.health.app.R

/**
 * 预约状态显示"已约满、本人已约、不在班"
 *
 * @param state 预约状态 reserveState
 * view.tag为true：加号再约、false：加号不约 默认为false
 */
@BindingAdapter(value = ["reserveState"], requireAll = true)
fun bindReserveState(view: TextView, state: Int) {
    // A null tag counts as false.
    val orderAgain = view.tag as Boolean? ?: false
    // States other than 1 to 4 leave the current text unchanged.
    when (state) {
        1 -> {
            view.setText(R.string.i18n_self_appt)
        }
        2 -> {
            val context = view.context ?: App.getInstance()
            view.text = context.getString(R.string.i18n_G25fXJof_1641466094578_info)
        }
        3 -> {
            if (orderAgain) {
                view.setText(R.string.i18n_eNbWAXU0_1695016981448_info)
            } else {
                view.setText(R.string.i18n_appt_full)
            }
        }
        4 -> {
            view.setText(R.string.i18n_not_on_duty)
        }
    }
}
