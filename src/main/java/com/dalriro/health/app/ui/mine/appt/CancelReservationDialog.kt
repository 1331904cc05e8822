/*
 * Shows a two-button confirmation dialog and reports the choice through block. The left button
 * invokes block with 3, and the right button invokes it with 1.
 */
package com.dalriro.health.app.ui.mine.appt

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment

object CancelReservationDialog {

    @JvmStatic
    fun showCancelReservationDialog(activity: FragmentActivity, block: (Int) -> Unit) {
        val fragment = ConfirmDialogFragment.Builder().apply {
            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_NORMAL)
            setLeftButtonText(activity.getString(R.string.i18n_cancel_reservation))
            setLeftButtonColor("#999999")
            setLeftClickListener(View.OnClickListener {
                block.invoke(3)
            })
            setRightButtonText(activity.getString(R.string.i18n_XW0GVEKF_1637148513555_info))
            setRightButtonColor("#48C9EF")
            setRightClickListener(View.OnClickListener {
                block.invoke(1)
            })
            setContent(activity.getString(R.string.i18n_o1guKrUv_1637032483598_info))
        }.build()
        // With isCancelable false, back presses and outside taps do not close the dialog, so block
        // is reached only through the two buttons.
        fragment.isCancelable = false
        fragment.showCentered(activity.supportFragmentManager)
    }
}
