package com.dalriro.health.app.ui.patient_guideline.common

/**
 * The status field doubles as the adapter's view type, so it must match a StepType value.
 */
data class StepBean(val status: Int, val data: Any?)
