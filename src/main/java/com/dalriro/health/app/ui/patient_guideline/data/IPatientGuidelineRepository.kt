/*
 * Declares where patient guideline data comes from: one call lists patients and another returns
 * guideline entries for a patient code, both as RxJava Observables that
 * PatientGuidelineRepositoryTest implements with sample data.
 */
package com.dalriro.health.app.ui.patient_guideline.data

import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo

import io.reactivex.rxjava3.core.Observable

interface IPatientGuidelineRepository {
    fun getApptPatients(): Observable<List<GuidelinePatientInfo>>
    fun getApptGuidelineInfo(patientCode: String): Observable<List<GuidelineApptBean>>
}
