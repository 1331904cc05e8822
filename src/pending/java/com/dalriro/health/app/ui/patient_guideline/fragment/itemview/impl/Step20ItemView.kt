/*
 * Renders the step of going to the site. The title is a fixed string followed by the site name,
 * then the address is shown. Tips are shown only when non-empty, and the map image only when
 * clinicMapIcon gives a positive resource id. The copy text and copy icon share one
 * CopyAddressClickListener, and step_go_hospital opens GoHospitalClickListener. For site code
 * "JIH" the map is 213dp tall with the enlarge icon visible. Otherwise it is 117dp tall with the
 * icon hidden. The number is always green. The line is active unless the declaration status is -1.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.clinicMapIcon
import com.dalriro.health.app.ui.patient_guideline.common.clinicTips
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel

class Step20ItemView : BaseStepView() {

    override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType = StepNumType.NUM_GREEN

    override fun bindItemContent(
        baseHolder: BaseHolder,
        apptInfo: GuidelineApptBean,
        context: Context,
        viewModel: IPatientStepViewModel
    ) {
        baseHolder.getView<TextView>(R.id.title).text = StringBuilder().append(
                context.getString(R.string.i18n_SjHG1DfN_1630649907515_info)
            ).append(apptInfo.site?.name).toString()

        baseHolder.getView<TextView>(R.id.address).text = apptInfo.site?.address

        val tips = apptInfo.site?.clinicTips()

        baseHolder.getView<TextView>(R.id.description).let {
            // Null and "" both hide the description. Both branches set visibility explicitly, so
            // the result does not depend on the view's earlier state.
            if (tips.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.text = tips
                it.visibility = View.VISIBLE
            }
        }

        // A missing site or icon becomes -1. Any value of 0 or below counts as having no map.
        val mapHospital = apptInfo.site?.clinicMapIcon() ?: -1

        baseHolder.getView<ImageView>(R.id.map_hospital).let {
            if (mapHospital > 0) {
                it.setImageResource(mapHospital)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        // One listener instance serves both the copy text and the copy icon, so tapping either one
        // behaves the same.
        CopyAddressClickListener(
            apptInfo,
            baseHolder,
            context,
            viewModel,
            apptInfo
        ).let {
            baseHolder.getView<TextView>(R.id.copy_text).setOnClickListener(it)
            baseHolder.getView<ImageView>(R.id.copy_icon).setOnClickListener(it)
        }

        baseHolder.getView<View>(R.id.step_go_hospital).setOnClickListener(
            GoHospitalClickListener(
                apptInfo,
                baseHolder,
                context,
                viewModel,
                apptInfo
            )
        )

        // Inside run, layoutParams means the map ImageView's own params. Only the height changes
        // and the width stays as laid out.
        baseHolder.getView<ImageView>(R.id.map_hospital).run {
            val enlargeIv = baseHolder.getView<ImageView>(R.id.map_hospital_enlarge)
            val layoutParams = layoutParams
            if (apptInfo.site?.code == "JIH") {
                enlargeIv.visibility = View.VISIBLE
                // applyDimension converts dp to pixels using the display density. For example,
                // 213dp at density 2.0 gives 426px.
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 213f,
                    App.get().resources.displayMetrics
                ).toInt()
            } else {
                enlargeIv.visibility = View.GONE
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 117f,
                    App.get().resources.displayMetrics
                ).toInt()
            }
            // Assigning the params again applies the new height and requests a new layout.
            setLayoutParams(layoutParams)
            // The listener is attached whatever the site code or icon. For sites other than "JIH",
            // MapEnlargeClickListener ignores the click.
            setOnClickListener(
                MapEnlargeClickListener(
                    mapHospital,
                    apptInfo,
                    baseHolder,
                    context,
                    viewModel,
                    apptInfo
                )
            )
        }

    }

    override fun isLineActive(apptInfo: GuidelineApptBean): Boolean {
        // A null declaration gives a null status, which is not -1, so the line is active. Only a
        // status of exactly -1 turns it grey.
        return apptInfo.declaration?.status != -1
    }
}
