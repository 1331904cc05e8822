/*
 * Holds the parsed result of a combined search: counts and lists of departments, doctors, video
 * contents and article contents, plus the search key and type sent back. Gson fills each property
 * from its SerializedName key. Doctor and Department also extend BaseExpandNode, so the same
 * objects can be shown as expandable rows in the adapter library's node lists.
 */
package com.dalriro.health.app.data.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

/**
 * Gson matches on the SerializedName keys, not the property names, so videosCount and knowLedges
 * can be renamed freely. Changing a key string breaks parsing. The doctor, video and article
 * counts stay 0 when absent, while departmentCount and searchType stay null.
 */
data class SearchAllResponse(
    @SerializedName("clientType")
    var clientType: String? = null,
    @SerializedName("departmentCount")
    var departmentCount: Int? = null,
    @SerializedName("departments")
    var departments: MutableList<Department>? = null,
    @SerializedName("doctorCount")
    var doctorCount: Int = 0,
    @SerializedName("doctors")
    var doctors: MutableList<Doctor>? = null,
    @SerializedName("videoCount")
    var videosCount: Int = 0,
    @SerializedName("videoContents")
    var videos: MutableList<Content>? = null,
    @SerializedName("articleCount")
    var knowledgeCount: Int = 0,
    @SerializedName("articleContents")
    var knowLedges: MutableList<Content>? = null,
    @SerializedName("searchKey")
    var searchKey: String? = null,
    @SerializedName("searchType")
    var searchType: Int? = null
) {
    /**
     * itemTitle, itemCount, childNode and showDivider have no SerializedName and serve display.
     * Every parameter has a default, so Kotlin generates a no-argument constructor, and Gson keeps
     * those defaults, an empty child list and a shown divider, for keys missing from the JSON.
     */
    data class Doctor(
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
        @SerializedName("departmentSort")
        var departmentSort: Int? = null,
        @SerializedName("doctorSort")
        var doctorSort: Int? = null,
        @SerializedName("expertDescribe")
        var expertDescribe: String? = null,
        @SerializedName("expertName")
        var expertName: String? = null,
        @SerializedName("hisDoctorId")
        var hisDoctorId: String? = null,
        @SerializedName("mineCollectNum")
        var mineCollectNum: Int? = null,
        @SerializedName("fansNumber")
        var fansNumber: Int = 0,
        var itemTitle: String? = null,
        var itemCount: Int = 0,
        override val childNode: MutableList<BaseNode> = ArrayList(),
        var showDivider: Boolean = true,
    ) :
        BaseExpandNode()

    /**
     * Same display fields as Doctor, except itemCount is nullable here, though it defaults to 0,
     * so readers must handle null.
     */
    data class Department(
        @SerializedName("cmsDepartmentId")
        var cmsDepartmentId: Int? = null,
        @SerializedName("cmsDepartmentName")
        var cmsDepartmentName: String? = null,
        @SerializedName("departmentImageUrl")
        var departmentImageUrl: String? = null,
        @SerializedName("introduce")
        var introduce: String? = null,
        var itemTitle: String? = null,
        var itemCount: Int? = 0,
        override val childNode: MutableList<BaseNode> = ArrayList(),
        var showDivider: Boolean = true,

        ) :
        BaseExpandNode()

}
