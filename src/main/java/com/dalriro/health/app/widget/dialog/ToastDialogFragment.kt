/*
 * Shows a toast-style dialog with an icon-font glyph above a line of text. Callers must assign
 * icon and content before the view is created, because onViewCreated reads them. The countdown
 * timer lives in a single process-wide object, so dismissing any toast dialog cancels whichever
 * timer was stored last.
 */
package com.dalriro.health.app.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.IconFont

class ToastDialogFragment : BaseDialogFragment() {

    // Timer shared by toast dialogs; cancelled when the dialog is dismissed.
    object CountdownHolder {
        lateinit var countDownTimer: CountDownTimer
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so set it
     * before showing the dialog.
     */
    lateinit var icon: String
    lateinit var content: String

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setBackgroundColor(resources.getColor(R.color.colorBlack))
        // The dim is lighter than the progress dialog's 0.4.
        setDimAmount(0.3f)
        return inflater.inflate(R.layout.dialog_toast, container, false)
    }

    /**
     * Cancelling here stops the timer's callbacks once the dialog is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            CountdownHolder.countDownTimer.cancel()
        } catch (e: UninitializedPropertyAccessException) {
            // No timer has been stored yet, so there is nothing to cancel.
        }
    }

    override fun onStart() {
        super.onStart()

        setCancelOnTouchOutside(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val iconIF = requireView().findViewById<IconFont>(R.id.if_dialog_toast_icon)
        iconIF.text = icon
        val contentTV = requireView().findViewById<TextView>(R.id.tv_dialog_toast_content)
        contentTV.text = content
    }
}
