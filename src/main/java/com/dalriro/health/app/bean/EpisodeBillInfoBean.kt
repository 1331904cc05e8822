/*
 * Holds one bill's delivery details together with its episode content as an immutable value.
 */
package com.dalriro.health.app.bean

/**
 * Only orderSplitFlag is nullable, and generated equality compares all nine fields.
 */
data class EpisodeBillInfoBean(
    val billCode: String,
    val billIndexType: Int,
    val orderSplitFlag: Boolean?,
    val deliveryTipsFlag: Boolean,
    val deliveryType: Int,
    val deliveryAddress: String,
    val consignee: String,
    val mobile: String,
    val episodeContentInfo: EpisodeContentInfoBean
)
