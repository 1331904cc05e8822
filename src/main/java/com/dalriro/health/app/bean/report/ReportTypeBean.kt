/*
 * Holds a report type's name, type and two image strings, all required.
 */
package com.dalriro.health.app.bean.report

data class ReportTypeBean(val bigImg: String, val name: String, val smallImg: String, val type: String)
