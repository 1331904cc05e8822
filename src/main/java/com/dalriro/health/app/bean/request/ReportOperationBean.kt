/*
 * Holds a nullable id, name and report GUID, used as a request bean for a report.
 */
package com.dalriro.health.app.bean.request

data class ReportOperationBean(
    var id: Int?,
    var name: String?,
    var reportGuid: String?
)
