/*
 * Pairs a department code with its name.
 */
package com.dalriro.health.app.bean.appointment

/**
 * Both properties are mutable and start as null.
 */
data class DeptInfoModel(
    var deptCode: String? = null,
    var deptName: String? = null
)
