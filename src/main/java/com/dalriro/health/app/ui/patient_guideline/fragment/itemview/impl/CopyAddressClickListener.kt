/*
 * Click handler that copies an appointment's clinic address to the clipboard through
 * GuidelineViewModel; HospitalStepItemView shares one instance between the copy text and the copy
 * icon.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

/**
 * Only viewModel and bean are kept as properties, and the address is read from bean on each click.
 */
internal class CopyAddressClickListener(apptInfo: GuidelineApptBean,
                                       holder: BaseHolder, context: Context,
                                       private val viewModel: GuidelineViewModel,
                                       private val bean: GuidelineApptBean): View.OnClickListener {

    override fun onClick(v: View) {
        // A null site passes null to copyToClipboard.
        viewModel.copyToClipboard(bean.site?.clinicAddress)
    }

}
