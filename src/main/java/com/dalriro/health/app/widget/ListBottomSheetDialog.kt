/*
 * Bottom sheet that shows a caller-supplied adapter in a ListView and passes cancellation on to an
 * optional listener.
 */
package com.dalriro.health.app.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ListView

import com.dalriro.health.app.R

class ListBottomSheetDialog : BaseBottomSheetDialogFragment() {
    private var adapter: BaseAdapter? = null

    private var cancelListener: DialogInterface.OnCancelListener? = null

    fun setAdapter(adapter: BaseAdapter) {
        this.adapter = adapter
    }

    override fun onCancel(dialog: DialogInterface) {
        cancelListener?.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's root must be a ListView, or this cast throws. The adapter is read only
        // here, so setAdapter has to be called before the view is created.
        val listView = (view as ListView)
        listView.adapter = adapter
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        this.cancelListener = onCancelListener
    }

    override fun getLayoutId(): Int = R.layout.layout_list_bottom_sheet_dialog
}
