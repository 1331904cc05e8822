/*
 * Parcelable clinic location with name, address, hospital code and two coordinate pairs, all
 * optional strings defaulting to null.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SiteBean(
    val clinicAddress: String? = null,
    val clinicName: String? = null,
    val hospitalCode: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val txLatitude: String? = null,
    val txLongitude: String? = null
) : Parcelable
