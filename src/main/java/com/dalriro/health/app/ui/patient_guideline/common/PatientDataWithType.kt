/*
 * Groups a list of guideline patient records under one PatientDataType.
 */
package com.dalriro.health.app.ui.patient_guideline.common

data class PatientDataWithType(val dataType: PatientDataType, val dataList: List<GuidelinePatientInfo>)
