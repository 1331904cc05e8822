/*
 * Holds an appointment's code, display time, status and start and end times.
 */
package com.dalriro.health.app.bean.appointment

data class AptInfoModel(var apptCode: String? = null, var apptShowTime: String? = null,
                        var apptStatus: Int = 0, var endTime: Long = 0, var startTime: Long = 0)
