/*
 * Declares the callbacks a refill appointment row uses to report its edit, cancel and detail
 * button clicks for its bean.
 */
package com.dalriro.health.app.ui.prescription.refill.adapter

import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptResponseBean

interface IRefillAppointmentBtnListener {
    // 编辑
    fun onEditClick(bean: RefillApptResponseBean)

    // 取消
    fun onCancelClick(bean: RefillApptResponseBean)

    // 详情
    fun onDetailClick(bean: RefillApptResponseBean)
}
