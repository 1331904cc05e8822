/*
 * Binds each medication inquiry item into four nested drug lists: pending, received, back and
 * history. Each list shows at most three drugs, and its footer is shown when more exist. Divider
 * decorations are created when the adapter attaches to a RecyclerView and reused across binds, so
 * convert relies on onAttachedToRecyclerView having filled the dividers list first. The first
 * three lists build their ItemDrugAdapter after their status view is laid out and pass its width
 * as the first row's end margin. The history list binds immediately with no margin.
 */
package com.dalriro.health.app.ui.medication

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.DrugBean
import com.dalriro.health.app.bean.mine.MedicationInquiryBean
import com.dalriro.health.app.databinding.ItemMedicationInquiryLayoutBinding
import com.dalriro.health.app.utils.dip2px
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

class MedicationInquiryAdapter(currentPatient: PatientInfo? = null) : BaseDataBindAdapter<MedicationInquiryBean, ItemMedicationInquiryLayoutBinding>(
    R.layout.item_medication_inquiry_layout, BR.data, { _, data, adapter, _ ->

    }
), LoadMoreModule {

    // Holds one entry per list section, indexed 0 to 3 in convert; every entry is the same
    // decoration instance.
    private val dividers: MutableList<HorizontalDividerItemDecoration> = mutableListOf()

    var patient: PatientInfo? = currentPatient

    override fun convert(holder: BaseDataBindingHolder<ItemMedicationInquiryLayoutBinding>, item: MedicationInquiryBean) {
        super.convert(holder, item)

        holder.dataBinding?.pendingStatusView?.setStatus(
            context.getString(R.string.i18n_3fgXnHfr_1658135539731_info),
            "#FF9C5D",
            "#FFEADB"
        )

		// Removing the divider before adding it keeps a recycled holder from stacking a second
		// copy of it on the nested list.
		holder.dataBinding?.pendingDrugList?.removeItemDecoration(dividers[0])
		// The footer appears only when there are more drugs than the three shown; for example, 4
		// drugs show 3 rows plus the footer.
		holder.dataBinding?.pendingFooter?.visibility = if (item.noDrugList.size > 3) View.VISIBLE else View.GONE
		holder.dataBinding?.pendingDrugList?.addItemDecoration(dividers[0])
		holder.dataBinding?.showMrnText?.visibility = if (item.noDrugList.isNullOrEmpty()) View.GONE else View.VISIBLE
		// This is posted so that pendingStatusView has been measured and its width is known when
		// the adapter is built.
		holder.dataBinding?.pendingStatusView?.post {
			// Type 1 gives the pending styling; if the binding or view is null, the margin falls
			// back to 0.
			val pendingDrugAdapter = ItemDrugAdapter(1, holder.dataBinding?.pendingStatusView?.width?:0)
			pendingDrugAdapter.setList(truncateDrugList(item.noDrugList))
			holder.dataBinding?.pendingDrugList?.adapter = pendingDrugAdapter
		}

        holder.dataBinding?.receivedStatusView?.setStatus(
            context.getString(R.string.i18n_ymP1jv5A_1658197175773_info),
            "#86949E",
            "#E6E9ED"
        )

        holder.dataBinding?.receivedDrugList?.removeItemDecoration(dividers[1])
        holder.dataBinding?.receivedFooter?.visibility = if (item.receiveDrugList.size > 3) View.VISIBLE else View.GONE
        holder.dataBinding?.receivedDrugList?.addItemDecoration(dividers[1])
        holder.dataBinding?.receivedStatusView?.post {
            val receiveDrugAdapter = ItemDrugAdapter(2, holder.dataBinding?.receivedStatusView?.width?:0)
            receiveDrugAdapter.setList(truncateDrugList(item.receiveDrugList))
            holder.dataBinding?.receivedDrugList?.adapter = receiveDrugAdapter
        }

        holder.dataBinding?.backStatusView?.setStatus(
            context.getString(R.string.i18n_apZUABPN_1658468282357_info),
            "#86949E",
            "#E6E9ED"
        )

        holder.dataBinding?.backDrugList?.removeItemDecoration(dividers[2])
        holder.dataBinding?.backFooter?.visibility = if (item.backDrugList.size > 3) View.VISIBLE else View.GONE
        holder.dataBinding?.backDrugList?.addItemDecoration(dividers[2])
        holder.dataBinding?.backStatusView?.post {
            // Type 3 makes ItemDrugAdapter use the lighter text colour for this back list.
            val backDrugAdapter = ItemDrugAdapter(3, holder.dataBinding?.backStatusView?.width?:0)
            backDrugAdapter.setList(truncateDrugList(item.backDrugList))
            holder.dataBinding?.backDrugList?.adapter = backDrugAdapter
        }

		holder.dataBinding?.historyDrugList?.removeItemDecoration(dividers[3])
		holder.dataBinding?.historyFooter?.visibility = if (item.historyDrugList.size > 3) View.VISIBLE else View.GONE
		holder.dataBinding?.historyDrugList?.addItemDecoration(dividers[3])
		// There is no post here because type 4 ignores the margin, so no width is needed.
		holder.dataBinding?.historyDrugList?.let { view ->
			val historyDrugAdapter = ItemDrugAdapter(4, 0)
			historyDrugAdapter.setList(truncateDrugList(item.historyDrugList))
			view.adapter = historyDrugAdapter
		}
    }

    // Keeps at most the first three drugs
    fun truncateDrugList(drugs: List<DrugBean>): List<DrugBean> {
		// The drugs are copied into a new list instead of returning the subList view. For example,
		// 5 drugs give the first 3, 2 drugs give both, and an empty list gives an empty list.
		val truncated: MutableList<DrugBean> = mutableListOf()
		if (drugs.size > 3) {
			truncated.addAll(drugs.subList(0, 3))
		} else {
			truncated.addAll(drugs)
		}
		return truncated
	}

    // Gives every divider the same thickness: 0.5 dp converted by dip2px, then truncated to whole
    // pixels by toInt.
    private object HalfDpDividerSizeProvider : FlexibleDividerDecoration.DividerSizeProvider {
        override fun getDividerSize(position: Int, parent: RecyclerView?): Int {
            return 0.5f.dip2px().toInt()
        }
    }

    fun addDividers(count: Int) {
        val divider =
            HorizontalDividerItemDecoration.Builder(context).sizeProvider(HalfDpDividerSizeProvider)
                .color(ContextCompat.getColor(context, R.color.color_ffE6E9ED)).build()
        // Adds the one divider count times; for example, count 4 fills indexes 0 to 3 with a
        // single shared object.
        for (i in 1..count) {
            dividers.add(divider)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Supplies the four dividers that convert reads by index when it binds items.
        addDividers(4)
    }
}
