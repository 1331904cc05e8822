/*
 * Carried in SelfSignModel.siteInfo as a site's code and name; both fields are nullable and
 * default to null.
 */
package com.dalriro.health.app.bean.appointment

data class SiteInfoModel(
    var siteCode: String? = null/*医院code*/,
    var siteName: String? = null/*医院名称*/
)
