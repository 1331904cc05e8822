/*
 * Gates guideline actions behind identity authorization and opens guideline dialogs and web pages.
 * requireAuth runs the given action when the patient info reports the auth code as granted;
 * otherwise it shows a confirm dialog whose right button hands off to ApplyAuthClickListener. The
 * MRN and OMO helpers build dialog fragments with a transparent background and show them centered
 * on the caller's FragmentManager, while openWebPage and openSurvey delegate to WebAppNavigator.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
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

/*
 * @Description 导引授权
 */
object GuidelineAuthHelper {

    /**
     * 需要信息认证
     */
    fun requireAuth(
        context: Context,
        authCode: String,
        info: GuidelinePatientInfo?,
        function: (() -> Unit)? = null
    ): Boolean {
        // Starts true and flips to false on any path that did not run the action, so callers can
        // branch on the result.
        var authorized = true
        // Null info compares as null rather than true, so an absent patient is treated as
        // unauthorized.
        if (info?.isAuth(authCode) == true) {
            function?.invoke()
        } else {
            // The dialog needs a FragmentManager: a child manager for fragments, the support
            // manager for activities.
            if (context is Fragment) {
                showAuthDialog(context, context.childFragmentManager, info)
            } else if (context is AppCompatActivity) {
                showAuthDialog(context, context.supportFragmentManager, info)
            } else if (context is FragmentActivity) {
                showAuthDialog(context, context.supportFragmentManager, info)
            }
            // Set even when context matches no branch, so false can come back with no dialog
            // shown.
            authorized = false
        }
        return authorized
    }

    private fun showAuthDialog(
        context: Context,
        manager: FragmentManager,
        info: GuidelinePatientInfo?
    ) {
        // Only the right button is given a click listener here.
        val builder = ConfirmDialogFragment.Builder()
            .setHideTitle(true)
            .setContent(context.getString(R.string.i18n_FIz19DCk_1632300910692_info))
            .setRightButtonText(context.getString(R.string.i18n_AKKcLv8K_1630404432067_info))
            .setLeftButtonText(context.getString(R.string.i18n_appt_tips_07))
            .setRightClickListener(ApplyAuthClickListener(info, context))
        builder.build().showCentered(manager)
    }

    /**
     * 显示MRN弹窗
     *
     * @param isOnlySingleSelect 是否单选
     */
    fun showMrnDialog(
        fragmentManager: FragmentManager,
        patientList: List<GuidelinePatientInfo>,
        index: Int,
        isOnlySingleSelect: Boolean = false
    ) {
        val dialog =
            GuidelineMRNDialogFragment.newInstance(
                patientList,
                index,
                isOnlySingleSelect
            ).apply {
                setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.transparent))
            }
        dialog.showCentered(fragmentManager)
    }

    /**
     * 显示OMO选择弹窗
     */
    fun showOmoDialog(
        fragmentManager: FragmentManager,
        omoCodeList: ArrayList<GuidelineOMODialogFragment.OMOCodeInfo>,
        currentReportIndex: Int
    ) {
        val dialog = GuidelineOMODialogFragment.newInstance(
            omoCodeList,
            currentReportIndex
        ).apply {
            setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.transparent))
        }
        dialog.showCentered(fragmentManager)
    }

    /**
     * A null URL is ignored.
     */
    fun openWebPage(url: String?) {
        if (url != null) {
            WebAppNavigator.openUrl(url)
        }
    }


    fun openSurvey(patientCode: String?) {
        // The URL joins the configured H5 host with the current web language code; the patient
        // code and a sourceType of 1 travel in the bundle.
        val url = EnvConfig.EnvConfigHolder.getInstance().web.h5Host +
                "/selfHelpSurvey/form?lang=" + LanguageUtils.getWebCode()
        val bundle = Bundle().apply {
            putString("patientCode", patientCode)
            putInt("sourceType", 1)
        }
        WebAppNavigator.openUrl(url, bundle)
    }
}
