/*
 * Request body with one report GUID, which defaults to null when omitted.
 */
package com.dalriro.health.app.bean.request

data class ShareCodeReq(
    var reportGuid: String? = null
)
