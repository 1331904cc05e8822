/*
 * Gson-mapped holder for one nullable, mutable mobile number string.
 */
package com.dalriro.health.app.data.bean

import com.google.gson.annotations.SerializedName

data class PatientInfoModel(

    @SerializedName("mobile")
    var mobile: String?

)
