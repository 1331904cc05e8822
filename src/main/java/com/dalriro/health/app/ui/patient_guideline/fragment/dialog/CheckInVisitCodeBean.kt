/*
 * Holds the check-in time and two nullable flags, passed between screens as a Parcelable.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.dialog

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckInVisitCodeBean(val checkInTime: Long?, val hasCheckInYiTiJi: Boolean?, val isChecked: Boolean?) : Parcelable
