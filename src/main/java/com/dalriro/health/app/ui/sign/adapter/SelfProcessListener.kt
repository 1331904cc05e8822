/*
 * Declares five callbacks for self-process actions, each receiving the SelfProcessBean the action
 * applies to.
 */
package com.dalriro.health.app.ui.sign.adapter

import com.dalriro.health.app.bean.SelfProcessBean

interface SelfProcessListener {
    // 跳转申请认证页
    fun onApply(data: SelfProcessBean)

    // 显示二维码
    fun onShowCode(data: SelfProcessBean)

    // 打开自助问卷表单
    fun onOpenForm(data: SelfProcessBean)

    // 跳转申请详情页
    fun onViewDetail(data: SelfProcessBean)

    // 打开自助问卷表单
    fun onOpenSurvey(data: SelfProcessBean)
}
