/*
 * Builds a RecyclerView list of refill drugs that starts with at most three rows and offers a
 * "view more" footer to show the rest. The full list and the refill status are fixed when the
 * adapter is created. init loads either the shortened list or the whole one.
 * onAttachedToRecyclerView adds the footer only when some rows are hidden, and convert binds each
 * row. Only the row holding the list's first drug shows a colored status badge, chosen from the
 * status value.
 */
package com.dalriro.health.app.ui.prescription.refill.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemRefillDrugViewBinding
import com.dalriro.health.app.ui.prescription.refill.bean.MARefillDrugVO
import com.dalriro.health.app.ui.prescription.refill.bean.RefillStatus

/**
 * status is compared with each RefillStatus entry's status code to style the badge. dataList stays
 * whole so the footer can restore every row.
 */
class RefillDrugListAdapter(private val status: Int, private val dataList: List<MARefillDrugVO>?) :
    BaseQuickAdapter<MARefillDrugVO, BaseDataBindingHolder<ItemRefillDrugViewBinding>>(R.layout.item_refill_drug_view) {
    /**
     * Because it is lazy, inflation happens on first access, which is inside
     * onAttachedToRecyclerView after super has run. It is inflated with no parent and then added
     * by the adapter as a footer.
     */
    private val footerView by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_refill_drug_view_more, null)
    }

    init {
        // Only the first three drugs are shown until "view more" is tapped
        if ((dataList?.size ?: 0) > 3) {
            // With 5 drugs, rows 0 to 2 are shown and data.size becomes 3.
            setList(dataList?.subList(0, 3))
        } else {
            setList(dataList)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Compares the shown rows with the full list, where a null list counts as size 0. With 5
        // drugs, 3 < 5 adds the footer. With 3 or fewer drugs, or after expanding, no footer is
        // added.
        if (data.size < (dataList?.size ?: 0)) {
            addFooterView(footerView)
            footerView.findViewById<View>(R.id.cl_view_more).setOnClickListener {
                // Swaps the shortened rows for the whole list and then removes the footer, so
                // data.size now equals the full size.
                setList(dataList)
                removeFooterView(footerView)
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemRefillDrugViewBinding>,
        item: MARefillDrugVO
    ) {
        holder.dataBinding?.apply {
            tvStatus.run {
                // Read through the qualified this, since the receiver inside run is the TextView.
                val status = this@RefillDrugListAdapter.status

                // Identity check, so the badge shows only on the row holding the very same object
                // as the list's first element. With 5 drugs, only row 0 has it.
                if (dataList?.get(0) === item) {
                    visibility = View.VISIBLE
                    // Each branch sets text, text color and background for one status.
                    // WaitingDelivery and Sending share the blue style, and Canceled and Received
                    // share the grey one. A status that matches no branch makes the badge visible
                    // without changing those three properties.
                    if (status == RefillStatus.WaitingAppt.status) {
                        text =
                            context.getString(R.string.i18n_K01o91yh_1661156808351_info)
                        this.setTextColor(
                            ContextCompat.getColor(
                                App.getInstance(),
                                R.color.color_ff45d4a8
                            )
                        )
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_toprigth_bottomleft_12_ffe3f9f2
                        )
                    } else if (status == RefillStatus.WaitingReceive.status) {
                        text = context.getString(R.string.i18n_3fgXnHfr_1658135539731_info)
                        this.setTextColor(
                            ContextCompat.getColor(
                                App.getInstance(),
                                R.color.color_FFFF9C5D
                            )
                        )
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_toprigth_bottomleft_12_ffffeadb
                        )
                    } else if (status == RefillStatus.WaitingDelivery.status) {
                        text = context.getString(R.string.i18n_zBkVzJxn_1669276636734_info)
                        this.setTextColor(
                            ContextCompat.getColor(
                                App.getInstance(),
                                R.color.color_FF48C9EF
                            )
                        )
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_toprigth_bottomleft_12_ffe3f6fc
                        )

                    } else if (status == RefillStatus.Sending.status) {
                        text = context.getString(R.string.i18n_ze5yWHWu_1669691676579_info)
                        this.setTextColor(
                            ContextCompat.getColor(
                                App.getInstance(),
                                R.color.color_FF48C9EF
                            )
                        )
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_toprigth_bottomleft_12_ffe3f6fc
                        )

                    } else if (status == RefillStatus.Canceled.status) {
                        text = context.getString(R.string.i18n_canceled)
                        this.setTextColor(
                            ContextCompat.getColor(
                                App.getInstance(),
                                R.color.color_ff86949E
                            )
                        )
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_toprigth_bottomleft_12_ffe6e9ed
                        )

                    } else if (status == RefillStatus.Received.status) {
                        text = context.getString(R.string.i18n_ymP1jv5A_1658197175773_info)
                        this.setTextColor(
                            ContextCompat.getColor(
                                App.getInstance(),
                                R.color.color_ff86949E
                            )
                        )
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_toprigth_bottomleft_12_ffe6e9ed
                        )

                    }
                } else {
                    // INVISIBLE, unlike GONE, still reserves the badge's space in the row layout.
                    visibility = View.INVISIBLE
                }
            }

            tvDrugNumber.run {
                // Uses the adapter's context explicitly. The label is the amount string followed
                // by a full-width colon.
                text = (this@RefillDrugListAdapter.context.getString(R.string.i18n_amount) + "：")
            }

            tvDrugName.run {
                text = item.drugName
            }

            tvDrugNumberValue.run {
                // totalNum is an Int shown as plain digits, with its unit shown separately in
                // tvDrugSpec.
                text = item.totalNum.toString()
            }

            tvDrugSpec.run {
                text = item.totUnit
            }
        }
    }
}
