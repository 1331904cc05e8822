/*
 * Declares Retrofit GET endpoints that return Observables of BaseResponseBody lists, one for
 * patients and one for a single patient's appointments.
 */
package com.dalriro.health.app.ui.patient_guideline.data

import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PatientGuidelineService {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host, and patientCode
     * is sent in the query string.
     */
    @GET("/app-rest/app/v2/clinic/guide/v2/appt/list")
    fun getApptList(@Query("patientCode") patientCode: String): Observable<BaseResponseBody<List<GuidelineApptBean>>>

    @GET("/app-rest/app/v2/clinic/guide/patient/list")
    fun getPatientList(): Observable<BaseResponseBody<List<GuidelinePatientInfo>>>
}
