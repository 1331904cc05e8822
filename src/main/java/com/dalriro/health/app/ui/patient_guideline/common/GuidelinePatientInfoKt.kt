/*
 * Extension that reads the patient's birthDayDate as a yyyy-MM-dd string and turns it into
 * milliseconds through DateUtils.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import com.dalriro.health.app.utils.DateUtils

fun GuidelinePatientInfo.getBirthDate() = DateUtils.parseToMillis(birthDayDate, "yyyy-MM-dd")
