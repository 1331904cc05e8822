package com.dalriro.health.app.ui.patient_guideline.repository

import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.utils.RxHelper
import f.a.a.b.h_2
import io.reactivex.rxjava3.core.l

class PatientGuidelineRepository {

    /**
     * checkResult is applied before the mapper, so the mapper only sees bodies that passed that
     * check; schedulers are applied last here.
     */
    fun getPatientList(): l<List<GuidelinePatientInfo>> {
        return RetrofitHelper.getInstance().getService(
            PatientGuidelineApi::class.java
        ).getPatientList()
            .l(RetrofitHelper.checkResult())
            .F(PatientListMapper)
            .l(RxHelper.applySchedulers())
    }

    fun getApptsByPatient(patientCode: String): l<List<GuidelineApptBean>> {
        // Schedulers are applied before checkResult and the mapper here, the reverse of
        // getPatientList, so those later steps run on whatever thread applySchedulers leaves
        // downstream.
        return RetrofitHelper.getInstance().getService(
            PatientGuidelineApi::class.java
        ).getApptList(patientCode)
            .l(RxHelper.applySchedulers())
            .l(RetrofitHelper.checkResult())
            .F(ApptListMapper)
    }

    /**
     * A null data field becomes an empty list, so subscribers never receive null.
     */
    private object ApptListMapper : h_2<BaseResponseBody<List<GuidelineApptBean>>, List<GuidelineApptBean>> {
        override fun apply(t: BaseResponseBody<List<GuidelineApptBean>>): List<GuidelineApptBean> {
            val rlt = t.data
            if (rlt == null) {
                return arrayListOf()
            }
            return rlt
        }
    }

    private object PatientListMapper : h_2<BaseResponseBody<List<GuidelinePatientInfo>>, List<GuidelinePatientInfo>> {
        override fun apply(t: BaseResponseBody<List<GuidelinePatientInfo>>): List<GuidelinePatientInfo> {
            val rlt = t.data
            if (rlt == null) {
                return arrayListOf()
            }
            return rlt
        }
    }
}
