/*
 * Fills the declaration step of a guideline row and picks its step badge from the declaration's
 * validity and epidemiologicalSurveyStatus. bindContent first works out declarationValid, which
 * picks the button and QR area styling and decides whether the QR listener acts. Status -1 alone
 * switches the title and description to their other colours and makes the declaration button
 * ignore clicks. Title and description colours resolve against App.getInstance(), while other
 * resources resolve against the passed context. isLineHighlighted reads the appointment's check-in
 * state, not the declaration.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.isChecked
import com.dalriro.health.app.ui.patient_guideline.common.canCheckIn
import com.dalriro.health.app.ui.patient_guideline.common.isDeclaredInvalid
import com.dalriro.health.app.ui.patient_guideline.common.isDeclaredValid
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

class DeclarationItemView : StepItemView() {

    /**
     * hasStarted picks the first colour of each pair, otherwise the second; bindContent passes
     * true only for status -1.
     */
    private fun setDeclarationTextColors(
        hasStarted: Boolean,
        holder: BaseHolder
    ) {
        val titleColor = if (hasStarted)
            R.color.color_ff86949E
        else
            R.color.color_ff1D272D

        val descColor = if (hasStarted)
            R.color.color_ffc6cdd2
        else
            R.color.color_ff36444e

        holder.getView<TextView>(R.id.title)
            .setTextColor(
                ContextCompat.getColor(
                    App.getInstance(),
                    titleColor
                )
            )
        holder.getView<TextView>(R.id.description)
            .setTextColor(
                ContextCompat.getColor(
                    App.getInstance(),
                    descColor
                )
            )
    }

    /**
     * A valid declaration is checked first. After that, status 2 or 0 animates, and anything else,
     * including a null declaration or null status, is grey. The let {} == true form turns a null
     * declaration into false.
     */
    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        return if (apptInfo.declaration?.let {
            it.isDeclaredValid()
                } == true) {
            StepNumType.NUM_GREEN
        } else if (apptInfo.declaration?.epidemiologicalSurveyStatus == 2
            || apptInfo.declaration?.epidemiologicalSurveyStatus == 0
        ) {
            StepNumType.NUM_ANIMATION
        } else {
            StepNumType.NUM_GRAY
        }
    }


    override fun bindContent(
        baseHolder: BaseHolder,
        apptInfo: GuidelineApptBean,
        context: Context,
        viewModel: GuidelineViewModel
    ) {

        // Null when declaration is null; null matches none of the values compared below, so it
        // takes the else branches.
        val status = apptInfo.declaration?.epidemiologicalSurveyStatus
        // True when either check returns true, and false for a null declaration. It drives both
        // the styling branch and the QR listener.
        val declarationValid =
            (apptInfo.declaration?.let {
                it.isDeclaredValid() } == true ||
                    apptInfo.declaration?.let { it.isDeclaredInvalid() } == true)
        val declaredBackgroundView = baseHolder.getView<View>(R.id.step_writing_declaration_bg)
        val stepWritingDeclarationTV = baseHolder.getView<TextView>(R.id.step_writing_declaration_tv)
        val stepUpdateDeclarationIV = baseHolder.getView<ImageView>(R.id.step_update_declaration_iv)

        if (declarationValid) {
            // Status 1 and any other status share the same background and text colour; they differ
            // only in the string and whether the update icon shows.
            if (status == 1) {
                declaredBackgroundView.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_round_all_24_ff45d4a8_stroke
                    )
                stepWritingDeclarationTV.text = context.resources.getString(R.string.i18n_8gGgdFr9_1630649907515_info)
                stepWritingDeclarationTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ff45d4a8
                    )
                )
                stepUpdateDeclarationIV.visibility = View.GONE
            } else {
                // Same drawable as the status 1 branch, set by resource id instead of as a
                // Drawable.
                declaredBackgroundView.setBackgroundResource(R.drawable.bg_round_all_24_ff45d4a8_stroke)
                stepWritingDeclarationTV.text = context.resources.getString(R.string.i18n_XW0GVEKF_1637148513555_info)
                stepWritingDeclarationTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ff45d4a8
                    )
                )
                stepUpdateDeclarationIV.visibility = View.VISIBLE
            }

            // With declarationValid, the QR area uses bg_round_all_24_ff45d4a8 and the description
            // uses color_ff36444e; the else branch uses other resources for both.
            val qrCodeView = baseHolder.getView<ViewGroup>(R.id.ll_show_qr_code)
            qrCodeView.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_round_all_24_ff45d4a8
            )

            baseHolder
                .getView<TextView>(R.id.qrcode_description)
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ff36444e
                    )
                )
        } else {
            // Both branches set the same string, white text and hidden update icon; only the
            // background drawable depends on status -1.
            if (status == -1) {
                declaredBackgroundView.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_round_all_24_ffdde2e6
                    )
                stepWritingDeclarationTV.text = context.resources.getString(R.string.i18n_Q4rfRw2f_1638257324483_info)
                stepWritingDeclarationTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                stepUpdateDeclarationIV.visibility = View.GONE
            } else {
                declaredBackgroundView.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_round_all_24_ff45d4a8
                    )
                stepWritingDeclarationTV.text = context.resources.getString(R.string.i18n_Q4rfRw2f_1638257324483_info)
                stepWritingDeclarationTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                stepUpdateDeclarationIV.visibility = View.GONE
            }

            val qrCodeView = baseHolder.getView<ViewGroup>(R.id.ll_show_qr_code)
            qrCodeView.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_round_all_24_ffdde2e6
            )

            baseHolder
                .getView<TextView>(R.id.qrcode_description)
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
        }

        // Runs after either branch and does not depend on declarationValid. The flag is true only
        // for status -1, so a null status gets the second colours.
        setDeclarationTextColors(status == -1, baseHolder)

        // New listeners are set on every bind, replacing earlier ones and capturing this bind's
        // status and validity.
        declaredBackgroundView
            .setOnClickListener(
                DeclarationClickListener(
                    status,
                    apptInfo,
                    context,
                    viewModel
                )
            )

        baseHolder.getView<ViewGroup>(R.id.ll_show_qr_code)
            .setOnClickListener(
                QrCodeClickListener(
                    declarationValid,
                    apptInfo,
                    viewModel
                )
            )
    }

    /**
     * On status -1 a click does nothing. Otherwise it opens the survey with the appointment's
     * vaccineType, which is null when appt is null.
     */
    private class DeclarationClickListener(
        val status: Int?,
        val apptInfo: GuidelineApptBean,
        val context: Context,
        val viewModel: GuidelineViewModel
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (status == -1) {
                return
            }
            viewModel.openSurvey(context, apptInfo.appt?.vaccineType)
        }
    }

    /**
     * enabled holds declarationValid from bind time; when it is false, the click is ignored.
     */
    private class QrCodeClickListener(
        val enabled : Boolean,
        val apptInfo: GuidelineApptBean,
        val viewModel: GuidelineViewModel
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (enabled) {
                viewModel.showDeclarationCode(apptInfo)
            }
        }
    }

    /**
     * Highlight depends only on the appointment being checked or able to check in; a null appt
     * gives false.
     */
    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean {
        return apptInfo.appt?.isChecked() == true
                || apptInfo.appt?.canCheckIn() == true
    }
}
