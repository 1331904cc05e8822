/*
 * Holds one drug line of a refill: id, name, quantity, unit, and BigDecimal unit and total prices.
 */
package com.dalriro.health.app.ui.prescription.refill.bean

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class MARefillDrugVO(
    val drugId: String,
    val drugName: String,
    val totalNum: Int,
    val totUnit: String,
    val drugPrice: BigDecimal,
    val drugTotalPrice: BigDecimal
)
