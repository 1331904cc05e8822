/*
 * Binds certificate records into list rows and hides the reasons fields when a record has none. It
 * keeps each row's check box, the record's isCheck flag and the shared viewModel.records selection
 * in step. Row clicks and check box changes both update that selection, then call
 * selectionListener.
 */
package com.dalriro.health.app.ui.mine.mdc

import androidx.core.view.isGone

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.mine.MedCertRecord
import com.dalriro.health.app.databinding.ItemEmailMdcContentLayoutBinding

/**
 * 邮件医疗证明列表
 */
class MedicalCertificateEmailAdapter(val viewModel: MedicalCertificateChooseViewModel) :
    BaseDataBindAdapter<MedCertRecord, ItemEmailMdcContentLayoutBinding>(
        R.layout.item_email_mdc_content_layout,
        // data binding variable id
        7,
        { view, data, adapter, holder -> }
    ) {

    // Called after each selection change made from a row or its check box; while null, nobody is
    // notified.
    var selectionListener: (() -> Unit)? = null

    override fun convert(
        holder: BaseDataBindingHolder<ItemEmailMdcContentLayoutBinding>,
        item: MedCertRecord
    ) {
        super.convert(holder, item)
        // Label and text are hidden together when applyReasons is null or empty.
        holder.dataBinding?.applyReasonsLabel?.isGone = item.applyReasons.isNullOrEmpty()
        holder.dataBinding?.applyReasonsText?.isGone = item.applyReasons.isNullOrEmpty()

        // Detach the old listener first, because a recycled holder's callback is still bound to
        // its previous record and would run when isChecked is set below.
        holder.dataBinding?.checkBox?.setOnCheckedChangeListener(null)
        holder.itemView.setOnClickListener {
            // A null isCheck counts as unchecked, so the first click on a new record selects it.
            holder.dataBinding?.checkBox?.isChecked = !(item.isCheck == true)
            item.isCheck = holder.dataBinding?.checkBox?.isChecked
            if (holder.dataBinding?.checkBox?.isChecked == true) {
                viewModel.records.add(item)
            } else {
                viewModel.records.remove(item)
            }
            selectionListener?.invoke()

        }
        holder.dataBinding?.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.records.add(item)
            } else {
                viewModel.records.remove(item)
            }
            item.isCheck = isChecked
            selectionListener?.invoke()
        }
        // The shown state is taken from the record, not from the recycled view, and a null isCheck
        // shows unchecked.
        holder.dataBinding?.checkBox?.isChecked = item.isCheck == true
    }

}
