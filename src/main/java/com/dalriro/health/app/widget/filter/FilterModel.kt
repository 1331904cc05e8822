/*
 * Name/value filter option; Gson maps the JSON "id" into value, with two optional extra strings.
 */
package com.dalriro.health.app.widget.filter

import com.google.gson.annotations.SerializedName

data class FilterModel(
    val name: String,
    @SerializedName("id")
    val value: String,
    var extra1: String? = "", //额外信息字段1
    var extra2: String? = "", //额外信息字段2
)
