package com.dalriro.health.app.ui.mine.mdc

/**
 * Status of one certificate application (MedCertRecord.medCertStatus, sent as a number in a
 * string). The record layouts single out "2" for the operator's remark label, the refusal.
 */
enum class MedCertApptStatusEnum(val status: Int) {
    APPLIED(1),
    REJECTED(2),
    PROCESSED(3),
    CERTIFICATE_ISSUED(4);

    companion object {
        /** The status with this number; null for a missing or unknown one. */
        fun findByStatus(status: Int?): MedCertApptStatusEnum? = values().firstOrNull { it.status == status }
    }
}
