/*
 * Navigation entry holder; only redNum is non-null, defaulting to zero.
 */
package com.dalriro.health.app.bean

data class VipNavBean(
        var navIconUrl: Int? = null,
        var navName: String? = null,
        var type: Int?=null,
        var redNum: Int = 0
)
