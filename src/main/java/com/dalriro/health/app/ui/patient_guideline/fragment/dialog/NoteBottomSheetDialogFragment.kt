/*
 * Shows a bottom sheet built from the layout in getLayoutId, with two numbered note lines and a
 * close button that dismisses it.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment

class NoteBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts a number in front of each localized note line.
        view.findViewById<TextView>(R.id.tv_description1).text =
            "1、 " + getString(R.string.i18n_evt38w8T_1630649907515_info)
        view.findViewById<TextView>(R.id.tv_description2).text =
            "2、 " + getString(R.string.i18n_qYaf5763_1630649907515_info)
        // Closes the sheet even if its state has already been saved.
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { it: View? ->
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_patient_guideline_note
    }
}
