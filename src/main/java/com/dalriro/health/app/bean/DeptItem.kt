package com.dalriro.health.app.bean

/**
 * A department a patient has visits in, for the bill filter.
 */
data class DeptItem(
    var name: String? = null,
    var deptCode: String? = null
)
