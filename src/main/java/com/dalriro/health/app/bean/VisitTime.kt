/*
 * Holds one ViewTime and a list of them, read from the viewTime and viewTimeList JSON keys; both
 * default to null.
 */
package com.dalriro.health.app.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitTime(@SerializedName("viewTime")var viewTime: ViewTime? = null, @SerializedName("viewTimeList")var viewTimeList: MutableList<ViewTime>? = null):
    Parcelable{
    constructor() : this(null,null)
}
