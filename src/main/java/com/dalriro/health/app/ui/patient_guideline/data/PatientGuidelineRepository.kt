/*
 * Wraps the guideline Retrofit service into Observables for the patient list and for one patient's
 * appointments. Both calls turn error responses into stream errors with throwOnError, swap a null
 * data field for an empty list, and apply the shared scheduler transformer.
 */
package com.dalriro.health.app.ui.patient_guideline.data

import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.utils.RxSchedulersHelper
import io.reactivex.rxjava3.core.Observable

class PatientGuidelineRepository {
    fun fetchPatientList(): Observable<List<GuidelinePatientInfo>> {
        val retrofitService = RetrofitHelper.getInstance().createService(PatientGuidelineService::class.java)
        val guidelineListObservable = retrofitService.getPatientList()

        val patients: Observable<List<GuidelinePatientInfo>> = guidelineListObservable.compose(RetrofitHelper.throwOnError()).map { it.data ?: ArrayList() }
        return patients.compose(RxSchedulersHelper.applySchedulers())
    }

    fun fetchApptList(patientCode: String): Observable<List<GuidelineApptBean>> {
        val retrofitService = RetrofitHelper.getInstance().createService(PatientGuidelineService::class.java)
        val guidelineListObservable = retrofitService.getApptList(patientCode)

        // Here the scheduler transformer is composed before the error check and mapping, which is
        // the reverse of the order in fetchPatientList.
        return guidelineListObservable.compose(RxSchedulersHelper.applySchedulers()).compose(RetrofitHelper.throwOnError()).map { it.data ?: ArrayList() }
    }
}
