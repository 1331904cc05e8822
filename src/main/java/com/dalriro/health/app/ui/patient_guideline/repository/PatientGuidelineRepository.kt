/*
 * Loads guideline data from the server through PatientGuidelineApi, which it obtains from the
 * RetrofitHelper singleton on every call. Each Observable passes the response through
 * RetrofitHelper.checkResult() and then unwraps the body with a mapper that turns null data into
 * an empty list. Each also applies RxHelper.applySchedulers(), which getPatientList does last and
 * getApptsByPatient does first.
 */
package com.dalriro.health.app.ui.patient_guideline.repository

import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.utils.RxHelper
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

class PatientGuidelineRepository {

    fun getPatientList(): Observable<List<GuidelinePatientInfo>> {
        return RetrofitHelper.getInstance().getService(
            PatientGuidelineApi::class.java
        ).getPatientList()
            .compose(RetrofitHelper.checkResult())
            .map(PatientListMapper)
            .compose(RxHelper.applySchedulers())
    }

    fun getApptsByPatient(patientCode: String): Observable<List<GuidelineApptBean>> {
        return RetrofitHelper.getInstance().getService(
            PatientGuidelineApi::class.java
        ).getApptList(patientCode)
            .compose(RxHelper.applySchedulers())
            .compose(RetrofitHelper.checkResult())
            .map(ApptListMapper)
    }

    /**
     * RxJava 3 does not allow map to emit null, so a response with null data becomes an empty list
     * and subscribers always receive a list.
     */
    private object ApptListMapper : Function<BaseResponseBody<List<GuidelineApptBean>>, List<GuidelineApptBean>> {
        override fun apply(t: BaseResponseBody<List<GuidelineApptBean>>): List<GuidelineApptBean> {
            val list = t.data
            if (list == null) {
                return arrayListOf()
            }
            return list
        }
    }

    /**
     * Applies the same null-to-empty rule to the patient list.
     */
    private object PatientListMapper : Function<BaseResponseBody<List<GuidelinePatientInfo>>, List<GuidelinePatientInfo>> {
        override fun apply(t: BaseResponseBody<List<GuidelinePatientInfo>>): List<GuidelinePatientInfo> {
            val list = t.data
            if (list == null) {
                return arrayListOf()
            }
            return list
        }
    }
}
