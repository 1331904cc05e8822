/*
 * Immutable value holding two integers, dy and firstVisiblePosition, with data-class equality and
 * copy.
 */
package com.dalriro.health.app.ui.patient_guideline.common

data class FixedTitleWithInfoBean(val dy: Int, val firstVisiblePosition: Int)
