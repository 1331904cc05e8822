/*
 * Holds one visit date string and a list of dates, filled by Gson from the visitDate and
 * visitDateList keys and passed between components as a Parcelable.
 */
package com.dalriro.health.app.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitDate(@SerializedName("visitDate") var visitDate: String? = null, @SerializedName("visitDateList") var visitDateList: MutableList<String>? = null) : Parcelable{
    constructor() : this(null,null)
}
