/*
 * Supplies fixed sample data through IPatientGuidelineRepository, and each call returns a one-shot
 * Observable.just. The patient list has two detailed patients plus eleven more that reuse one
 * code. The guideline call gives code "00123456" one to nine entries and any other code four.
 */
package com.dalriro.health.app.ui.patient_guideline.data

import com.dalriro.health.app.ui.patient_guideline.common.ApptBean
import com.dalriro.health.app.ui.patient_guideline.common.DeclarationBean
import com.dalriro.health.app.ui.patient_guideline.common.EvaluationBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.common.MedicineBean
import com.dalriro.health.app.ui.patient_guideline.common.OrderBean
import com.dalriro.health.app.ui.patient_guideline.common.SiteBean
import com.dalriro.health.app.utils.LogUtils

import io.reactivex.rxjava3.core.Observable

import kotlin.random.Random

class PatientGuidelineRepositoryTest: IPatientGuidelineRepository {

    override fun getApptGuidelineInfo(patientCode: String): Observable<List<GuidelineApptBean>> {
        val beans: MutableList<GuidelineApptBean> = mutableListOf()

        // nextInt(1, 10) excludes 10, so the count is 1 to 9; it is drawn when the method is
        // called, before any subscription.
        val random = Random.nextInt(1, 10)
        when(patientCode) {
            "00123456" -> {
                LogUtils.d("PatientGuidelineRepositoryTest random=$random")
                // One bean is added random times, so every entry is the same object: with random =
                // 3, changing one entry changes all three.
                val bean = getGuidelineBean()
                (1..random).forEach { _ ->
                    beans.add(bean)
                }
            }
            else -> {
                // Every other code gets four separate bean objects.
                beans.apply {
                    add(getGuidelineBean())
                    add(getGuidelineBean())
                    add(getGuidelineBean())
                    add(getGuidelineBean())
                }
            }
        }
        // The list is built eagerly, so each subscriber to this Observable sees the same list and
        // the same count.
        return Observable.just(beans)
    }

    override fun getApptPatients(): Observable<List<GuidelinePatientInfo>> {

        val list:MutableList<GuidelinePatientInfo> = mutableListOf()
            list.add(GuidelinePatientInfo("00123456", "李四","F","2020-01-01"))
            list.add(GuidelinePatientInfo("00123455", "张三","M","2020-02-01"))

        // Adds eleven patients named "张三1" to "张三11", leaving other fields at their constructor
        // defaults. Twelve entries share code "00123455", so a code alone does not identify a
        // patient, and any of them takes the four-entry branch above.
        for (i in 1..11) {
            list.add(GuidelinePatientInfo("00123455", "张三"+i,))
        }

        return Observable.just(list)
    }

    /**
     * Builds a new bean on each call; its site code "JIH" equals Constants.HOSPITAL_CODE_JIH.
     */
    private fun getGuidelineBean(): GuidelineApptBean{
        return GuidelineApptBean(
            ApptBean(
                "1550522",
                "1",
                2,
                false,
                null,
                null,
                false,
                "内科",
                statusCd = 1
            ),
            SiteBean(
                addr = "示例市示例区示例路1号",
                name = "示例门诊中心",
                siteCode = "JIH"
            ),
            DeclarationBean(
                apptStatus = 1
            ),
            EvaluationBean(
                "100",
                null,
                1,
                "12345678"
            ),
            orders = OrderBean(
                name = "sdf",
                apptId = "200",
                patientCode = "123",
                returnCode = 0,
                returnMsg = ""
            ),
            packageInfo = MedicineBean(
                remark = "急诊一楼药房",
                status = 1
            ),
            0
        )
    }

}
