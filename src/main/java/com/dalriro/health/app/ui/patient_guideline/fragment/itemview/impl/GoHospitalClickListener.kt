/*
 * Click handler for the go-to-hospital step action that forwards the appointment it was built with
 * to GuidelineViewModel.goToHospital.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

/**
 * Only viewModel and bean are stored; HospitalStepItemView passes the same appointment as both
 * apptInfo and bean.
 */
internal class  GoHospitalClickListener(
        apptInfo: GuidelineApptBean,
        holder: BaseHolder,
        context: Context,
        private val viewModel: GuidelineViewModel,
        private val bean: GuidelineApptBean
):View.OnClickListener{
    override fun onClick(v: View) {
        // Hands the bound appointment to goToHospital on the view model.
        viewModel.goToHospital(bean)
    }

}
