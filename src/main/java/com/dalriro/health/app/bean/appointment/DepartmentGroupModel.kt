/*
 * Holds a department's ids, name, type, state flags and an optional list of ScheduleDateVO
 * entries.
 */
package com.dalriro.health.app.bean.appointment

import com.dalriro.health.app.data.bean.ScheduleDateVO

/**
 * The schedule list defaults to null rather than an empty list, so readers must null-check it.
 */
data class DepartmentGroupModel(var cmsDepartmentId: Int = 0, var cmsDepartmentName: String? = null,
                                var cmsDepartmentType:Int=0,
                                var hcDeptCategorySn: String? = null, var openPlusFlag: Boolean = false,
                                var reserveState: Int = 0, var siteDeptDocId: String? = null,
                                var scheduleDateVOList: MutableList<ScheduleDateVO>? = null)
