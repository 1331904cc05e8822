/*
 * Binds the declaration step of a guideline list item. It picks the step number style from the
 * declaration's state, then sets the declaration button, a refresh icon, a QR-code row and the
 * text colors. bindItemContent reads the declaration status once, and the click listeners it sets
 * use that captured value, so a later change in the bean takes effect only on the next bind.
 * Status -1 disables the declaration button, and the QR-code row acts only once a declaration is
 * valid or invalid.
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
import com.dalriro.health.app.ui.patient_guideline.common.canCheckIn
import com.dalriro.health.app.ui.patient_guideline.common.isChecked
import com.dalriro.health.app.ui.patient_guideline.common.isDeclaredInvalid
import com.dalriro.health.app.ui.patient_guideline.common.isDeclaredValid
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel

class Step30ItemView : BaseStepView() {

    /**
     * Uses the lighter pair of colors for title and description when isInvalid is true, otherwise
     * the darker pair; it takes the application context, not the item's.
     */
    private fun applyTextColors(isInvalid: Boolean, holder: BaseHolder) {
        holder.getView<TextView>(R.id.title).setTextColor(
            ContextCompat.getColor(App.getAppContext(), if (isInvalid) R.color.color_ff86949E else R.color.color_ff1D272D)
        )
        holder.getView<TextView>(R.id.description).setTextColor(
            ContextCompat.getColor(App.getAppContext(), if (isInvalid) R.color.color_ffc6cdd2 else R.color.color_ff36444e)
        )
    }

    /**
     * Checks run in order, so a valid declaration is green whatever its status. Otherwise status 0
     * or 2 animates, and a null declaration falls to gray because null never equals 2 or 0.
     */
    override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType {
        return when {
            apptInfo.declarationBean != null && apptInfo.declarationBean?.isDeclaredValid() == true -> StepNumType.NUM_GREEN
            apptInfo.declarationBean?.status == 2 || apptInfo.declarationBean?.status == 0 -> StepNumType.NUM_ANIMATION
            else -> StepNumType.NUM_GRAY
        }
    }

    override fun bindItemContent(
        baseHolder: BaseHolder,
        apptInfo: GuidelineApptBean,
        context: Context,
        viewModel: IPatientStepViewModel
    ) {
        val declarationStatus = apptInfo.declarationBean?.status
        // True when the declaration is either valid or invalid; a null declaration makes both
        // checks false.
        val isDeclared = apptInfo.declarationBean?.isDeclaredValid() == true || apptInfo.declarationBean?.isDeclaredInvalid() == true
        val declarationBgView = baseHolder.getView<View>(R.id.step_writing_declaration_bg)
        val declarationBtn = baseHolder.getView<TextView>(R.id.step_writing_declaration_tv)
        val refreshIv = baseHolder.getView<ImageView>(R.id.step_update_declaration_iv)
        // There are four cases. Declared with any status but 1 shows the refresh icon; declared
        // with status 1 uses other text and hides the icon. Undeclared with any status but -1,
        // null included, gets the filled button; -1 gets the gray one. Every branch sets
        // background, text, color and icon visibility, so a recycled holder keeps nothing from an
        // earlier bind.
        if (isDeclared)
            if (declarationStatus != 1) {
                declarationBgView.setBackgroundResource(R.drawable.bg_round_all_24_ff45d4a8_stroke)
                declarationBtn.text = context.resources.getString(R.string.i18n_XW0GVEKF_1637148513555_info)
                declarationBtn.setTextColor(ContextCompat.getColor(context, R.color.color_ff45d4a8))
                refreshIv.visibility = View.VISIBLE
            } else {
                declarationBgView.background = ContextCompat.getDrawable(context, R.drawable.bg_round_all_24_ff45d4a8_stroke)
                declarationBtn.text = context.resources.getString(R.string.i18n_8gGgdFr9_1630649907515_info)
                declarationBtn.setTextColor(ContextCompat.getColor(context, R.color.color_ff45d4a8))
                refreshIv.visibility = View.GONE
            }
        else if (declarationStatus != -1) {
            declarationBgView.background = ContextCompat.getDrawable(context, R.drawable.bg_round_all_24_ff45d4a8)
            declarationBtn.text = context.resources.getString(R.string.i18n_Q4rfRw2f_1638257324483_info)
            declarationBtn.setTextColor(ContextCompat.getColor(context, R.color.white))

            refreshIv.visibility = View.GONE
        } else {// status -1: greyed-out button, clicks are ignored
            declarationBgView.background = ContextCompat.getDrawable(context, R.drawable.bg_round_all_24_ffdde2e6)
            declarationBtn.text = context.resources.getString(R.string.i18n_Q4rfRw2f_1638257324483_info)
            declarationBtn.setTextColor(ContextCompat.getColor(context, R.color.white))
            refreshIv.visibility = View.GONE
        }

        // Only status -1 dims title and description, and that holds for a declared item with
        // status -1 as well.
        applyTextColors(declarationStatus == -1, baseHolder)

        // Compares the status captured at bind; null passes, so an item without a declaration
        // still opens the step dialog for its step type.
        declarationBgView.setOnClickListener {
            if (declarationStatus != -1)
                viewModel.showStepDialog(context, apptInfo.apptBean?.stepType)
        }

        val llShowQrCode = baseHolder.getView<ViewGroup>(R.id.ll_show_qr_code)

        // Uses this bind's isDeclared, so the row takes clicks but does nothing until a
        // declaration exists.
        llShowQrCode.setOnClickListener {
            if (isDeclared) {
                viewModel.showDeclarationCode(apptInfo)
            }
        }

        // Only the declared case sets these; otherwise the row keeps whatever background and color
        // it already has.
        if (isDeclared) {
            llShowQrCode.background = ContextCompat.getDrawable(context, R.drawable.bg_round_all_24_ff45d4a8)
            baseHolder.getView<TextView>(R.id.qrcode_description).setTextColor(ContextCompat.getColor(context, R.color.color_ff36444e))
        }
    }

    /**
     * Ignores the declaration: the line is active once the appointment is checked or can be
     * checked in.
     */
    override fun isLineActive(apptInfo: GuidelineApptBean): Boolean {
        return apptInfo.apptBean?.isChecked() == true || apptInfo.apptBean?.canCheckIn() == true
    }
}
