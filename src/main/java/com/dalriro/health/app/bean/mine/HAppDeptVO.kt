/*
 * Immutable record pairing a department code with three name strings.
 */
package com.dalriro.health.app.bean.mine

data class HAppDeptVO(
    val deptCode: String,
    val nameCn: String,
    val nameEn: String,
    val name: String
)
