/*
 * Declares two hooks that each take a screen's mutable item list so that an implementation can
 * insert its own rows.
 */
package com.dalriro.health.app.zyInterface.yz

import com.dalriro.health.app.ui.mine.PersonalActivity
import com.dalriro.health.app.ui.mine.settings.SettingActivity

/**
 * YZ模块向各个Activity添加内容的接口
 * @see PersonalActivity
 *
 * @see SettingActivity
 */
interface YZModuleInterface {
    fun addPersonalItems(items: MutableList<PersonalActivity.ListItem>)
    fun addDeliveryAddress(items: MutableList<SettingActivity.SettingItem>)
}
