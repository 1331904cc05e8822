/*
 * Click handler for the site map image. It acts only when the appointment's site code is "JIH". In
 * that case it asks the step view model to show a fragment for the stored map resource id, using
 * the supportFragmentManager of the click context. If the context is not a FragmentActivity, the
 * click does nothing.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel

internal class MapEnlargeClickListener(
    mapHospital: Int,
    bean: GuidelineApptBean,
    baseHolder: BaseHolder,
    context: Context,
    iPatientStepModel: IPatientStepViewModel,
    private val mApptInfo: GuidelineApptBean
) : View.OnClickListener {
    private var mBean = bean//业务信息
    private var mIPatientStepModel = iPatientStepModel
    private var mMapHospital = mapHospital
    private var mContext = context

    override fun onClick(v: View?) {
        // A missing site gives a null code, which fails this check, so the click is ignored.
        if (mApptInfo.site?.code == "JIH") {
            (mContext as? FragmentActivity)?.supportFragmentManager?.also {
                mIPatientStepModel.showFragment(mMapHospital, it)
            }
        }
    }
}
