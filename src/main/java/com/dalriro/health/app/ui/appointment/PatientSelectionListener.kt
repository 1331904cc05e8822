/*
 * Handles choices made in a patient list dialog for the confirm activity. Selecting a patient
 * first calls getBlackStatus with the patient code and the activity's department and doctor ids.
 * Only a zero data result stores the patient, shows the name, loads insurance for the code and
 * refreshes the submit button. Any other result opens the cancel dialog. A detail request opens a
 * sign code sheet for that patient.
 */
package com.dalriro.health.app.ui.appointment

import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.fetchWithLifecycle
import com.dalriro.health.app.ui.sign.weight.SignCodeFragment
import com.dalriro.health.app.widget.dialog.PatientListDialog

class PatientSelectionListener internal constructor(private val activity: AppointmentConfirmActivity) :
    PatientListDialog.Listener {
    override fun onPatientSelected(
        patient: PatientInfo?,
        index: Int?,
        isAuth: Boolean,
        isRefreshAuth: Boolean
    ) {
        // If the department or doctor id is missing from params, 0 is sent in its place. A null
        // patient sends an empty code.
        activity.fetchWithLifecycle({
            RetrofitFac.apiService.getBlackStatus(
                patient?.patientCode ?: "",
                activity.params["cmsDepartmentId"]?.toInt() ?: 0,
                activity.params["cmsDoctorId"]?.toInt() ?: 0,
                1
            )
        }, { result ->
            if (result?.data == 0) {
                activity.patientInfo = patient
                activity.binding.tvPatient.text = patient?.patientName ?: ""
                (if (patient == null) "" else patient.patientCode)?.let {
                    activity.viewModel.getInsuranceListByLatestPayType(it)
                }
                activity.updateSubmitButton()
            } else {
                activity.showCancelDialog()
            }
        })
    }

    override fun onCancel() {
    }

    override fun onPatientDetail(patient: PatientInfo?) {
        SignCodeFragment.show(
            activity.supportFragmentManager,
            patient?.patientCode,
            patient?.patientName,
            patient?.birthDateStr,
            patient?.gender,
            false
        )
    }
}
