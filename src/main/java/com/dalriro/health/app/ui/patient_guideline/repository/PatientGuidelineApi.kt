/*
 * Declares the Retrofit GET endpoints for the guideline patient list and for one patient's
 * appointments, each emitting a BaseResponseBody-wrapped list as an RxJava Observable.
 */
package com.dalriro.health.app.ui.patient_guideline.repository

import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PatientGuidelineApi {

    @GET("/app-rest/app/v2/clinic/guide/patient/list")
    fun getPatientList(): Observable<BaseResponseBody<List<GuidelinePatientInfo>>>

    /**
     * The leading slash resolves the path from the host root; patientCode is sent as a query
     * parameter.
     */
    @GET("/app-rest/app/v2/clinic/guide/v2/appt/list")
    fun getApptList(@Query("patientCode") patientCode: String): Observable<BaseResponseBody<List<GuidelineApptBean>>>

}
