/*
 * Pairs a patient code with the selection type chosen for that patient.
 */
package com.dalriro.health.app.ui.patient_guideline.common

data class GuidelinePatientSelected(val patientCode: String, val selectedType: EnumPatientSelectedType)
