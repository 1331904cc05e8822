package com.dalriro.health.app.ui.appointment.adapter

import com.dalriro.health.app.bean.appointment.AppointmentModel

/**
 * @Description: 预约记录跳转接口
 */
interface AppointmentActionListener {
    /**
     *  查看申报表单
     * @param body 预约模型
     */
    fun onViewDeclaration(body: AppointmentModel)

    /**
     * 编辑申报表单
     * @param body 预约模型
     */
    fun onEditDeclaration(body: AppointmentModel)

    /**
     * 查看签到码
     * @param body 预约模型
     */
    fun onShowCode(body: AppointmentModel)

    /**
     * 填写问卷
     * @param body 预约模型
     */
    fun onQuestionnaire(body: AppointmentModel)

    /**
     * 支付
     * @param body 预约模型
     */
    fun onPay(body: AppointmentModel)
}
