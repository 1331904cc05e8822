/*
 * Describes one item of DepartmentBean's deptList by icon, id, name, resource path and type, and a
 * sort value, all nullable.
 */
package com.dalriro.health.app.bean

data class Dept(

    /**
     * icon
     * 非必填
     */
    var icon: String? = null,
    var id: Int? = null,
    var name: String? = null,
    var resourcePath: String? = null,
    var resourceType: Int? = null,
    var sort: Int? = null
)
