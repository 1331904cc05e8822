/*
 * Holds one Gson-parsed page of Content search records with its current page, page count, page
 * size and total count.
 */
package com.dalriro.health.app.data.bean

import com.google.gson.annotations.SerializedName

data class SearchContentResponse(
    @SerializedName("current")
    var current: Int? = null,
    @SerializedName("pages")
    var pages: Int? = null,
    @SerializedName("records")
    var records: List<Content>? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("total")
    var total: Int? = null
)
