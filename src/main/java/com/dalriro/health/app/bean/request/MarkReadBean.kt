/*
 * Carries a non-null patient ID and report GUID; equality compares references.
 */
package com.dalriro.health.app.bean.request

class MarkReadBean(
    val patientId: String,
    val reportGuid: String
)
