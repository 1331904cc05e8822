/*
 * Groups a DoctorDetailModel with a list of DoctorHospitalModel entries; either may be null.
 */
package com.dalriro.health.app.bean.appointment

data class AppointmentDoctorModel(
    val doctorDetailBO: DoctorDetailModel? = null,
    val doctorHospitalVOList: List<DoctorHospitalModel>? = null,
)
