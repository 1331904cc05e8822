/*
 * Holds the header figures for the user's "mine" page, filled by Gson from the JSON keys named in
 * `@SerializedName` and passed between Android components as a `Parcelable`. `writeToParcel` and
 * `Creator.createFromParcel` must handle the fields in the same order, because a parcel is read
 * back by position, not by name. Every field is nullable, so a missing JSON key becomes null and
 * survives the round trip as null.
 */
package com.dalriro.health.app.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class MineHeaderBean(
    @SerializedName("activityNum") var activityNum: Int? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("couponNum") var couponNum: Int? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("mineCollectNum") var mineCollectNum: Int? = null,
    @SerializedName("patientNum") var patientNum: Int? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("nickName") var nickName: String? = null
):Parcelable{
    /**
     * Rebuilds the object by reading values in exactly the order `writeToParcel` writes them:
     * activityNum, avatar, couponNum, id, mineCollectNum, patientNum, phone, nickName. Reordering
     * either side shifts every later value into the wrong field.
     */
    class Creator : Parcelable.Creator<MineHeaderBean> {
        override fun createFromParcel(parcel: Parcel): MineHeaderBean {
            // Each nullable Int is read as a flag and then a value. For example, the bytes 0 give
            // null and no value is read, while 1, 5 give 5; only then does the next field start.
            return MineHeaderBean(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Called by the framework to size arrays of this type; the slots start as null.
         */
        override fun newArray(size: Int): Array<MineHeaderBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MineHeaderBean> = Creator()
    }

    // Nullable ints are written as a presence flag (1/0) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local so the mutable property can be smart-cast to a non-null Int inside
        // the check.
        val activityNum = this.activityNum
        if (activityNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(activityNum)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no flag because `writeString` accepts null and `readString` returns it
        // again.
        parcel.writeString(avatar)
        val couponNum = this.couponNum
        if (couponNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(couponNum)
        } else {
            parcel.writeInt(0)
        }
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        val mineCollectNum = this.mineCollectNum
        if (mineCollectNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(mineCollectNum)
        } else {
            parcel.writeInt(0)
        }
        val patientNum = this.patientNum
        if (patientNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(patientNum)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(phone)
        parcel.writeString(nickName)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

}
