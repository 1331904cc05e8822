/*
 * Gives each numeric order type code a named enum constant.
 */
package com.dalriro.health.app.ui.prescription.refill.bean

/**
 * 医嘱类型 1 已完成，2 进行中
 *
 */
enum class RefillType(val type: Int) {
    Finished(1),
    InProgress(2)
}
