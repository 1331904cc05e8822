package com.dalriro.health.app.ui.prescription.refill.bean

/**
 * Status 续方状态，1 待预约，2 待取药，3 待配送，4 配送中，5 已取消，6 已完成
 *
 */
enum class RefillStatus(val status: Int) {
    /**
     * Each number is the raw status sent by the server; never renumber these.
     */
    WaitingAppt(1),
    WaitingReceive(2),
    WaitingDelivery(3),
    Sending(4),
    Canceled(5),
    Received(6);
}
