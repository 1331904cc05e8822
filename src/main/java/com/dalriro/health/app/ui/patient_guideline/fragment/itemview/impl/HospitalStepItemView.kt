/*
 * Binds the hospital-visit step of the guideline list: clinic name and address, optional tips, an
 * optional map image, and click listeners for copying the address, going to the hospital and
 * opening the map. StepItemView.bind calls bindContent first, then uses isLineHighlighted and
 * getStepNum to style the dash line and the step badge. Whether the site's hospitalCode is JIH
 * sets the map's height and the enlarge hint, and MapClickListener repeats that check before it
 * opens the map dialog.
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
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.getClinicMapIcon
import com.dalriro.health.app.ui.patient_guideline.common.getClinicTips
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

class HospitalStepItemView(): StepItemView() {

    /**
     * The badge is green whatever the appointment holds.
     */
    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        return StepNumType.NUM_GREEN
    }

    /**
     * True unless the survey status is exactly -1: null gives true, 0 gives true and -1 gives
     * false, so only -1 greys the dash line.
     */
    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean =
       apptInfo.declaration?.epidemiologicalSurveyStatus == null || apptInfo.declaration?.epidemiologicalSurveyStatus != -1

    override fun bindContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: GuidelineViewModel) {
        baseHolder.getView<TextView>(R.id.title).text = "${context.getString(R.string.i18n_SjHG1DfN_1630649907515_info)}${apptInfo.site?.clinicName}"

        baseHolder.getView<TextView>(R.id.address).text = apptInfo.site?.clinicAddress
        val tips = apptInfo.site?.run{ getClinicTips()}
        baseHolder.getView<TextView>(R.id.description).let {
            // Null or empty tips, a missing site included, hide the description view.
            if(tips.isNullOrEmpty()) it.visibility = View.GONE
            else {
                it.text = tips
                it.visibility = View.VISIBLE
            }
        }
        // -1 is used when site is null; since only positive ids are shown, -1 or 0 hides the map
        // image.
        val mapIcon = apptInfo.site?.run { getClinicMapIcon()} ?: -1
        val imageView = baseHolder.getView<ImageView>(R.id.map_hospital)
        if(mapIcon > 0) {
            imageView.setImageResource(mapIcon)
            imageView.visibility = View.VISIBLE
        }
        else imageView.visibility = View.GONE

        //listener for copy address
        val copyAddressClickListener = CopyAddressClickListener(apptInfo, baseHolder, context, viewModel, apptInfo)
        baseHolder.getView<TextView>(R.id.copy_text).setOnClickListener(copyAddressClickListener)
        baseHolder.getView<ImageView>(R.id.copy_icon).setOnClickListener(copyAddressClickListener)

        baseHolder.getView<View>(R.id.step_go_hospital).setOnClickListener(GoHospitalClickListener(apptInfo, baseHolder, context, viewModel, apptInfo))

        // imgHospital is the same map_hospital view as imageView above.
        val imgHospital = baseHolder.getView<ImageView>(R.id.map_hospital)
        val mapEnlarge = baseHolder.getView<ImageView>(R.id.map_hospital_enlarge)
        val layoutParams = imgHospital.layoutParams
        // JIH sites get a 213dp map with the enlarge hint, others a 117dp map without it. For
        // example, at a display density of 2.0, 213dp becomes 426px and 117dp becomes 234px.
        if(apptInfo.site?.hospitalCode == "JIH") {
            mapEnlarge.visibility = View.VISIBLE
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 213f, App.get().resources.displayMetrics).toInt()
        }
        else  {
            mapEnlarge.visibility = View.GONE
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 117f, App.get().resources.displayMetrics).toInt()
        }
        imgHospital.layoutParams = layoutParams
        //listener for map of hospital location
        imgHospital.setOnClickListener(MapClickListener(mapIcon, apptInfo, baseHolder, context, viewModel, apptInfo))

    }


}
