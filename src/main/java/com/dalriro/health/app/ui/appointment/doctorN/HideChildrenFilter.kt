/*
 * Predicate over mixed list rows that matches only ScheduleDateVO rows whose siteDeptDocId equals
 * the given department's; rows of any other type never match.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.data.bean.ScheduleDateVO

internal class HideChildrenFilter(private val hospitalDepartmentBOS: HospitalDepartmentBOS) : (Any) -> Boolean {
    override fun invoke(row: Any): Boolean {
        return row is ScheduleDateVO && row.siteDeptDocId == hospitalDepartmentBOS.siteDeptDocId
    }
}
