/*
 * Checks the first patient of a list through getBlackStatus when invoked with false, and does
 * nothing when invoked with true. A zero data result makes that patient the activity's current
 * one, then refreshes the shown name and the submit button. Any other result opens the cancel
 * dialog.
 */
package com.dalriro.health.app.ui.appointment

import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.fetchWithLifecycle

internal class RefreshPatientLabel(
    private val activity: AppointmentConfirmActivity,
    private val patients: List<PatientInfo>
) : Function1<Boolean, Unit> {
    override fun invoke(finished: Boolean) {
        if (!finished) {
            activity.fetchWithLifecycle({
                RetrofitFac.apiService.getBlackStatus(
                    patients.getOrNull(0)?.patientCode ?: "",
                    activity.params["cmsDepartmentId"]?.toInt() ?: 0,
                    activity.params["cmsDoctorId"]?.toInt() ?: 0,
                    1
                )
            }, { result ->
                if (result?.data == 0) {
                    // With an empty list the current patient becomes null, and the request above
                    // was sent with an empty code.
                    activity.patientInfo = patients.getOrNull(0)
                    activity.binding.tvPatient.text = activity.patientInfo?.patientName
                    activity.updateSubmitButton()
                } else {
                    activity.showCancelDialog()
                }
            })
        }
    }
}

// Callback that does nothing.
internal object EmptyRefreshCallback : Function0<Unit> {
    override fun invoke() {
    }
}
