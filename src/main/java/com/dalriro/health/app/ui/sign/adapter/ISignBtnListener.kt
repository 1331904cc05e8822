/*
 * Callback contract for the two buttons of a self sign-in item, each receiving the clicked model.
 */
package com.dalriro.health.app.ui.sign.adapter

import com.dalriro.health.app.bean.appointment.SelfSignModel

interface ISignBtnListener {


    /**
     * 主按钮点击事件
     */
    fun onPrimaryButtonClick(item: SelfSignModel)

    /**
     * 次按钮点击事件
     */
    fun onSecondaryButtonClick(item: SelfSignModel)

}
