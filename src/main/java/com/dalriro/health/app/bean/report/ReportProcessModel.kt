/*
 * Pairs a report step's done flag, false by default, with its optional time text.
 */
package com.dalriro.health.app.bean.report

data class ReportProcessModel(var isReportOK:Boolean = false,
                              var time:String?)
