/*
 * Mutable holder of nullable user profile fields; each defaults to null, so any subset may be
 * supplied.
 */
package com.dalriro.health.app.bean

data class UserHead(
    var activityNum: Int? = null,
    var avatar: String? = null,
    var couponNum: Int? = null,
    var id: Int? = null,
    var mineCollectNum: Int? = null,
    var patientNum: Int? = null,
    var phone: String? = null,
    var nickName: String? = null,
)
