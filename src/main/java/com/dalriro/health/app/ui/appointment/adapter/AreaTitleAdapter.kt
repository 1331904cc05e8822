/*
 * Shows a row of area titles from SearchModel items and highlights the one whose city matches the
 * current selection, together with its indicator line. A click stores the clicked item as the
 * selection and then rebinds every row, so the old highlight clears.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.SearchModel

//省市title列表
class AreaTitleAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_search_area_layout) :
    BaseQuickAdapter<SearchModel, BaseViewHolder>(layoutResId) {

    private var selected: SearchModel? = null
    override fun convert(helper: BaseViewHolder, item: SearchModel) {
        val textArea: TextView = helper.getView(R.id.tv_area)
        textArea.text = item.city
        // Matching is by city text, not by object, so two items with the same city both show as
        // selected.
        textArea.isSelected = TextUtils.equals(selected?.city, item.city)
        helper.getView<View>(R.id.v_indicator_line).visibility =
            if (textArea.isSelected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Setting selectedTitle only stores the value, so the caller must notify the adapter before
     * rows redraw.
     */
    var selectedTitle: SearchModel?
        get() = selected
        set(selected) {
            this.selected = selected
        }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        selected = data[position]
        notifyDataSetChanged()
    }
}
