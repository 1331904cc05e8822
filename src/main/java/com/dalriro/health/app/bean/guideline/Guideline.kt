/*
 * Pairs one appointment record with a nullable list of step groups.
 */
package com.dalriro.health.app.bean.guideline

data class Guideline(
    val apptVO: GuidelineAppt,
    val groupList: List<GuidelineStepGroup>?
)
