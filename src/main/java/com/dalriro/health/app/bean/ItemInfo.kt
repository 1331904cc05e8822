package com.dalriro.health.app.bean

import com.google.gson.annotations.SerializedName

/**
 * lastOption is bound to an empty JSON key and defaults to false, so it is never set from the
 * usual field name.
 */
data class ItemInfo @JvmOverloads constructor(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("")
    var lastOption: Boolean = false,
    /** The menu icon: a drawable resource; isImg marks one shown as a picture. */
    var icon: Int = 0,
    var isImg: Boolean = false
)
