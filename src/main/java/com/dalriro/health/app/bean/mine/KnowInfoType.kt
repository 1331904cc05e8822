/*
 * Maps integer consent-form codes to named constants. fromValue returns null for unknown codes.
 */
package com.dalriro.health.app.bean.mine

/**
 * 知情同意书类型
 */
enum class KnowInfoType(val value: Int) {
    REGULAR_MEDICAL_SERVICE(0),   //常规医疗服务告知书
    FINANCIAL_REGULATIONS(1),     //预缴金管理规定
    HOSPITAL_ADMISSION_CONSENT(12), // 住院知情同意书
    DEPOSIT_CONSENT(13),            //预缴金管理知情同意书
    OBSTETRICS(14),                 // 产科知情同意书
    DIRECT_CLAIM_APPLICATION(8), // 直接赔付申请书
    DETAILED_BILL(9),               // 分类账单

    ;

    companion object {
        fun fromValue(value: Int): KnowInfoType? {
            // Codes are neither contiguous nor ordered, so lookup compares each value instead of
            // indexing.
            return values().firstOrNull {
                it.value == value
            }
        }
    }
}
