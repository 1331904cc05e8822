/*
 * Pairs two nullable mutable lists, of DepartmentsTitle and DepartmentsList items, both null by
 * default.
 */
package com.dalriro.health.app.bean

data class DoctorTeamBean(
    var departments: MutableList<DepartmentsTitle>? = null,
    var list: MutableList<DepartmentsList>? = null
)
