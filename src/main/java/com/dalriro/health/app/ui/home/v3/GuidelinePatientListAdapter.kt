/*
 * Lists patients in two row layouts and remembers one selected patient by patientCode, so the
 * selection survives a call to setData. setData re-finds the remembered code in the new list,
 * falling back to the first entry, and reports the choice through the init listener before handing
 * the list to the base adapter. A row click updates the selection, redraws every row so view types
 * are recomputed, and reports the click.
 */
package com.dalriro.health.app.ui.home.v3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.helper.setHeadByBirthDate
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.listener.OnInitListener
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.common.getBirthDate
import com.dalriro.health.app.utils.TextBoldUtils

/**
 * 就诊者列表adapter
 */
class GuidelinePatientListAdapter(context: Context) :
    BaseAdapter<GuidelinePatientInfo>(context, null, intArrayOf(R.layout.list_item_guideline_patient_unselected, R.layout.list_item_guideline_patient_selected)), View.OnClickListener {

    /**
     * The index of the selected row inside the current data. It stays in step with
     * selectedPatientCode.
     */
    var selectedPosition: Int = 0
        private set
    var selectedPatientCode: String? = null
        private set

    private var itemClickListener: ItemClickListener<GuidelinePatientInfo>? = null
    private var initListener: OnInitListener<GuidelinePatientInfo>? = null

    override fun getItemViewType(position: Int): Int {
        // Every row whose code matches the remembered one gets type 1. The index picks the second
        // layout passed to the constructor, which is the selected layout.
        return if (data[position].patientCode == selectedPatientCode) 1 else 0
    }

    /**
     * Example: with "B" selected, new data [A, C, B] gives position 2 and onInit(B). If B is no
     * longer in the list, the selection falls back to A at position 0. An empty or null list
     * clears the selection without calling onInit.
     */
    override fun setData(data: List<GuidelinePatientInfo>?) {
        if (data.isNullOrEmpty()) {
            selectedPosition = 0
            selectedPatientCode = null
        } else if (selectedPatientCode.isNullOrEmpty()) {
            selectedPosition = 0
            selectedPatientCode = data[0].patientCode
            initListener?.onInit(data[0])
        } else {
            var found = false
            for ((i, patientInfo) in data.withIndex()) {
                if (patientInfo.patientCode == selectedPatientCode) {
                    selectedPosition = i
                    found = true
                    break
                }
            }
            if (!found) {
                selectedPosition = 0
                selectedPatientCode = data[0].patientCode
                initListener?.onInit(data[0])
            } else {
                initListener?.onInit(data[selectedPosition])
            }
        }
        // Selection fields are updated before the base class gets the list, so binding already
        // sees the new selected code.
        super.setData(data)
    }

    /**
     * Returns null when data is null or the stored position is past the end of the list.
     */
    fun getSelectedPatient() = data?.let {
        if (selectedPosition < it.size) it[selectedPosition] else null
    }

    override fun bindItem(baseHolder: BaseHolder, patientInfo: GuidelinePatientInfo, position: Int) {
        val avatarView: ImageView = baseHolder.getView(R.id.home_guideline_patient_avatar)
        val birthDate = patientInfo.getBirthDate()
        setHeadByBirthDate(birthDate, patientInfo.gender, patientInfo.authRelation, avatarView)

        val patientNameView: TextView = baseHolder.getView(R.id.home_guideline_patient_name)
        patientNameView.text = patientInfo.patientName
        // Bold follows the view type, so it changes only after a rebind.
        if (baseHolder.itemViewType == 1) {
            TextBoldUtils.setBold(patientNameView)
        } else {
            TextBoldUtils.unsetBold(patientNameView)
        }

        baseHolder.getRootView().setOnClickListener(this)
        // The bound position is stored as a tag so the shared onClick knows which row was tapped.
        baseHolder.getRootView().tag = position
    }

    fun setOnItemClickListener(listener: ItemClickListener<GuidelinePatientInfo>) {
        itemClickListener = listener
    }

    fun setOnInitListener(listener: OnInitListener<GuidelinePatientInfo>) {
        this.initListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View) {
        val position = view.tag as Int
        // Clicking the row that is already selected does nothing and does not notify the listener.
        if (position != selectedPosition) {
            selectedPosition = position
            selectedPatientCode = data[position].patientCode
            // A full refresh is used because both the old and the new selected rows change view
            // type.
            notifyDataSetChanged()
            itemClickListener?.onItemClick(view, position, data[position])
        }
    }
}
