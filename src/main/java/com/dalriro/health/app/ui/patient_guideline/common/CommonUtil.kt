/*
 * Groups helpers for the patient-guideline screens: an authorization gate, selection dialog
 * launchers and web page openers. checkAuth runs the caller's action only when the patient info
 * grants the given code. Otherwise it shows a confirmation dialog whose confirm button uses
 * AuthClickListener to open the applyAuth route. The MRN and OMO helpers give their dialog a
 * transparent background and then show it in the supplied FragmentManager.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.home.v3.GuidelineOMODialogFragment
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.GuidelineMRNDialogFragment
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment

/**
 * @Description PatientGuideline 工具类
 */
object CommonUtil {

    /**
     * 检测权限
     *
     * @param context   context
     * @param authCode  authCode
     * @param info      info
     * @param function  function
     */
    fun checkAuth(context: Context, authCode: String, info: GuidelinePatientInfo?, function: (() -> Unit)? = null): Boolean {
        // A null info makes this comparison false, so missing patient data counts as a failed
        // check and function is not run.
        if (info?.isAuth(authCode) == true) {
            function?.invoke()
            return true
        }
        // A context that is not a FragmentActivity (AppCompatActivity is one) shows no dialog, yet
        // the method still returns false.
        when (context) {
            is Fragment -> showAuthDialog(context, context.childFragmentManager, info)
            is AppCompatActivity -> showAuthDialog(context, context.supportFragmentManager, info)
            is FragmentActivity -> showAuthDialog(context, context.supportFragmentManager, info)
        }
        return false
    }

    private fun showAuthDialog(context: Context, fragmentManager: FragmentManager, info: GuidelinePatientInfo?) {
        ConfirmDialogFragment.Builder().apply {
            // This prompt can be dismissed without choosing, and the cancel button has no listener
            // of its own.
            setCancelable(true)
            setContent(context.getString(R.string.i18n_FIz19DCk_1632300910692_info))
            setConfirmText(context.getString(R.string.i18n_AKKcLv8K_1630404432067_info))
            setCancelText(context.getString(R.string.i18n_appt_tips_07))
            // The listener gets the same info and context, so the route receives this patient's
            // code and contact fields.
            setConfirmListener(AuthClickListener(info, context))
        }.build().show(fragmentManager)
    }

    /**
     * patientList, selectedIndex and flag go straight to newInstance. This helper adds only the
     * transparent background.
     */
    fun showMrnDialog(fragmentManager: FragmentManager, patientList: List<GuidelinePatientInfo>, selectedIndex: Int, flag: Boolean = false) {
        GuidelineMRNDialogFragment.newInstance(patientList, selectedIndex, flag).apply {
            setBackgroundColor(ContextCompat.getColor(App.appContext(), R.color.transparent))
        }.show(fragmentManager)
    }

    fun showOmoDialog(fragmentManager: FragmentManager, omoCodeList: ArrayList<GuidelineOMODialogFragment.OMOCodeInfo>, selectedIndex: Int) {
        GuidelineOMODialogFragment.newInstance(omoCodeList, selectedIndex).apply {
            setBackgroundColor(ContextCompat.getColor(App.appContext(), R.color.transparent))
        }.show(fragmentManager)
    }

    /**
     * 打开网页，url为空时不处理
     */
    fun openWebApp(url: String?) {
        // A null url returns without navigating. Any non-null value, even blank, is passed to the
        // navigator.
        url?.let {
            WebAppNavigator.openUrl(url)
        }
    }

    fun openSelfHelpSurvey(patientCode: String?) {
        // The host comes from EnvConfig and the lang parameter follows the app's current language
        // at call time.
        val url = "${EnvConfig.config.web.h5Host}/selfHelpSurvey/form?lang=${LanguageUtils.getCurrentLanguage()}"
        // patientCode may be null and is passed unchanged, and sourceType is always 1 here.
        WebAppNavigator.openUrl(url, bundleOf("patientCode" to patientCode,
            "sourceType" to 1))
    }

}
