package com.dalriro.health.app.ui.appointment.adapter

import com.dalriro.health.app.bean.appointment.AppointmentModel

/**
 * @Description: 预约记录跳转接口
 */
interface AppointmentActionListener {
    /**
     *  查看预约详情
     * @param body 预约模型
     */
    fun onView(body: AppointmentModel)

    /**
     * 编辑预约
     * @param body 预约模型
     */
    fun onEdit(body: AppointmentModel)

    /**
     * 取消预约
     * @param body 预约模型
     */
    fun onCancel(body: AppointmentModel)

    /**
     * 开始预约
     * @param body 预约模型
     */
    fun onConfirm(body: AppointmentModel)

    /**
     * 删除预约记录
     * @param body 预约模型
     */
    fun onDelete(body: AppointmentModel)
}
