/*
 * Holds one schedule date, filled by Gson from the named JSON keys, as an expandable tree node. A
 * node-based list adapter can show or hide its childNode entries beneath it.
 */
package com.dalriro.health.app.data.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

data class ScheduleDateVO(
    @SerializedName("dateDescribe")
    var dateDescribe: String? = "",
    @SerializedName("reserveState")
    var reserveState: Int? = 0,
    @SerializedName("viewDate")
    var viewDate: String? = "",
    @SerializedName("viewWeek")
    var viewWeek: String? = "",
    @SerializedName("visitDate")
    var visitDate: String? = "",
    @SerializedName("isShowAllVisible")
    var isShowAllVisible: Boolean = false,
    @SerializedName("siteDeptDocId")
    var siteDeptDocId: String = "",
    @SerializedName("expandable")
    var expandable: Boolean = false,
    override var childNode: MutableList<BaseNode> = mutableListOf()
) : BaseExpandNode() {

    init {
        // Every new date starts collapsed, so its childNode entries stay hidden until the node is
        // expanded.
        isExpanded = false
    }

}
