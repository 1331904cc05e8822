package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 服药信息
 * */
@Parcelize
data class MedicineBean(
    val medicineAddr: String? = null,
    val medicineAddrDetail: String? = null,
    val medicineStatus: Int? = null,
) : Parcelable
