/*
 * Shows a focusable drop-down list of filter choices under an anchor view. The list uses the given
 * adapter, or a DropFilterAdapter built from the two colors when none is given. Callers pass the
 * rows and the current choice through setList, and a callback through setOnSelectListener. Tapping
 * a row stores its position in the adapter, passes the item to the callback, then dismisses the
 * popup. Tapping the root, or the mask when it is shown, also dismisses.
 */
package com.dalriro.health.app.widget.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutDropFilterPopViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick

class DropFilterPop(
    private val context: Context,
    selectColor: Int,
    normalColor: Int,
    private var showMask: Boolean,
    private val marginGroupSize: Int,
    adapter: DropBaseFilterAdapter<*>?
) : PopupWindow() {

    private val viewBind: LayoutDropFilterPopViewBinding by lazy {
        LayoutDropFilterPopViewBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Built on first use in initView, taking the passed adapter or the color-based fallback.
     */
    private val mAdapter: DropBaseFilterAdapter<*> by lazy {
        adapter ?: DropFilterAdapter(selectColor, normalColor)
    }

    private var onSelectListener: ((FilterModel) -> Unit)? = null

    init {
        isFocusable = true
        isOutsideTouchable = true
        setContentView(viewBind.root)

        initView()
    }

    private fun initView() {

        viewBind.root.onSingleClick {
            dismiss()
        }
        viewBind.recFilter.layoutManager = LinearLayoutManager(context)
        // With no side margin, the list drops its padding and takes a bottom-rounded background
        // instead.
        if (marginGroupSize == 0) {
            viewBind.recFilter.setPadding(0, 0, 0, 0)
            viewBind.recFilter.setBackgroundResource(R.drawable.round_12_bottom)
        }
        (viewBind.viewLineTop.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.setMarginStart(marginGroupSize)
            it.setMarginEnd(marginGroupSize)
        }
        (viewBind.recFilter.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.setMarginStart(marginGroupSize)
            it.setMarginEnd(marginGroupSize)
        }

        if (showMask) {
            viewBind.mask.visibility = View.VISIBLE
            viewBind.mask.setOnClickListener {
                dismiss()
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItemOrNull(position)?.also {
                mAdapter.setSelectedPosition(position)
                onSelectListener?.invoke(it)
                dismiss()
            }
        }
        viewBind.recFilter.adapter = mAdapter
    }

    fun setList(list: MutableList<FilterModel>, selected: FilterModel?) {
        mAdapter.setListWithSelection(list, selected)
    }

    fun setOnSelectListener(listener: ((FilterModel) -> Unit)?) {
        this.onSelectListener = listener
    }

    override fun showAsDropDown(anchor: View) {
        showAsDropDown(anchor, 0, 0)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)

    }

}
