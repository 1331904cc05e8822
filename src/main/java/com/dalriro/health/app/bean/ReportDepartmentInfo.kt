package com.dalriro.health.app.bean

/**
 * The department a report belongs to, as the online consultation page needs it.
 */
data class ReportDepartmentInfo(
    var onlineType: Int? = null,
    var cmsDeptId: Int? = null
)
