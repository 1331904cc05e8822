/*
 * Predicate matching only ScheduleDateVO rows that share the given entry's siteDeptDocId; rows of
 * any other type never match.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import com.dalriro.health.app.data.bean.ScheduleDateVO

internal class ShowAllFilter(private val scheduleDateVO: ScheduleDateVO) : (Any) -> Boolean {
    override fun invoke(row: Any): Boolean {
        return row is ScheduleDateVO && row.siteDeptDocId == scheduleDateVO.siteDeptDocId

    }
}
