/*
 * Holds one hospital's details as a mutable data class: text for address, hours and introduction,
 * image references, two latitude and longitude pairs stored as strings, and nullable Boolean
 * service flags.
 */
package com.dalriro.health.app.bean.request

/**
 * No parameter has a default, so callers must pass all twenty-seven, using null where a value is
 * absent; equals and copy cover every field.
 */
data class HospitalInfoBeanByDepartment (
    var address: String? ,
    var businessHours: String? ,
    var content: String? ,
    var effectiveState: Int? ,
    var hisHospitalId: String? ,
    var hospitalCode: String? ,
    var hotLine: String? ,
    var id: Int? ,
    var imageAppDetail: String? ,
    var introduceContent: String? ,
    var introduceImage: String? ,
    var latitude: String? ,
    var longitude: String? ,
    var name: String? ,
    var outpatientFlag: Boolean? ,
    var parkGuidance: String? ,
    var parkImage: String? ,
    var physicalExaminationFlag: Boolean? ,
    var sortNumber: Int? ,
    var stomatologyFlag: Boolean? ,
    var thumbnailAboutUs: String? ,
    var thumbnailAppList: String? ,
    var thumbnailMedinet: String? ,
    var txLatitude: String? ,
    var txLongitude: String? ,
    var vaccineFlag: Boolean? ,
    var thumbnailAppHomePage: String?
)
