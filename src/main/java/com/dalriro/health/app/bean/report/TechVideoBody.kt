/*
 * Carries an appointment id, user id and integer expiry time, all optional.
 */
package com.dalriro.health.app.bean.report

data class TechVideoBody(var apptId :String? = null,var expireTime:Int? = null,var userId :String? = null)
