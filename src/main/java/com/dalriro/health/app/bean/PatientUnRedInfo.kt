package com.dalriro.health.app.bean

/**
 * A patient's unread count, one entry per patient, as the unread endpoints (report unread count,
 * prescription notices, undiagnosed count) answer it; the patient selector shows it as the red dot
 * of the patient with the same code (PatientInfo.unRedCount).
 */
data class PatientUnRedInfo(
    var patientCode: String? = null,
    var unRedCount: Int = 0
)
