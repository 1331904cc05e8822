/*
 * Holds a city's code with Chinese and English names, parcelable so it can be passed between
 * Android components, and supplies picker text.
 */
package com.dalriro.health.app.bean.region

import android.os.Parcelable
import com.dalriro.health.app.widget.region.listener.IPickerViewData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CityResultModel(var nameCn: String? = null, var code: String? = null,var nameEn : String? = null) : IPickerViewData,Parcelable{
    override fun getPickerViewText(isZh: Boolean): String {
        // Picks the Chinese name when isZh is true; a null name becomes an empty string.
        return if (isZh) nameCn?:"" else nameEn ?: ""
    }
}
