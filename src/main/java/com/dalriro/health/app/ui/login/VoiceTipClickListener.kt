/*
 * Click handler that does not launch verification at once. It first shows a non-cancelable confirm
 * dialog with the voice verification tip. Cancel only dismisses the dialog. Confirm dismisses it
 * and then launches the same verify intent as LaunchClickListener, with one extra "2" argument.
 */
package com.dalriro.health.app.ui.login

import android.view.View
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.IntentBuilder
import com.dalriro.health.app.utils.bothLet
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment

internal class VoiceTipClickListener(private val owner: VerificationCodeActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The new dialog is stored on the owner before either handler can run. The handlers read
        // owner.voiceMsgConfirmDialog when clicked, so they dismiss whichever dialog the owner
        // holds at that moment.
        owner.voiceMsgConfirmDialog = ConfirmDialogFragment.Builder().apply {
            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_NORMAL)
            setContent(owner.getString(R.string.i18n_voice_verify_code_tips))

            setLeftClickListener(View.OnClickListener {
                owner.voiceMsgConfirmDialog.dismiss()
            })
            // Dismissal comes before the launch, so the dialog closes whatever bothLet then does.
            setRightClickListener(View.OnClickListener {
                owner.voiceMsgConfirmDialog.dismiss()
                (owner.areaCode to owner.phoneNumber).bothLet { countryCode, phoneNumber ->
                    owner.sliderLauncher.launch(
                        IntentBuilder
                            .buildVerifyIntent(
                                owner,
                                countryCode,
                                phoneNumber,
                                owner.scene ?: "",
                                "VerificationCodeActivity",
                                "2"
                            )
                    )
                }
            })
            setRightButtonText(owner.resources.getString(R.string.i18n_confirm))
            setLeftButtonText(owner.resources.getString(R.string.i18n_cancel))
            setOkButtonText(owner.resources.getString(R.string.i18n_confirm))
        }.build()
        // Both calls go through the owner's field, so they must follow the build and its
        // assignment above.
        owner.voiceMsgConfirmDialog.setCancelable(false)
        owner.voiceMsgConfirmDialog.showCentered(owner.supportFragmentManager)
    }
}
