package com.dalriro.health.app.ui.patient_guideline.common

/**
 * @Description 就诊步骤类型
 */
enum class StepType(val type: Int) {
    /**
     * The int values step by 10 and follow the visit order, from questionnaire (10) to feedback
     * (90).
     */
    TYPE_HEALTH_QUESTIONNAIRE(10),//健康问卷
    TYPE_GO_HOSPITAL(20),//前往医院
    TYPE_DECLARATION(30),//健康申报
    TYPE_CHECK_IN(40),//签到
    TYPE_SEE_DOCTOR(50),//见医生
    TYPE_SEE_EVALUATION(60),//医生评价
    TYPE_SEE_PAYMENT(70),//支付
    TYPE_SEE_MEDICINE(80),//取药
    TYPE_SEE_FEED_BACK(90)//就诊反馈
}
