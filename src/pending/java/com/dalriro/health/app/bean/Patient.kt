package com.dalriro.health.app.bean

/**
 * The patient of an appointment, as the appointment info carries it.
 */
data class Patient(
    var patientName: String? = null
)
