/*
 * Gson-mapped item made of a required id and name, plus a lastOption flag that defaults to false.
 */
package com.dalriro.health.app.bean

import com.google.gson.annotations.SerializedName

data class ItemInfo(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("")
    var lastOption: Boolean = false
)
