/*
 * Recycler adapter that renders StepBean entries, using each entry's type as the view type. The
 * type picks a layout in onCreateViewHolder and a binder in bindMultiItem. That binder fills the
 * holder through the shared GuidelineViewModel, and a row click is passed to the optional
 * listener.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment

import android.content.Context
import android.view.ViewGroup
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.adapter.MutiLayoutBaseAdapter
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.ui.patient_guideline.common.StepBean
import com.dalriro.health.app.ui.patient_guideline.common.StepType
import com.dalriro.health.app.ui.patient_guideline.fragment.stepitem.StepItemViewFactory

class PatientStepAdapter(
        context: Context,
        private val viewModel: GuidelineViewModel,
        list: MutableList<StepBean>?,
        private val layoutIds: IntArray,
        instanDesk: Boolean
) : MutiLayoutBaseAdapter<StepBean>(context, list, layoutIds) {

    private var listener: ItemClickListener<StepBean>? = null

    /**
     * Known step types take slots 0 to 7 of layoutIds, and every other type, including
     * TYPE_DECLARATION, falls to slot 8, so layoutIds needs at least nine entries; for example a
     * TYPE_CHECK_IN item inflates layoutIds[2].
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseHolder {
        val layoutIndex = when (viewType) {
            StepType.TYPE_HEALTH_QUESTIONNAIRE.type -> 0
            StepType.TYPE_GO_HOSPITAL.type -> 1
            StepType.TYPE_CHECK_IN.type -> 2
            StepType.TYPE_SEE_DOCTOR.type -> 3
            StepType.TYPE_SEE_EVALUATION.type -> 4
            StepType.TYPE_SEE_PAYMENT.type -> 5
            StepType.TYPE_SEE_MEDICINE.type -> 6
            StepType.TYPE_SEE_FEED_BACK.type -> 7
            else -> 8
        }
        return BaseHolder.create(context, viewGroup, layoutIds[layoutIndex])
    }

    /**
     * 根据索引获得条目的view类型
     * @return Int
     * @param position Int
     */
    override fun getViewType(position: Int): Int {
        // The item's type is returned as the view type, which drives both layout choice and the
        // item view picked in bindItem.
        return data[position].type
    }

    fun getListener(): ItemClickListener<StepBean>? {
        return listener
    }

    /**
     * A type with no binder in the factory leaves the holder unbound but still gets the click
     * handler; the position given to the listener is the one captured when this row was bound.
     */
    override fun bindMultiItem(baseHolder: BaseHolder, item: StepBean, position: Int, viewType: Int) {
        StepItemViewFactory.createItemView(viewType)?.apply {
            bind(baseHolder, item, position, context, viewModel)
        }
        baseHolder.getRootView().setOnClickListener {
            listener?.onItemClick(baseHolder.getRootView(), position, item)
        }
    }

    fun setListener(listener: ItemClickListener<StepBean>?) {
        this.listener = listener
    }
}
