/*
 * Holds a region dictionary entry with a code and Chinese and English values, parcelable, and
 * supplies picker text.
 */
package com.dalriro.health.app.bean.region

import android.os.Parcelable
import com.dalriro.health.app.widget.region.listener.IPickerViewData
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionResultModel(var dictCnValue: String? = null, var dictCode: String? = null,var dictEnValue : String? = null) : IPickerViewData,
    Parcelable {
    override fun getPickerViewText(isZh: Boolean): String {
        // Picks the Chinese value when isZh is true; a null value becomes an empty string.
        return if (isZh) dictCnValue ?: "" else dictEnValue ?: ""
    }
}
