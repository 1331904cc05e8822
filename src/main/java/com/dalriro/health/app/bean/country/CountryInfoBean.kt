/*
 * Immutable value holder for one dictionary entry; @Keep stops shrinkers from removing or renaming
 * it.
 */
package com.dalriro.health.app.bean.country

import androidx.annotation.Keep

@Keep
data class CountryInfoBean(
    val dictCnValue: String,
    val dictCode: String,
    val dictEnValue: String,
    val dictSort: Int,
    val dictStatus: Int,
    val dictType: String,
    val id: Int
)
