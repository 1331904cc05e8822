/*
 * Holds a named place's coordinates, city code and an optional list of entries of any type.
 */
package com.dalriro.health.app.bean

data class MedicalDistributionBean<T>(
    var appClinicCityVOS: List<T>? = null,
    var longitude: Double? = null,
    var latitude: Double? = null,
    var name: String? = null,
    var cityCode: Int? = null
)
