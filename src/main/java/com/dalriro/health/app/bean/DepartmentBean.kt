/*
 * Groups a department's name, icon and id with its nested Dept list, and every field may be null.
 */
package com.dalriro.health.app.bean

data class DepartmentBean(

    /**
     * 科名称
     * 非必填
     */
    var departmentName: String? = null,
    var deptList: List<Dept>? = null,
    var icon: String? = null,
    /**
     * 科室id
     * 非必填
     */
    var id: Int? = null
)
