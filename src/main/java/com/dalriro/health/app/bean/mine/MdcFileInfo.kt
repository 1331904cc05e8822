/*
 * A plain three-string record. @Keep stops code shrinking from removing or renaming it.
 */
package com.dalriro.health.app.bean.mine

import androidx.annotation.Keep

@Keep
data class MdcFileInfo(
    val mcId: String,
    val reportUrlDomain: String,
    val reportUrlIP: String,
)
