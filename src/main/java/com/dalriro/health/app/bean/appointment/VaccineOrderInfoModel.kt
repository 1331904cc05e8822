package com.dalriro.health.app.bean.appointment

/**
 * 第二针的接种信息，既高端版 订单信息
 * orderStatus 订单状态( 0 初始化  1 已支付 2 待步骤发放 3 待使用 4 已使用 5 已过期 -10 支付失败 -20 支付已退款 -30 锁单超时未支付自动取消)
 * id 订单id
 *
 */
data class VaccineOrderInfoModel(var orderStatus: Int = 0, var id: Int = 0)
