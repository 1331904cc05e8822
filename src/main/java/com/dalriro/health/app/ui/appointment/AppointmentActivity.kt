/*
 * Names the fragment class for a shared fragment-hosting activity, and keeps a mutable list of
 * filter keys in its companion.
 */
package com.dalriro.health.app.ui.appointment

import com.dalriro.health.app.CommonFragmentActivity

class AppointmentActivity : CommonFragmentActivity() {
    override fun readFragmentClassName() {
        setFragmentClassName(AppointmentFragment::class.java.name)
    }

    companion object {
        val filterKeys = mutableListOf(
            "reserveState",
            "cmsHospitalId",
            "visitDate"
        )
    }
}
