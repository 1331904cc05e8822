package com.dalriro.health.app.bean.appointment

/**
 * 第二针的接种信息，既高端版
 * couponStatus 券码状态( 1:已领取 3:已使用 -10:已过期)
 */
data class VaccineOrderModel(
    var couponCode: String? = null/*券码id*/,
    var couponStatus: Int,
    var generateInfo: Any? = null/*生成的信息 */,
    var orderStatus: Int? = null/*订单*/,
    var id: Int = 0
)
