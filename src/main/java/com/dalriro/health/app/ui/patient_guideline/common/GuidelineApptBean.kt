package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// 功能：就诊指南 预约信息
@Parcelize
data class GuidelineApptBean(
    val questionnaire: QuestionnaireVO? = null, // 问卷
    val appt: ApptBean? = null,  // 预约数据
    val site: SiteBean? = null, // 站点
    val declaration: DeclarationBean? = null, // 预约申报
    val evaluation: EvaluationBean? = null,  //服务评价
    val order: OrderBean? = null,  // 订单信息
    val medicine: MedicineBean? = null,  // 购药信息
    val feedbackStatus: Int? = null,   //意见反馈状态
) : Parcelable
