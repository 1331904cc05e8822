package com.dalriro.health.app.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The patient of an appointment, as the appointment info carries it.
 */
@Parcelize
data class Patient(
    var patientName: String? = null
) : Parcelable
