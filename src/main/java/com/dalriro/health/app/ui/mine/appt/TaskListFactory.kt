/*
 * Supplies a new empty mutable list of reservation items on each call.
 */
package com.dalriro.health.app.ui.mine.appt

/**
 * 创建空的任务列表
 */
internal object TaskListFactory : () -> ArrayList<ReservationDetailActivity.ReservationItem> {
    override fun invoke(): ArrayList<ReservationDetailActivity.ReservationItem> {
        return arrayListOf()
    }

}
