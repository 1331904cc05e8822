/*
 * Parcelable holder for a questionnaire's type and its external link.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QuestionnaireVO(
    val doType: String? = null,//问卷调查类型
    val linkUrl: String? = null// 外部问卷的链接地址
) : Parcelable
