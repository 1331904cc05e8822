package com.dalriro.health.app.ui.patient_guideline.common

/**
 * The type field doubles as the adapter's view type, so it must match a StepType value.
 */
data class StepBean(val type: Int, val data: Any?)
