/*
 * Mutable holder of an integer type, a patient code and motherMrn; none may be null.
 */
package com.dalriro.health.app.bean.mine

data class SignMrnNewBornInfo(
        var type: Int,
        var patientCode: String,
        var motherMrn: String)
