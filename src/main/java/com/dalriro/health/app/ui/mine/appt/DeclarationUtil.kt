/*
 * Shows a confirmation dialog built from string resources that cannot be dismissed without a
 * button, and reports which button was pressed through one integer callback.
 */
package com.dalriro.health.app.ui.mine.appt

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment

object DeclarationUtil {
    @JvmStatic
    fun showCancelReservationDialog(activity: FragmentActivity, block: (Int) -> Unit) {
        val builder = ConfirmDialogFragment.Builder()
        builder.setStyle(0)
        builder.setCancelText(activity.getString(R.string.i18n_cancel_reservation))
        builder.setCancelTextColor("#999999")
        // The cancel button passes 3 to block and the confirm button passes 1, so callers tell the
        // two buttons apart only by that value.
        builder.setCancelListener { block(3) }
        builder.setConfirmText(activity.getString(R.string.i18n_XW0GVEKF_1637148513555_info))
        builder.setConfirmTextColor("#48C9EF")
        builder.setConfirmListener { block(1) }
        builder.setContent(activity.getString(R.string.i18n_o1guKrUv_1637032483598_info))
        builder.build().apply {
            // With isCancelable false, a back press or an outside touch does not close the dialog,
            // so one of the two buttons has to be used.
            isCancelable = false
        }.show(activity.supportFragmentManager)
    }
}
