/*
 * Holds one nullable insurance image value; callers must pass it explicitly, since there is no
 * default.
 */
package com.dalriro.health.app.bean.insurance

data class InsuranceBean(
    val insuranceImage:String?
)
