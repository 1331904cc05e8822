/*
 * Holds one doctor record read from JSON by Gson, each annotated field taking the key of the same
 * name, and lets that record act as an expandable parent node in a list tree.
 */
package com.dalriro.health.app.data.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

/**
 * childNode starts as an empty mutable list, so the node has no children until some are added;
 * itemCount and showDivider have no key annotation and default to 0 and true.
 */
data class RelateDoctor(
    @SerializedName("cmsDoctorDepartmentName")
    var cmsDoctorDepartmentName: String? = null,
    @SerializedName("cmsDoctorId")
    var cmsDoctorId: Int? = null,
    @SerializedName("cmsDoctorImageUrl")
    var cmsDoctorImageUrl: String? = null,
    @SerializedName("cmsDoctorLangName")
    var cmsDoctorLangName: String? = null,
    @SerializedName("cmsDoctorName")
    var cmsDoctorName: String? = null,
    @SerializedName("cmsDoctorNationality")
    var cmsDoctorNationality: String? = null,
    @SerializedName("cmsDoctorTitle")
    var cmsDoctorTitle: String? = null,
    @SerializedName("expertDescribe")
    var expertDescribe: String? = null,
    @SerializedName("hisDoctorId")
    var hisDoctorId: String? = null,
    @SerializedName("reserveState")
    var reserveState: Int? = null,
    override val childNode: MutableList<BaseNode> = mutableListOf(),
    var itemCount: Int? = 0,
    var showDivider: Boolean = true
) : BaseExpandNode()
