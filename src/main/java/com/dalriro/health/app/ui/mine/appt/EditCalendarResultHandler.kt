/*
 * A no-op handler that accepts and discards the calendar result map.
 */
package com.dalriro.health.app.ui.mine.appt

/**
 * 编辑日历页面的返回结果，不做处理
 */
internal object EditCalendarResultHandler : (Map<String, Any>) -> Unit {

    override fun invoke(result: Map<String, Any>) {
    }
}
