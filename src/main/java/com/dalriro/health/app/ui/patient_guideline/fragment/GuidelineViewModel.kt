package com.dalriro.health.app.ui.patient_guideline.fragment

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import kotlinx.coroutines.CoroutineScope

interface GuidelineViewModel {
    fun showMessage(context: Context, msg: String?)
    fun openUrl(url: String?)
    fun showNotice(context: Context, content: String?)
    fun openAppointment(context: Context, appt: GuidelineApptBean)
    fun cancelAppointment(appt: GuidelineApptBean)
    fun confirmAppointment(appt: GuidelineApptBean)
    fun editAppointment(appt: GuidelineApptBean)
    fun rescheduleAppointment(context: Context, appt: GuidelineApptBean)
    fun viewAppointment(context: Context, appt: GuidelineApptBean)
    fun showDetail(context: Context, title: String?, content: String?)
    fun navigateToStep(context: Context, stepType: Int?)
    fun showToast(msg: String?)
    fun showStep(step: Int,fragmentManager: FragmentManager)
    /**
     * Coroutine scope the item views launch work in.
     */
    fun getScope(): CoroutineScope
    /**
     * Whether step items should respond to user actions.
     */
    fun isEnabled(): Boolean
}
