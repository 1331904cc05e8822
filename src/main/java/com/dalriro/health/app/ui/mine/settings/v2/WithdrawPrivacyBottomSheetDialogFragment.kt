/*
 * Shows a bottom sheet with a title, body text and two buttons, and runs the matching callback
 * when the user taps cancel or confirm. The companion show builds an instance, stores the two
 * strings and two Runnables in plain fields, and then shows it. onViewCreated reads those fields
 * to fill the text views and wire the buttons, so every setter must be called before the sheet is
 * shown. Each button tap dismisses the sheet first and then runs its callback.
 */
package com.dalriro.health.app.ui.mine.settings.v2

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment

class WithdrawPrivacyBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * A null title or content leaves the text from the layout in place, because onViewCreated only
     * writes non-null values.
     */
    private var title: String? = null
    private var content: String? = null
    private var cancelListener: Runnable? = null
    private var confirmListener: Runnable? = null

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: String, content: String, cancelClick: Runnable, confirmClick: Runnable) {
            WithdrawPrivacyBottomSheetDialogFragment().run {
                setTitle(title)
                setContent(content)
                setCancelListener(cancelClick)
                setConfirmListener(confirmClick)
                // The class simple name is the fragment tag, so every sheet shown through this
                // helper uses the same tag.
                show(fragmentManager, WithdrawPrivacyBottomSheetDialogFragment::class.java.simpleName)
            }
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setCancelListener(listener: Runnable) {
        this.cancelListener = listener
    }

    fun setConfirmListener(listener: Runnable) {
        this.confirmListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_withdraw_privacy_bottom_sheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are not kept across recreation, so a restored sheet closes itself.
        if (savedInstanceState != null && confirmListener == null) {
            dismissAllowingStateLoss()
            return
        }
        title?.let {
            view.findViewById<AppCompatTextView>(R.id.tv_title).text = it
        }
        content?.let {
            view.findViewById<AppCompatTextView>(R.id.tv_content).text = it
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            // Dismissing with state loss allowed avoids the exception a normal dismiss throws once
            // the host has saved its state.
            dismissAllowingStateLoss()
            cancelListener?.run()
        }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dismissAllowingStateLoss()
            confirmListener?.run()
        }
    }

}
