/*
 * Declares the actions a guideline step row can trigger: opening insurance, evaluation, payment,
 * bill, feedback, survey and web pages, copying text, and showing declaration or MRN codes or a
 * map dialog. Step binders receive an implementation in bind and call into it from their views.
 * getScope hands them a coroutine scope, and isEnabled reports a flag they can check.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import kotlinx.coroutines.CoroutineScope

interface GuidelineViewModel {
    fun openInsuranceGuide(context: Context, patientCode: String?)
    fun copyToClipboard(text: String?)
    fun openInsuranceCompanies(context: Context, patientCode: String?)
    fun openEvaluation(context: Context, appt: GuidelineApptBean)
    fun goToHospital(appt: GuidelineApptBean)
    fun showDeclarationCode(appt: GuidelineApptBean)
    fun showMrnCode(appt: GuidelineApptBean)
    fun payOnline(context: Context, appt: GuidelineApptBean)
    fun openBillDetail(context: Context, appt: GuidelineApptBean)
    fun openFeedback(context: Context, apptCode: String?, deptCode: String?)
    fun openSurvey(context: Context, vaccineType: Int?)
    fun openWebPage(url: String?)
    fun showMapDialog(mapIcon: Int,fragmentManager: FragmentManager)
    fun getScope(): CoroutineScope
    fun isEnabled(): Boolean
}
