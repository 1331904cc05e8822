/*
 * Binds one drug row per DrugBean, showing the name, a localized amount line and an in-execution
 * badge. The colour and end spacing of each row depend on the list type passed in.
 */
package com.dalriro.health.app.ui.medication

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.mine.DrugBean

/**
 * type selects the styling: 3 gets the lighter colour and 4 suppresses the end margin. marginEnd
 * is applied only to the row at position 0.
 */
class ItemDrugAdapter(val type: Int, val marginEnd: Int) :
    BaseQuickAdapter<DrugBean, BaseViewHolder>(R.layout.item_drug_layout) {
    override fun convert(holder: BaseViewHolder, item: DrugBean) {
        val tvDrugName = holder.getView<AppCompatTextView>(R.id.tv_drug_name)
        val tvDrugNumber = holder.getView<AppCompatTextView>(R.id.tv_drug_number)

        tvDrugName.text = item.drugName

        if (type != 3) {
            tvDrugName.setTextColor(ContextCompat.getColor(context, R.color.color_ff86949E))
            tvDrugNumber.setTextColor(ContextCompat.getColor(context, R.color.color_ff86949E))
        } else {
            tvDrugName.setTextColor(ContextCompat.getColor(context, R.color.color_C2C9CE))
            tvDrugNumber.setTextColor(ContextCompat.getColor(context, R.color.color_C2C9CE))
        }

        // The margin is set in a posted block, so bindingAdapterPosition is read when the message
        // runs. For example, with type 1 position 0 gets marginEnd and position 1 gets 0, while
        // type 4 is always 0.
        tvDrugName.post {
            val layoutParams = (tvDrugName.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.marginEnd = if (type != 4 && holder.bindingAdapterPosition == 0) {
                marginEnd
            } else {
                0
            }

            tvDrugName.layoutParams = layoutParams
        }
        // For example, totalNum 2 and totUnit "tablets" give the amount label, a full-width colon,
        // then "2tablets" with no space between them.
        tvDrugNumber.text = "${context.getString(R.string.i18n_amount)}：${item.totalNum}${item.totUnit}"

        val tvIsInExec = holder.getView<AppCompatTextView>(R.id.tv_is_in_exec)
        tvIsInExec.visibility = if (item.isInExec) View.VISIBLE else View.GONE
    }
}
