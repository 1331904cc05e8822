/*
 * An empty placeholder fragment that inflates the same appointment layout but loads no data and
 * binds no views.
 */
package com.dalriro.health.app.ui.appointment.fragment

import android.view.View
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutMyAppointmentFgViewBinding

class MyAppointmentNewFragment : BaseDataBindingFragment<LayoutMyAppointmentFgViewBinding>() {
    override fun initData() {
    }

    override fun initView(view: View?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_my_appointment_fg_view;
    }

}
