/*
 * Holds nullable doctor, patient, room and signing values for one video session.
 */
package com.dalriro.health.app.data.bean

/**
 * Every property defaults to null and is mutable, so an empty instance can be filled in later.
 */
data class TechVideoInfo(
    var appId: String? = null,
    var docId: String? = null,
    var docPic: String? = null,
    var patientId: String? = null,
    var patientPic: String? = null,
    var privateMapKey: String? = null,
    var roomId: String? = null,
    var secreteKey: String? = null,
    var userSign: String? = null
)
