/*
 * Holds a JSON payload of lookup lists and two integer values, read by Gson through the
 * @SerializedName keys and passed between Android components as Parcelable via @Parcelize. A
 * DictBean wraps one DICT, whose fields are each a list of DictChild entries pairing a code with
 * Chinese and English names. Every field defaults to null, so a key missing from the JSON stays
 * null.
 */
package com.dalriro.health.app.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DictBean(
    @SerializedName("DICT")
    var dICT: DICT? = null,
    @SerializedName("DISTANCE")
    var dISTANCE: Int? = null,
    @SerializedName("FACE_AUTHORIZED")
    var fACEAUTHORIZED: Int? = null
) : Parcelable {
    /**
     * A list may be null, and so may any entry in it, so callers must check both.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class DICT(
        @SerializedName("ID_TYPE")
        var iDTYPE: List<DictChild?>? = null,
        @SerializedName("MARRIAGE")
        var mARRIAGE: List<DictChild?>? = null,
        @SerializedName("PREFER_LANGUAGE")
        var pREFERLANGUAGE: List<DictChild?>? = null,
        @SerializedName("RELATIVE")
        var rELATIVE: List<DictChild?>? = null,
        @SerializedName("ROOT_AUTH_CODE")
        var rOOTAUTHCODE: List<DictChild?>? = null,
        @SerializedName("ROOT_AUTH_RELATION")
        var rOOTAUTHRELATION: List<DictChild?>? = null,
        @SerializedName("ROOT_AUTH_STATUS")
        var rOOTAUTHSTATUS: List<DictChild?>? = null,
        @SerializedName("GUARDIAN_RELATION")
        var rGUARDIAN_RELATION: List<DictChild?>? = null,
        @SerializedName("SEX")
        var sEX: List<DictChild?>? = null
    ) : Parcelable {
        /**
         * The code, nameCn and nameEn strings are each nullable and default to null.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        data class DictChild(
                @SerializedName("code")
                var code: String? = null,
                @SerializedName("nameCn")
                var nameCn: String? = null,
                @SerializedName("nameEn")
                var nameEn: String? = null
        ):Parcelable
    }
}
