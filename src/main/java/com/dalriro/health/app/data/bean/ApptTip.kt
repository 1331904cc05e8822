/*
 * Holds one nullable appointment notice text, which Gson fills from the apptNoticeText key, and is
 * Parcelable so it can ride in an Intent or Bundle.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ApptTip(
    @SerializedName("apptNoticeText")
    var apptNoticeText:String?=null
):Parcelable
