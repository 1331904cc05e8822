/*
 * Gson model of one page of Content records with its paging counters; every field is nullable, so
 * missing JSON keys read as null.
 */
package com.dalriro.health.app.data.bean

import com.google.gson.annotations.SerializedName

data class RecommendContentResponse(
    @SerializedName("current") var current: Int? = null,
    @SerializedName("pages") var pages: Int? = null,
    @SerializedName("records") var records: List<Content>? = null,
    @SerializedName("size") var size: Int? = null,
    @SerializedName("total") var total: Int? = null
)
