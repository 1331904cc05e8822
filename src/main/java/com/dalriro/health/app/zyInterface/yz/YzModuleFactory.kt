package com.dalriro.health.app.zyInterface.yz

import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.ui.mine.PersonalActivity
import com.dalriro.health.app.ui.mine.settings.SettingActivity

/**
 * Hands the Youzan module's entries to the screens that list them: the personal info list
 * ([PersonalActivity]) and the settings list ([SettingActivity]). VIP users get the VIP module.
 */
class YzModuleFactory private constructor() {

    private val module: YZModuleInterface
        get() = if (Session.isVip) VipYzModuleInterfaceImpl() else ZhYzModuleInterfaceImpl()

    fun addPersonalItems(items: MutableList<PersonalActivity.ListItem>) {
        module.addPersonalItems(items)
    }

    fun addDeliveryAddress(items: MutableList<SettingActivity.SettingItem>) {
        module.addDeliveryAddress(items)
    }

    companion object {
        private val factory by lazy { YzModuleFactory() }

        @JvmStatic
        fun getInstance(): YzModuleFactory = factory
    }
}
