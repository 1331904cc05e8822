/*
 * Callable factory that returns a new, empty, mutable patient list on each call.
 */
package com.dalriro.health.app.ui.appointment

import com.dalriro.health.app.bean.PatientInfo

internal object PatientListInitializer : Function0<ArrayList<PatientInfo>> {
    override fun invoke(): ArrayList<PatientInfo> = arrayListOf()
}
