/*
 * Shows patients in a list where at most one row is the selected one, drawn with view type 1 and a
 * bold name, while the other rows use view type 0. selectedPosition and selectedInfo hold that
 * choice, and every change made through setSelection also reports the patient code and a reason
 * (INIT, REFRESH or USER_SELECT) to onItemSelectedListener. Both setData methods keep the old
 * index, clamped to the new list. A click re-selects and redraws all rows, while
 * setSelectedPosition changes the index without reporting it.
 */
package com.dalriro.health.app.ui.patient_guideline.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.adapter.MutiLayoutBaseAdapter
import com.dalriro.health.app.helper.setHeadByBirthDate
import com.dalriro.health.app.ui.patient_guideline.common.EnumPatientSelectedType
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.common.PatientDataType
import com.dalriro.health.app.ui.patient_guideline.common.getBirthDate

class PatientGuidelineAdapter(
    context: Context,
    datas: MutableList<GuidelinePatientInfo>?, layoutIds: IntArray?,
    private val onItemSelectedListener: ((String?, EnumPatientSelectedType) -> Unit)
) :
    MutiLayoutBaseAdapter<GuidelinePatientInfo>(context, datas, layoutIds) {

    /**
     * getViewType returns these values, and bindMultiItem compares against selectedViewType to
     * decide whether to bold the name.
     */
    private val selectedViewType = 1
    private var normalViewType = 0

    var selectedInfo: GuidelinePatientInfo? = null
        private set
    /**
     * -1 means nothing is selected; setSelectedPosition stores any value here without a range
     * check.
     */
    var selectedPosition = -1
        private set

    init {
        if (!datas.isNullOrEmpty()) {
            // The listener runs from the constructor, so it gets the first patient's code with
            // INIT before any row is bound.
            this.setSelection(datas[0], 0, EnumPatientSelectedType.INIT)
        }
    }

    private fun setSelection(
        selectedInfo: GuidelinePatientInfo,
        selectedPosition: Int,
        type: EnumPatientSelectedType
    ) {
        this.selectedPosition = selectedPosition
        this.selectedInfo = selectedInfo
        onItemSelectedListener.invoke(selectedInfo.patientCode, type)
    }

    fun setData(list: List<GuidelinePatientInfo>?, dataType: PatientDataType) {
        super.setData(list)
        if (!list.isNullOrEmpty()) {
            // keep the previous selection, clamped to the new list
            if (selectedPosition < 0) {
                selectedPosition = 0
            } else if (selectedPosition + 1 > list.size) {
                selectedPosition = list.size - 1
            }
            // Callers pass PatientDataType.INIT on a first load so the listener can tell it apart
            // from a later refresh.
            var type = EnumPatientSelectedType.REFRESH
            if(dataType == PatientDataType.INIT){
                type = EnumPatientSelectedType.INIT
            }
            // Only the clamped index matches, so the listener fires once per non-empty list.
            for (i in list.indices) {
                if (i == selectedPosition) {
                    setSelection(list[i], i, type)
                }
            }
        } else {
            // An empty or null list clears the selection without calling the listener.
            selectedInfo = null
            selectedPosition = -1
        }
    }

    /**
     * Uses the same clamping as the two-argument setData, but always reports REFRESH.
     */
    override fun setData(list: List<GuidelinePatientInfo>?) {
        super.setData(list)
        if (!list.isNullOrEmpty()) {
            // keep the previous selection, clamped to the new list
            if (selectedPosition < 0) {
                selectedPosition = 0
            } else if (selectedPosition + 1 > list.size) {
                selectedPosition = list.size - 1
            }
            for (i in list.indices) {
                if (i == selectedPosition) {
                    setSelection(list[i], i, EnumPatientSelectedType.REFRESH)
                }
            }
        } else {
            selectedInfo = null
            selectedPosition = -1
        }
    }

    /**
     * Skips the listener, and selectedInfo is only replaced when pos falls inside data.
     */
    fun setSelectedPosition(pos: Int) {
        this.selectedPosition = pos
        if (!data.isNullOrEmpty() && pos >= 0 && pos < (data?.size ?: 0)) {
            selectedInfo = data[pos]
        }
    }

    override fun getViewType(position: Int): Int {
        return if (selectedPosition == position) {
            selectedViewType
        } else {
            normalViewType
        }
    }

    override fun bindMultiItem(baseHolder: BaseHolder, item: GuidelinePatientInfo, position: Int, viewType: Int) {
        baseHolder.setText(R.id.patient_name, item.patientName)
        val patientName = baseHolder.getView<TextView>(R.id.patient_name)
        // Setting isFakeBoldText on the paint bolds the selected row without needing a second
        // typeface.
        patientName.paint.isFakeBoldText = selectedViewType == viewType
        setHeadByBirthDate(
            item.getBirthDate(),
            item.gender,
            item.authRelation,
            baseHolder.getView<ImageView>(R.id.patient_avatar)
        )
        baseHolder.getView<View>(R.id.item_patient_view).setOnClickListener {
            setSelection(item, position, EnumPatientSelectedType.USER_SELECT)
            // The whole list is redrawn because both the old and the new selected rows change view
            // type.
            notifyDataSetChanged()
        }
    }
}
