/*
 * Click handler for the hospital map image that opens a map dialog through GuidelineViewModel, for
 * JIH sites only.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

internal class MapClickListener(private val mapIcon: Int,
                               apptInfo: GuidelineApptBean,
                               holder: BaseHolder,
                               private val context: Context,
                               private val viewModel: GuidelineViewModel,
                               private val bean: GuidelineApptBean
): View.OnClickListener {

    override fun onClick(v: View) {
        // Nothing happens unless the site's hospitalCode is JIH and the context is a
        // FragmentActivity, whose supportFragmentManager the dialog needs. mapIcon is the value
        // captured at bind time and can be -1.
        if(bean.site?.hospitalCode == "JIH")
            (context as? FragmentActivity)?.run {
                viewModel.showMapDialog(mapIcon, supportFragmentManager)
            }
    }



}
