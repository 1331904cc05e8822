package com.dalriro.health.app.bean

/**
 * A share code made for a report image; title and url are filled in by the app.
 */
data class ShareCodeDetail(
    var code: String? = null,
    var uniqueCode: String? = null,
    var title: String? = null,
    var url: String? = null
)
