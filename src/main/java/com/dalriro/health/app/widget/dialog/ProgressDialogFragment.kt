/*
 * Shows a progress dialog that cannot be dismissed, with a message over a black background dimmed
 * at 0.4. It is open, so subclasses can extend it.
 */
package com.dalriro.health.app.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalriro.health.app.R

open class ProgressDialogFragment : BaseDialogFragment() {

    private var message = ""

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setBackgroundColor(resources.getColor(R.color.colorBlack))
        setDimAmount(0.4f)
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onStart() {
        super.onStart()
        setCancelOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text comes from message, which starts as an empty string.
        val messageTV = requireView().findViewById<TextView>(R.id.tv_message)
        messageTV.text = message
        // Combined with the touch-outside setting in onStart, neither the back key nor an outside
        // tap closes the dialog.
        isCancelable = false
    }

}
