package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 功能：预约申报 bean
 */
@Parcelize
data class DeclarationBean(
    val declarationStatus: Int? = null,    //申报状态
    val epidemiologicalSurveyStatus: Int? = null,   //流调状态
    val declarationTime: Long? = null,  //申报时间
) : Parcelable
