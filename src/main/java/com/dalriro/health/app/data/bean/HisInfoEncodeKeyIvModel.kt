/*
 * Holds the dataSecret and dataSecretIv strings that Gson reads from JSON; either may be null.
 */
package com.dalriro.health.app.data.bean

import com.google.gson.annotations.SerializedName

data class HisInfoEncodeKeyIvModel(
    @SerializedName("dataSecret")
    var dataSecret: String?,
    @SerializedName("dataSecretIv")
    var dataSecretIv: String?
)
