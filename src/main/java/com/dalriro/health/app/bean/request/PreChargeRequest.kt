/*
 * Request body that carries only a patient's hospitalization number, which may be null.
 */
package com.dalriro.health.app.bean.request

data class PreChargeRequest(
    /**
     * 患者住院号
     */
    var mrn: String?
)
